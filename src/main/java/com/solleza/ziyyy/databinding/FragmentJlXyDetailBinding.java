/*
 * Binds the fragment_jl_xy_detail layout: a NestedScrollView root holding one RecyclerView, two
 * TabLayouts and two ViewPager2s. inflate builds the tree and passes it to bind, which resolves
 * the five ids in the order recylerView, tab_layout, tab_layout2, view_pager, view_pager_top. That
 * order decides which id is reported when several views are missing. The constructor is private,
 * so each instance holds five references that bind has found.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentJlXyDetailBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts to NestedScrollView, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recylerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 viewPagerTop;

  private FragmentJlXyDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recylerView, @NonNull TabLayout tabLayout,
      @NonNull TabLayout tabLayout2, @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2 viewPagerTop) {
    this.rootView = rootView;
    this.recylerView = recylerView;
    this.tabLayout = tabLayout;
    this.tabLayout2 = tabLayout2;
    this.viewPager = viewPager;
    this.viewPagerTop = viewPagerTop;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJlXyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJlXyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root stays the NestedScrollView; the addView below runs only for
    // attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jl_xy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJlXyDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // tab_layout2 and view_pager_top are separate views from tab_layout and view_pager; each is
      // looked up by its own id and checked on its own.
      id = R.id.tab_layout2;
      TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_top;
      ViewPager2 viewPagerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTop == null) {
        break missingId;
      }

      // Runs only when all five lookups returned views; the cast assumes a NestedScrollView root.
      return new FragmentJlXyDetailBinding((NestedScrollView) rootView, recylerView, tabLayout,
          tabLayout2, viewPager, viewPagerTop);
    }
    // Example: if both tab_layout2 and view_pager_top are absent, the block breaks at tab_layout2,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
