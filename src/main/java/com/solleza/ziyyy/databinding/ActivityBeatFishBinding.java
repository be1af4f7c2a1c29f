/*
 * Wraps the views of the activity_beat_fish layout in one object, so callers reach them as typed
 * fields instead of repeating ID lookups. Callers get an instance from one of the inflate methods,
 * which build the view tree and hand its root to bind, or by calling bind directly on a tree they
 * already hold. bind resolves twenty-one child IDs in a fixed order and only then runs the private
 * constructor, so a returned binding always has every field set. The first absent ID ends the
 * whole call with a NullPointerException naming that ID.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ActivityBeatFishBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed only through getRoot, which returns
   * it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFish;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlBeatShow;

  @NonNull
  public final RelativeLayout rlGdParent;

  @NonNull
  public final RelativeLayout rlStartZz;

  /**
   * Typed LinearLayoutCompat rather than RelativeLayout, so the layout's view with this ID must be
   * that class or bind throws ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final LinearLayoutCompat rlTime;

  /**
   * Held as a plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView tvAlltime;

  @NonNull
  public final AppCompatTextView tvDownTime01;

  @NonNull
  public final AppCompatTextView tvDownTime02;

  @NonNull
  public final AppCompatTextView tvDownTime1;

  @NonNull
  public final AppCompatTextView tvDownTime2;

  @NonNull
  public final AppCompatTextView tvDownTime3;

  @NonNull
  public final AppCompatTextView tvDownTime4;

  @NonNull
  public final TextView tvGd1;

  @NonNull
  public final AppCompatTextView tvMh1;

  @NonNull
  public final AppCompatTextView tvMh2;

  @NonNull
  public final TextView tvTodayNum;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
   * arrives; the fields are final and never reassigned.
   */
  private ActivityBeatFishBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgFish,
      @NonNull ImageView imgLock, @NonNull LinearLayout llTime, @NonNull RelativeLayout rlBeatShow,
      @NonNull RelativeLayout rlGdParent, @NonNull RelativeLayout rlStartZz,
      @NonNull LinearLayoutCompat rlTime, @NonNull View topLayout, @NonNull TextView tvAlltime,
      @NonNull AppCompatTextView tvDownTime01, @NonNull AppCompatTextView tvDownTime02,
      @NonNull AppCompatTextView tvDownTime1, @NonNull AppCompatTextView tvDownTime2,
      @NonNull AppCompatTextView tvDownTime3, @NonNull AppCompatTextView tvDownTime4,
      @NonNull TextView tvGd1, @NonNull AppCompatTextView tvMh1, @NonNull AppCompatTextView tvMh2,
      @NonNull TextView tvTodayNum, @NonNull TextView tvVip, @NonNull WebView webview) {
    this.rootView = rootView;
    this.imgFish = imgFish;
    this.imgLock = imgLock;
    this.llTime = llTime;
    this.rlBeatShow = rlBeatShow;
    this.rlGdParent = rlGdParent;
    this.rlStartZz = rlStartZz;
    this.rlTime = rlTime;
    this.topLayout = topLayout;
    this.tvAlltime = tvAlltime;
    this.tvDownTime01 = tvDownTime01;
    this.tvDownTime02 = tvDownTime02;
    this.tvDownTime1 = tvDownTime1;
    this.tvDownTime2 = tvDownTime2;
    this.tvDownTime3 = tvDownTime3;
    this.tvDownTime4 = tvDownTime4;
    this.tvGd1 = tvGd1;
    this.tvMh1 = tvMh1;
    this.tvMh2 = tvMh2;
    this.tvTodayNum = tvTodayNum;
    this.tvVip = tvVip;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to turn the root's XML layout attributes into
   * layout parameters, so whatever container later holds the root supplies them.
   */
  @NonNull
  public static ActivityBeatFishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeatFishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the call returns the layout's own root rather than the
    // parent; a non-null parent still lets the root's layout attributes become layout parameters
    // for that parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_beat_fish, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException before any
    // binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the whole tree at once, so a layout lacking any ID fails here rather than when a
    // field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivityBeatFishBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; its ID is reported below.
    int id;
    // Lookup order decides which ID is reported: if both imgFish and webview are absent, the
    // message names only imgFish, because the block exits at the first null.
    missingId: {
      id = R.id.imgFish;
      ImageView imgFish = ViewBindings.findChildViewById(rootView, id);
      if (imgFish == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rlBeatShow;
      RelativeLayout rlBeatShow = ViewBindings.findChildViewById(rootView, id);
      if (rlBeatShow == null) {
        break missingId;
      }

      id = R.id.rlGdParent;
      RelativeLayout rlGdParent = ViewBindings.findChildViewById(rootView, id);
      if (rlGdParent == null) {
        break missingId;
      }

      id = R.id.rlStartZz;
      RelativeLayout rlStartZz = ViewBindings.findChildViewById(rootView, id);
      if (rlStartZz == null) {
        break missingId;
      }

      id = R.id.rlTime;
      LinearLayoutCompat rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAlltime;
      TextView tvAlltime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlltime == null) {
        break missingId;
      }

      id = R.id.tvDownTime01;
      AppCompatTextView tvDownTime01 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime01 == null) {
        break missingId;
      }

      id = R.id.tvDownTime02;
      AppCompatTextView tvDownTime02 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime02 == null) {
        break missingId;
      }

      id = R.id.tvDownTime1;
      AppCompatTextView tvDownTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime1 == null) {
        break missingId;
      }

      id = R.id.tvDownTime2;
      AppCompatTextView tvDownTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime2 == null) {
        break missingId;
      }

      id = R.id.tvDownTime3;
      AppCompatTextView tvDownTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime3 == null) {
        break missingId;
      }

      id = R.id.tvDownTime4;
      AppCompatTextView tvDownTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime4 == null) {
        break missingId;
      }

      id = R.id.tvGd1;
      TextView tvGd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGd1 == null) {
        break missingId;
      }

      id = R.id.tvMh1;
      AppCompatTextView tvMh1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMh1 == null) {
        break missingId;
      }

      id = R.id.tvMh2;
      AppCompatTextView tvMh2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMh2 == null) {
        break missingId;
      }

      id = R.id.tvTodayNum;
      TextView tvTodayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayNum == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout, and bind on any other root view throws ClassCastException here.
      return new ActivityBeatFishBinding((RelativeLayout) rootView, imgFish, imgLock, llTime,
          rlBeatShow, rlGdParent, rlStartZz, rlTime, topLayout, tvAlltime, tvDownTime01,
          tvDownTime02, tvDownTime1, tvDownTime2, tvDownTime3, tvDownTime4, tvGd1, tvMh1, tvMh2,
          tvTodayNum, tvVip, webview);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, ending
    // in id/imgFish when imgFish is the missing view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
