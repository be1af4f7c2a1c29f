/*
 * Binds the activity_sleepminute_set layout and exposes its RelativeLayout root, the imgOpen
 * image, the llSong and llVirbate rows and two text views as final fields. inflate builds the tree
 * and passes its root to bind. bind looks up the five children in order and either constructs the
 * instance or throws, naming the first missing id.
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

public final class ActivitySleepminuteSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final LinearLayout llSong;

  @NonNull
  public final LinearLayout llVirbate;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivitySleepminuteSetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgOpen, @NonNull LinearLayout llSong, @NonNull LinearLayout llVirbate,
      @NonNull TextView tvSongName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgOpen = imgOpen;
    this.llSong = llSong;
    this.llVirbate = llVirbate;
    this.tvSongName = tvSongName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepminuteSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepminuteSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the layout root, not parent, is returned and bound. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sleepminute_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepminuteSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed check breaks out here with id left on that view. For example, a missing llVirbate
    // skips the tvSongName and tv_title lookups, and llVirbate's id is the one reported.
    missingId: {
      id = R.id.imgOpen;
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.llSong;
      LinearLayout llSong = ViewBindings.findChildViewById(rootView, id);
      if (llSong == null) {
        break missingId;
      }

      id = R.id.llVirbate;
      LinearLayout llVirbate = ViewBindings.findChildViewById(rootView, id);
      if (llVirbate == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The id is tv_title while the field is tvTitle, so renaming the id in the layout means
      // updating this lookup.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivitySleepminuteSetBinding((RelativeLayout) rootView, imgOpen, llSong,
          llVirbate, tvSongName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
