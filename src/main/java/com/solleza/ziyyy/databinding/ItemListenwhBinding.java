/*
 * Wraps the tree from item_listenwh: a LinearLayout root with an ImageView, a nested LinearLayout,
 * a FrameLayout with id native_ad_view, and four TextViews. Callers use either inflate overload or
 * pass an existing view to bind, and every path ends in bind. bind resolves the seven children in
 * field order and builds the holder only when all are found; otherwise it throws, naming the first
 * missing id.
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

public final class ItemListenwhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Bound from the resource id native_ad_view; the field name is its camel-case form.
   */
  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvVip;

  /**
   * Takes children that bind has already checked to be non-null, and stores them without further
   * checks.
   */
  private ItemListenwhBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout llContent, @NonNull FrameLayout nativeAdView,
      @NonNull TextView tvRemark, @NonNull TextView tvSongName, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.img = img;
    this.llContent = llContent;
    this.nativeAdView = nativeAdView;
    this.tvRemark = tvRemark;
    this.tvSongName = tvSongName;
    this.tvTimeLabel = tvTimeLabel;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenwhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenwhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because attaching is done
    // separately by addView below. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_listenwh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenwhBinding bind(@NonNull View rootView) {
    // A missing child stores its id and leaves the block to throw below.
    int id;
    missingId: {
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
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

      // Example: if tvRemark is the first absent child, id becomes R.id.tvRemark, and the lookups
      // for tvSongName, tvTimeLabel and tvVip never run.
      TextView tvRemark = ViewBindings.findChildViewById(rootView, R.id.tvRemark);
      if (tvRemark == null) {
        id = R.id.tvRemark;
        break missingId;
      }

      TextView tvSongName = ViewBindings.findChildViewById(rootView, R.id.tvSongName);
      if (tvSongName == null) {
        id = R.id.tvSongName;
        break missingId;
      }

      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, R.id.tvTimeLabel);
      if (tvTimeLabel == null) {
        id = R.id.tvTimeLabel;
        break missingId;
      }

      TextView tvVip = ViewBindings.findChildViewById(rootView, R.id.tvVip);
      if (tvVip == null) {
        id = R.id.tvVip;
        break missingId;
      }

      // Reached only after seven non-null lookups, so every public field of the result is set.
      return new ItemListenwhBinding((LinearLayout) rootView, img, llContent, nativeAdView, tvRemark,
          tvSongName, tvTimeLabel, tvVip);
    }
    // Runs only after a break. If the id does not resolve in the view's resources, getResourceName
    // throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
