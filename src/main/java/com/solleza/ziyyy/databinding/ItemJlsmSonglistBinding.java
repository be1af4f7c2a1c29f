/*
 * Wraps the tree from item_jlsm_songlist, a LinearLayout holding three ImageViews and three
 * TextViews, and exposes each as a public final field. Callers either use one of the two inflate
 * methods or hand an existing view to bind. Both paths end in bind, which looks up the six
 * children in field order and stops at the first one not found. The root is kept private and
 * returned by getRoot.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ItemJlsmSonglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private and called only from bind, so every instance holds children that were already checked
   * to be non-null.
   */
  private ItemJlsmSonglistBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgBg, @NonNull ImageView ivPlay, @NonNull TextView tvSongName,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.img = img;
    this.imgBg = imgBg;
    this.ivPlay = ivPlay;
    this.tvSongName = tvSongName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJlsmSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_jlsm_songlist, adds it to parent only when asked, then binds it. A true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ItemJlsmSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jlsm_songlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJlsmSonglistBinding bind(@NonNull View rootView) {
    // A missing child stores its id and leaves the block to throw below.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView, not rootView itself. Each failed lookup
      // sets id to that child's id before breaking out.
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      ImageView imgBg = ViewBindings.findChildViewById(rootView, R.id.imgBg);
      if (imgBg == null) {
        id = R.id.imgBg;
        break missingId;
      }

      ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.ivPlay);
      if (ivPlay == null) {
        id = R.id.ivPlay;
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

      // Last check, so reaching the return means all six lookups succeeded. If, say, tvTime and
      // tvType are both absent, the method breaks at tvTime and the message names tvTime.
      TextView tvType = ViewBindings.findChildViewById(rootView, R.id.tvType);
      if (tvType == null) {
        id = R.id.tvType;
        break missingId;
      }

      return new ItemJlsmSonglistBinding((LinearLayout) rootView, img, imgBg, ivPlay, tvSongName,
          tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, such as
    // com.solleza.ziyyy:id/tvType.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
