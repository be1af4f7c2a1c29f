/*
 * Wraps the item_home1_jx layout, keeping its RelativeLayout root, the ImageView img and the
 * TextView tvVip. bind resolves both children by id in that order, then either builds the holder
 * or throws, naming the first missing id.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ItemHome1JxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvVip;

  /**
   * The argument order is img then tvVip; their types differ, so a swapped call would not compile.
   */
  private ItemHome1JxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.img = img;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome1JxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome1JxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so this call returns the layout's own root, which bind needs;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home1_jx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome1JxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Reached only if img was found; if both children are missing, the exception names img, not
      // tvVip.
      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new ItemHome1JxBinding((RelativeLayout) rootView, img, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
