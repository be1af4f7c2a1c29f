/*
 * Inflates dialog_relaxm_end and holds direct references to its close image and six text views, so
 * callers fill the nap summary without repeated lookups. Both inflate overloads end in bind, which
 * looks up every required child and builds the binding only when all are found. A missing view
 * stops construction with an exception that names its id.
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

/**
 * Binding for dialog_relaxm_end, the summary shown when a nap ends.
 */
public final class DialogRelaxmEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgX;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvSleepLong;

  @NonNull
  public final TextView tvSleepStart;

  @NonNull
  public final TextView tvSleepUp;

  @NonNull
  public final TextView tvSw;

  @NonNull
  public final TextView tvWhiteListen;

  /**
   * Only bind calls this constructor, after every argument has been checked non-null.
   */
  private DialogRelaxmEndBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgX, @NonNull TextView tvCurTime, @NonNull TextView tvSleepLong, @NonNull TextView tvSleepStart, @NonNull TextView tvSleepUp, @NonNull TextView tvSw, @NonNull TextView tvWhiteListen) {
    this.rootView = rootView;
    this.imgX = imgX;
    this.tvCurTime = tvCurTime;
    this.tvSleepLong = tvSleepLong;
    this.tvSleepStart = tvSleepStart;
    this.tvSleepUp = tvSleepUp;
    this.tvSw = tvSw;
    this.tvWhiteListen = tvWhiteListen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelaxmEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes produce no layout params, so the caller
    // must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelaxmEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout params on the root;
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_relaxm_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelaxmEndBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so on break id holds the first missing view in
    // the listed order; for example, with tvSleepUp absent the break comes after tvSleepStart is
    // found, the message names tvSleepUp, and later views go unchecked.
    missingId: {
      id = R.id.imgX;
      ImageView imgX = ViewBindings.findChildViewById(rootView, id);
      if (imgX == null) {
        break missingId;
      }

      id = R.id.tvCurTime;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tvSleepLong;
      TextView tvSleepLong = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepLong == null) {
        break missingId;
      }

      id = R.id.tvSleepStart;
      TextView tvSleepStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStart == null) {
        break missingId;
      }

      id = R.id.tvSleepUp;
      TextView tvSleepUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepUp == null) {
        break missingId;
      }

      id = R.id.tvSw;
      TextView tvSw = ViewBindings.findChildViewById(rootView, id);
      if (tvSw == null) {
        break missingId;
      }

      id = R.id.tvWhiteListen;
      TextView tvWhiteListen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteListen == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // RelativeLayout.
      return new DialogRelaxmEndBinding((RelativeLayout) rootView, imgX, tvCurTime, tvSleepLong, tvSleepStart, tvSleepUp, tvSw, tvWhiteListen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
