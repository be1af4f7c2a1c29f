/*
 * Binds the activity_jlsm_songlist layout's eight id-bearing children, among them a
 * RoundAlignSeekBar, a TabLayout and a ViewPager2, to typed fields. inflate and bind form one
 * path: inflate creates the tree, optionally attaches it, then delegates to bind. bind resolves
 * each id in turn and either constructs the binding or throws for the first id it cannot resolve.
 * getRoot exposes the RelativeLayout root.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.view.RoundAlignSeekBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is non-null for the life of an instance, because bind rejects any tree that lacks a
 * child.
 */
public final class ActivityJlsmSonglistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout llLaba;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * This field's type is the app's own seek bar view, so the layout must declare that class under
   * this id for the lookup to match.
   */
  @NonNull
  public final RoundAlignSeekBar seekBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only assigns the views that bind has already found.
   */
  private ActivityJlsmSonglistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgRight, @NonNull LinearLayout llLaba,
      @NonNull RelativeLayout rlTop, @NonNull RoundAlignSeekBar seekBar,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgRight = imgRight;
    this.llLaba = llLaba;
    this.rlTop = rlTop;
    this.seekBar = seekBar;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root cast in bind, and the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the result is detached and carries no parent layout
   * params.
   */
  @NonNull
  public static ActivityJlsmSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJlsmSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached by the inflater. Passing false makes it return the layout root
    // rather than the parent, and a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_jlsm_songlist, parent, false);
    // With attachToParent true, parent is used directly and so must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree inflated from this layout. A different tree either misses an id or fails the
   * RelativeLayout cast.
   */
  @NonNull
  public static ActivityJlsmSonglistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids keep their layout names, mixed in style here (img_back next to imgRight), while fields
      // are camelCase.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.llLaba;
      LinearLayout llLaba = ViewBindings.findChildViewById(rootView, id);
      if (llLaba == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.seekBar;
      RoundAlignSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups returned null.
      return new ActivityJlsmSonglistBinding((RelativeLayout) rootView, imgBack, imgRight, llLaba,
          rlTop, seekBar, tabLayout, tvTitle, viewPager);
    }
    // The numeric id left in id is turned into its resource name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
