/*
 * Binds the views of the activity_sleepreport_detail layout to typed fields so callers reach them
 * without doing their own lookups. The two inflate methods both end in bind, and a caller that
 * already has an inflated root can call bind directly. bind looks up each required child by id. If
 * all of them are found, it wraps them with the root in a new instance; otherwise it throws. All
 * fields are final, so an instance keeps the view references it was built with.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ActivitySleepreportDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final View topLayout;

  private ActivitySleepreportDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull View topLayout) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepreportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, so the caller must still
    // place getRoot() somewhere, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepreportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating with attachToRoot false makes the returned view the layout's own root
    // rather than the parent, which bind relies on when it casts that root to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_sleepreport_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null here even though the parameter is marked
      // @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepreportDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still names the view that was
      // not found, e.g. a missing topLayout leaves R.id.topLayout in id for the message below.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; binding any other root type
      // throws ClassCastException here instead of the missing-view exception.
      return new ActivitySleepreportDetailBinding((RelativeLayout) rootView, flContent, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "com.solleza.ziyyy:id/fl_content".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
