/*
 * Binds the activity_js_lockadd layout's twelve id-bearing children, including two WheelView
 * instances, to typed final fields. Callers either inflate through inflate, which adds the root to
 * a parent if asked, or call bind on an existing tree. bind checks each id in a fixed order and
 * throws for the first one absent. Otherwise it passes every view and the RelativeLayout root to
 * the private constructor. getRoot returns that root.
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
import com.solleza.ziyyy.wheel.WheelView;

/**
 * All twelve public fields are final and non-null once an instance exists, so callers need no null
 * checks.
 */
public final class ActivityJsLockaddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llSong;

  @NonNull
  public final LinearLayout llVirbate;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both wheel fields are the app's own WheelView class, looked up under the ids wheel_view1 and
   * wheel_view2.
   */
  @NonNull
  public final WheelView wheelView1;

  @NonNull
  public final WheelView wheelView2;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate.
   */
  private ActivityJsLockaddBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgOpen, @NonNull LinearLayout llRepeat, @NonNull LinearLayout llSong,
      @NonNull LinearLayout llVirbate, @NonNull RelativeLayout rlTop, @NonNull TextView tvRepeat,
      @NonNull TextView tvSave, @NonNull TextView tvSongName, @NonNull TextView tvTitle,
      @NonNull WheelView wheelView1, @NonNull WheelView wheelView2) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgOpen = imgOpen;
    this.llRepeat = llRepeat;
    this.llSong = llSong;
    this.llVirbate = llVirbate;
    this.rlTop = rlTop;
    this.tvRepeat = tvRepeat;
    this.tvSave = tvSave;
    this.tvSongName = tvSongName;
    this.tvTitle = tvTitle;
    this.wheelView1 = wheelView1;
    this.wheelView2 = wheelView2;
  }

  /**
   * The return type is RelativeLayout rather than View, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is detached and keeps whatever layout params inflation gives it
   * without a container.
   */
  @NonNull
  public static ActivityJsLockaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because it is dereferenced when
   * attaching.
   */
  @NonNull
  public static ActivityJsLockaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. A non-null parent still
    // produces matching layout params for that root.
    View root = inflater.inflate(R.layout.activity_js_lockadd, parent, false);
    if (attachToParent) {
      // Attaching manually keeps root as the layout's own root, which bind requires.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs lookups only. The caller owns the tree, and bind adds nothing to it or removes
   * nothing from it.
   */
  @NonNull
  public static ActivityJsLockaddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id first, then looks it up, then breaks on null, so after the block id
    // names the missing view.
    missingId: {
      // The order here decides which id is reported when more than one is missing, for example
      // img_back before imgOpen.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgOpen;
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.llRepeat;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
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

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      id = R.id.wheel_view1;
      WheelView wheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView1 == null) {
        break missingId;
      }

      id = R.id.wheel_view2;
      WheelView wheelView2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ActivityJsLockaddBinding((RelativeLayout) rootView, imgBack, imgOpen, llRepeat,
          llSong, llVirbate, rlTop, tvRepeat, tvSave, tvSongName, tvTitle, wheelView1, wheelView2);
    }
    // getResourceName gives the package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown here instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
