/*
 * Holds a LinearLayout row and its two text views, tvTimeLeft and tvTimeRight, for one row of the
 * report detail. inflate creates the row and passes it to bind. bind finds both views below the
 * root and throws an exception naming the missing id rather than return a partial binding.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Binding for item_sleepreport_detail_time: a phone-use start time and its length.
 */
public final class ItemSleepreportDetailTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  private ItemSleepreportDetailTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeLeft, @NonNull TextView tvTimeRight) {
    this.rootView = rootView;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepreportDetailTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height attributes are not turned into
    // layout params; pass the list as parent with false to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepreportDetailTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleepreport_detail_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepreportDetailTimeBinding bind(@NonNull View rootView) {
    // id ends up holding whichever lookup failed: tvTimeLeft when the first view is absent,
    // tvTimeRight when only the second is.
    int id;
    missingId: {
      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvTimeRight;
      TextView tvTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRight == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemSleepreportDetailTimeBinding((LinearLayout) rootView, tvTimeLeft, tvTimeRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
