/*
 * Binds the activity_sleeprecord_settips layout and exposes its RelativeLayout root and the
 * tvCloseJy, tvOpenNotify and tv_title text views as final fields. inflate builds the tree and
 * passes its root to bind. bind finds the three children in order and either throws, naming the
 * first missing id, or builds the instance.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ActivitySleeprecordSettipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCloseJy;

  @NonNull
  public final TextView tvOpenNotify;

  @NonNull
  public final TextView tvTitle;

  private ActivitySleeprecordSettipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCloseJy, @NonNull TextView tvOpenNotify, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCloseJy = tvCloseJy;
    this.tvOpenNotify = tvOpenNotify;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleeprecordSettipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleeprecordSettipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root for bind, and parent only lends
    // layout params. parent must be non-null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_sleeprecord_settips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleeprecordSettipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // All three views are TextViews, so only the ids tell them apart. A null result breaks to the
    // throw with id still naming that view, and the later lookups are skipped.
    missingId: {
      id = R.id.tvCloseJy;
      TextView tvCloseJy = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseJy == null) {
        break missingId;
      }

      id = R.id.tvOpenNotify;
      TextView tvOpenNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotify == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for any other root
      // type.
      return new ActivitySleeprecordSettipsBinding((RelativeLayout) rootView, tvCloseJy,
          tvOpenNotify, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
