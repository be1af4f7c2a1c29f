/*
 * Binds the activity_sleeprecord_set layout: a RelativeLayout root holding three ImageViews, four
 * LinearLayout rows and two TextViews, all exposed as final fields. inflate creates the tree and
 * hands its root to bind, which finds each child by id in declaration order. The first id not
 * found ends the search and is named in a NullPointerException; otherwise the private constructor
 * stores the views.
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

public final class ActivitySleeprecordSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * imgOpen, imgOpenNoise and imgOpenReTime share the ImageView type and are told apart only by
   * their ids.
   */
  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ImageView imgOpenNoise;

  @NonNull
  public final ImageView imgOpenReTime;

  @NonNull
  public final LinearLayout llRecordSound;

  @NonNull
  public final LinearLayout llSong;

  @NonNull
  public final LinearLayout llTimeAwake;

  @NonNull
  public final LinearLayout llVirbate;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so each argument has already passed a null check; the constructor only
   * stores them.
   */
  private ActivitySleeprecordSetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgOpen, @NonNull ImageView imgOpenNoise,
      @NonNull ImageView imgOpenReTime, @NonNull LinearLayout llRecordSound,
      @NonNull LinearLayout llSong, @NonNull LinearLayout llTimeAwake,
      @NonNull LinearLayout llVirbate, @NonNull TextView tvSongName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgOpen = imgOpen;
    this.imgOpenNoise = imgOpenNoise;
    this.imgOpenReTime = imgOpenReTime;
    this.llRecordSound = llRecordSound;
    this.llSong = llSong;
    this.llTimeAwake = llTimeAwake;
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
  public static ActivitySleeprecordSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleeprecordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while inflate still
    // returns the layout root. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_sleeprecord_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleeprecordSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each check breaks out of this block on null, leaving id on the view that failed. If
    // llTimeAwake is absent, llVirbate, tvSongName and tv_title are never looked up, and only
    // llTimeAwake is reported.
    missingId: {
      id = R.id.imgOpen;
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.imgOpenNoise;
      ImageView imgOpenNoise = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenNoise == null) {
        break missingId;
      }

      id = R.id.imgOpenReTime;
      ImageView imgOpenReTime = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenReTime == null) {
        break missingId;
      }

      id = R.id.llRecordSound;
      LinearLayout llRecordSound = ViewBindings.findChildViewById(rootView, id);
      if (llRecordSound == null) {
        break missingId;
      }

      id = R.id.llSong;
      LinearLayout llSong = ViewBindings.findChildViewById(rootView, id);
      if (llSong == null) {
        break missingId;
      }

      id = R.id.llTimeAwake;
      LinearLayout llTimeAwake = ViewBindings.findChildViewById(rootView, id);
      if (llTimeAwake == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor, since three ImageViews and four LinearLayouts
      // share types and a swap would still compile. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivitySleeprecordSetBinding((RelativeLayout) rootView, imgOpen, imgOpenNoise,
          imgOpenReTime, llRecordSound, llSong, llTimeAwake, llVirbate, tvSongName, tvTitle);
    }
    // Reached only through a break; getResourceName gives the full name of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
