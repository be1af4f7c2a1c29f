/*
 * Wraps the tree from item_sleepreport_detail_sound: a LinearLayout root holding two ImageViews, a
 * nested LinearLayout, a SeekBar, a TextView and a plain View. The inflate overloads pass their
 * result to bind. bind resolves the six children in field order and either returns a holder whose
 * fields are all non-null or throws a NullPointerException naming the first id it could not find.
 * getRoot returns the view that bind received.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ItemSleepreportDetailSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LinearLayout llBg;

  /**
   * Typed as SeekBar, so the view found for seekBar must be a SeekBar or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so the layout may use any view class for vPbg without breaking the
   * binding.
   */
  @NonNull
  public final View vPbg;

  private ItemSleepreportDetailSoundBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlay, @NonNull ImageView ivX, @NonNull LinearLayout llBg,
      @NonNull SeekBar seekBar, @NonNull TextView tvTime, @NonNull View vPbg) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivX = ivX;
    this.llBg = llBg;
    this.seekBar = seekBar;
    this.tvTime = tvTime;
    this.vPbg = vPbg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepreportDetailSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepreportDetailSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleepreport_detail_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepreportDetailSoundBinding bind(@NonNull View rootView) {
    // A missing child stores its id and leaves the block to throw below.
    int id;
    missingId: {
      // Each failed lookup records its own id before breaking out, so the order of these checks
      // sets which id is reported when several children are missing.
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.ivPlay);
      if (ivPlay == null) {
        id = R.id.ivPlay;
        break missingId;
      }

      ImageView ivX = ViewBindings.findChildViewById(rootView, R.id.ivX);
      if (ivX == null) {
        id = R.id.ivX;
        break missingId;
      }

      LinearLayout llBg = ViewBindings.findChildViewById(rootView, R.id.llBg);
      if (llBg == null) {
        id = R.id.llBg;
        break missingId;
      }

      SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seekBar);
      if (seekBar == null) {
        id = R.id.seekBar;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        id = R.id.tvTime;
        break missingId;
      }

      // Last lookup, so reaching the return means all six children were found.
      View vPbg = ViewBindings.findChildViewById(rootView, R.id.vPbg);
      if (vPbg == null) {
        id = R.id.vPbg;
        break missingId;
      }

      return new ItemSleepreportDetailSoundBinding((LinearLayout) rootView, ivPlay, ivX, llBg,
          seekBar, tvTime, vPbg);
    }
    // Reached only through a break, so id always holds the failing child's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
