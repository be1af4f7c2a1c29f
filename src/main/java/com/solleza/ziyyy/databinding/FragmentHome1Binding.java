/*
 * Wraps the view tree of the fragment_home1 layout and exposes its banner, eight ImageViews, five
 * LinearLayouts, list, tab bar and pager as typed fields. Callers either call inflate, which
 * builds the tree and then hands it to bind, or call bind on a tree built elsewhere. bind resolves
 * every id in a fixed order, and the private constructor runs only once all eighteen references,
 * including the root, are non-null. The fields are final and set once, so binding a different tree
 * needs a new instance.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public final class FragmentHome1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgCjxx;

  @NonNull
  public final ImageView imgMxzt;

  @NonNull
  public final ImageView imgWadt;

  @NonNull
  public final ImageView imghycenter;

  @NonNull
  public final ImageView imgpoint1;

  @NonNull
  public final ImageView imgpoint2;

  @NonNull
  public final ImageView imgpoint3;

  @NonNull
  public final ImageView imgpoint4;

  @NonNull
  public final LinearLayout llSmfs;

  @NonNull
  public final LinearLayout llTbzy;

  @NonNull
  public final LinearLayout llXxyh;

  @NonNull
  public final LinearLayout llcdjx;

  @NonNull
  public final LinearLayout lljlsm;

  @NonNull
  public final RecyclerView recylerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so a binding can only come from bind, which has already checked that each argument
   * was found in the tree.
   */
  private FragmentHome1Binding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull ImageView imgCjxx, @NonNull ImageView imgMxzt, @NonNull ImageView imgWadt,
      @NonNull ImageView imghycenter, @NonNull ImageView imgpoint1, @NonNull ImageView imgpoint2,
      @NonNull ImageView imgpoint3, @NonNull ImageView imgpoint4, @NonNull LinearLayout llSmfs,
      @NonNull LinearLayout llTbzy, @NonNull LinearLayout llXxyh, @NonNull LinearLayout llcdjx,
      @NonNull LinearLayout lljlsm, @NonNull RecyclerView recylerView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgCjxx = imgCjxx;
    this.imgMxzt = imgMxzt;
    this.imgWadt = imgWadt;
    this.imghycenter = imghycenter;
    this.imgpoint1 = imgpoint1;
    this.imgpoint2 = imgpoint2;
    this.imgpoint3 = imgpoint3;
    this.imgpoint4 = imgpoint4;
    this.llSmfs = llSmfs;
    this.llTbzy = llTbzy;
    this.llXxyh = llXxyh;
    this.llcdjx = llcdjx;
    this.lljlsm = lljlsm;
    this.recylerView = recylerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind received, not a wrapper, so the caller can add
    // it to or remove it from a parent directly.
    return rootView;
  }

  @NonNull
  public static FragmentHome1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent; a
    // non-null parent is still used to build layout params for that root. When attachToParent is
    // true the root is added below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home1, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout root, so bind receives the
      // NestedScrollView and not the parent group.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is updated before every lookup, so when a lookup returns null and the block is left, id
      // still holds the view that was missing.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.imgCjxx;
      ImageView imgCjxx = ViewBindings.findChildViewById(rootView, id);
      if (imgCjxx == null) {
        break missingId;
      }

      id = R.id.imgMxzt;
      ImageView imgMxzt = ViewBindings.findChildViewById(rootView, id);
      if (imgMxzt == null) {
        break missingId;
      }

      id = R.id.imgWadt;
      ImageView imgWadt = ViewBindings.findChildViewById(rootView, id);
      if (imgWadt == null) {
        break missingId;
      }

      id = R.id.imghycenter;
      ImageView imghycenter = ViewBindings.findChildViewById(rootView, id);
      if (imghycenter == null) {
        break missingId;
      }

      id = R.id.imgpoint1;
      ImageView imgpoint1 = ViewBindings.findChildViewById(rootView, id);
      if (imgpoint1 == null) {
        break missingId;
      }

      id = R.id.imgpoint2;
      ImageView imgpoint2 = ViewBindings.findChildViewById(rootView, id);
      if (imgpoint2 == null) {
        break missingId;
      }

      id = R.id.imgpoint3;
      ImageView imgpoint3 = ViewBindings.findChildViewById(rootView, id);
      if (imgpoint3 == null) {
        break missingId;
      }

      id = R.id.imgpoint4;
      ImageView imgpoint4 = ViewBindings.findChildViewById(rootView, id);
      if (imgpoint4 == null) {
        break missingId;
      }

      id = R.id.llSmfs;
      LinearLayout llSmfs = ViewBindings.findChildViewById(rootView, id);
      if (llSmfs == null) {
        break missingId;
      }

      id = R.id.llTbzy;
      LinearLayout llTbzy = ViewBindings.findChildViewById(rootView, id);
      if (llTbzy == null) {
        break missingId;
      }

      id = R.id.llXxyh;
      LinearLayout llXxyh = ViewBindings.findChildViewById(rootView, id);
      if (llXxyh == null) {
        break missingId;
      }

      id = R.id.llcdjx;
      LinearLayout llcdjx = ViewBindings.findChildViewById(rootView, id);
      if (llcdjx == null) {
        break missingId;
      }

      id = R.id.lljlsm;
      LinearLayout lljlsm = ViewBindings.findChildViewById(rootView, id);
      if (lljlsm == null) {
        break missingId;
      }

      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      // The layout ids here are tab_layout and view_pager, while the fields use camel case, so
      // searching the XML for the field name will not find these views.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast assumes the layout root is a
      // NestedScrollView.
      return new FragmentHome1Binding((NestedScrollView) rootView, banner, imgCjxx, imgMxzt,
          imgWadt, imghycenter, imgpoint1, imgpoint2, imgpoint3, imgpoint4, llSmfs, llTbzy, llXxyh,
          llcdjx, lljlsm, recylerView, tabLayout, viewPager);
    }
    // Example: if imgMxzt is absent, the block breaks with id equal to R.id.imgMxzt,
    // getResourceName gives a name of the form package:id/imgMxzt, and the exception message ends
    // with it; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
