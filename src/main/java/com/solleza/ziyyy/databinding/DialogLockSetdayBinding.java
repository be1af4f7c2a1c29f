/*
 * Inflates dialog_lock_setday and gathers its back image, its ll1 container and its tv_right text
 * into one object. inflate always goes through bind, which looks the three views up in turn and
 * builds no binding if any of them is absent.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Binding for dialog_lock_setday: the custom-repeat day picker. ll1 holds one TextView per
 * WEEK_TYPE day, in order, and nothing else.
 */
public final class DialogLockSetdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvRight;

  private DialogLockSetdayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack, @NonNull LinearLayout ll1, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ll1 = ll1;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockSetdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockSetdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent by hand only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lock_setday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockSetdayBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order img_back, ll1, tv_right, and id keeps the last one tried, so
    // the exception names the first view that is missing.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a RelativeLayout for this
      // cast to pass.
      return new DialogLockSetdayBinding((RelativeLayout) rootView, imgBack, ll1, tvRight);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
