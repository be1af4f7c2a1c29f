/*
 * Binds the activity_startsleep layout, which holds a top bar with back and right images and a
 * title, a content frame and a WebView, to typed fields on an instance. Either inflate method
 * inflates the layout detached, optionally attaches it, and passes the root to bind. bind looks up
 * six required children in order and builds the binding only if every one exists. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ActivityStartsleepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  private ActivityStartsleepBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView imgBack, @NonNull ImageView imgRight,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imgBack = imgBack;
    this.imgRight = imgRight;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartsleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartsleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, the RelativeLayout that
    // bind later casts.
    View root = inflater.inflate(R.layout.activity_startsleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartsleepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step overwrites id before searching so that a break leaves the id of the absent view,
      // e.g. R.id.webview if only the WebView is missing.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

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

      id = R.id.rlTop;
      // rlTop is looked up under the root like any other child, so the top bar must be a
      // descendant of rootView and not the root itself.
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // All six views were found by this point; the cast to RelativeLayout fails with
      // ClassCastException if the layout root is of a different type.
      return new ActivityStartsleepBinding((RelativeLayout) rootView, flContent, imgBack, imgRight,
          rlTop, tvTitle, webview);
    }
    // Turns the numeric id back into its full resource name for the message, so a failure names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
