/*
 * Wraps the tree from item_jslock_list: a LinearLayout root with two ImageViews, a nested
 * LinearLayout, a FrameLayout with id native_ad_view, and three TextViews. A caller can build
 * fresh views with either inflate overload or bind an existing view. Both paths reach bind, which
 * resolves the seven children one at a time in field order and throws on the first one that is
 * absent. getRoot returns the same view that bind was given.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ItemJslockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Bound from the resource id native_ad_view, so the id and the field name differ, and a text
   * search for one will not find the other.
   */
  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeType;

  private ItemJslockListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOpen,
      @NonNull ImageView ivSet, @NonNull LinearLayout llContent,
      @NonNull FrameLayout nativeAdView, @NonNull TextView tvSongName, @NonNull TextView tvTime,
      @NonNull TextView tvTimeType) {
    this.rootView = rootView;
    this.imgOpen = imgOpen;
    this.ivSet = ivSet;
    this.llContent = llContent;
    this.nativeAdView = nativeAdView;
    this.tvSongName = tvSongName;
    this.tvTime = tvTime;
    this.tvTimeType = tvTimeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJslockListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJslockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jslock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJslockListBinding bind(@NonNull View rootView) {
    // A missing child stores its id and leaves the block to throw below.
    int id;
    missingId: {
      // Lookups run in field order. Reordering them changes which id the exception names when more
      // than one child is missing.
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, R.id.imgOpen);
      if (imgOpen == null) {
        id = R.id.imgOpen;
        break missingId;
      }

      ImageView ivSet = ViewBindings.findChildViewById(rootView, R.id.ivSet);
      if (ivSet == null) {
        id = R.id.ivSet;
        break missingId;
      }

      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
      if (llContent == null) {
        id = R.id.llContent;
        break missingId;
      }

      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, R.id.native_ad_view);
      if (nativeAdView == null) {
        id = R.id.native_ad_view;
        break missingId;
      }

      TextView tvSongName = ViewBindings.findChildViewById(rootView, R.id.tvSongName);
      if (tvSongName == null) {
        id = R.id.tvSongName;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        id = R.id.tvTime;
        break missingId;
      }

      TextView tvTimeType = ViewBindings.findChildViewById(rootView, R.id.tvTimeType);
      if (tvTimeType == null) {
        id = R.id.tvTimeType;
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given another root type,
      // and this happens only after all seven lookups have run.
      return new ItemJslockListBinding((LinearLayout) rootView, imgOpen, ivSet, llContent,
          nativeAdView, tvSongName, tvTime, tvTimeType);
    }
    // getResourceName turns the int id back into its full name. It throws
    // Resources.NotFoundException if the id does not resolve in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
