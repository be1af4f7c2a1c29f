/*
 * Binds the three children of the activity_js_xy layout (a FrameLayout, a View and a WebView)
 * under a RelativeLayout root. Both inflate overloads route to bind. bind fetches each child by id
 * and either builds the binding or throws, naming the first missing id.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Fields are final and non-null once bind returns.
 */
public final class ActivityJsXyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * This field is typed only as View, so it offers no subclass methods without a cast.
   */
  @NonNull
  public final View topLayout;

  @NonNull
  public final WebView webview;

  private ActivityJsXyBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull View topLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.topLayout = topLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJsXyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be supplied whenever attachToParent is true.
   */
  @NonNull
  public static ActivityJsXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root. A given parent still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_js_xy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout from this layout, because the return statement casts it.
   */
  @NonNull
  public static ActivityJsXyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is always assigned before its lookup, so a break leaves it holding the failed id.
    missingId: {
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

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Only reached after fl_content, topLayout and webview were all found.
      return new ActivityJsXyBinding((RelativeLayout) rootView, flContent, topLayout, webview);
    }
    // The id's resource name makes the exception message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
