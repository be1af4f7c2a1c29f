/*
 * Wraps the tree from item_sleepreport, a LinearLayout root with one ImageView and four TextViews,
 * behind public final fields. Callers reach it through inflate or through bind on an existing
 * view. bind resolves the five children in the order img, tvBet, tvLong, tvNum, tvTime and throws
 * on the first one missing, so a holder exists only when all five were found.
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

public final class ItemSleepreportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvBet;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and called only from bind, so no caller can build a holder with a null child.
   */
  private ItemSleepreportBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvBet, @NonNull TextView tvLong, @NonNull TextView tvNum,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.img = img;
    this.tvBet = tvBet;
    this.tvLong = tvLong;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params. The false third argument keeps the inflater
    // from attaching the view; addView below does that on request.
    View root = inflater.inflate(R.layout.item_sleepreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepreportBinding bind(@NonNull View rootView) {
    // A missing child stores its id and leaves the block to throw below.
    int id;
    missingId: {
      // Searches only the descendants of rootView, so a root that itself had id img would not
      // match.
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      TextView tvBet = ViewBindings.findChildViewById(rootView, R.id.tvBet);
      if (tvBet == null) {
        id = R.id.tvBet;
        break missingId;
      }

      TextView tvLong = ViewBindings.findChildViewById(rootView, R.id.tvLong);
      if (tvLong == null) {
        id = R.id.tvLong;
        break missingId;
      }

      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tvNum);
      if (tvNum == null) {
        id = R.id.tvNum;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        id = R.id.tvTime;
        break missingId;
      }

      // For example, a layout lacking both tvLong and tvTime throws naming tvLong, since that
      // check comes first.
      return new ItemSleepreportBinding((LinearLayout) rootView, img, tvBet, tvLong, tvNum, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
