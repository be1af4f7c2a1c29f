/*
 * Exposes the views of the activity_burn_incense layout as typed final fields, including an
 * ExoPlayer PlayerView and a WebView. The two inflate methods create the tree and pass its root to
 * bind, and bind can also be called alone on an existing tree. bind resolves fifteen IDs in order
 * before constructing anything, so an instance exists only when every view was found. The first
 * missing ID ends the call with a NullPointerException carrying its resource name.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityBurnIncenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLock;

  /**
   * Comes from the ExoPlayer UI library; in the layout its ID is player_view, which maps to this
   * camel-case field name.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rlStartZz;

  /**
   * Must be a LinearLayoutCompat in the layout; any other class makes bind throw
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LinearLayoutCompat rlTime;

  /**
   * Typed as View, so this ID accepts any view class.
   */
  @NonNull
  public final View topLayout;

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
  public final AppCompatTextView tvMh1;

  @NonNull
  public final AppCompatTextView tvMh2;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null.
   */
  private ActivityBurnIncenseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLock,
      @NonNull PlayerView playerView, @NonNull RelativeLayout rlStartZz,
      @NonNull LinearLayoutCompat rlTime, @NonNull View topLayout,
      @NonNull AppCompatTextView tvDownTime01, @NonNull AppCompatTextView tvDownTime02,
      @NonNull AppCompatTextView tvDownTime1, @NonNull AppCompatTextView tvDownTime2,
      @NonNull AppCompatTextView tvDownTime3, @NonNull AppCompatTextView tvDownTime4,
      @NonNull AppCompatTextView tvMh1, @NonNull AppCompatTextView tvMh2, @NonNull TextView tvVip,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.playerView = playerView;
    this.rlStartZz = rlStartZz;
    this.rlTime = rlTime;
    this.topLayout = topLayout;
    this.tvDownTime01 = tvDownTime01;
    this.tvDownTime02 = tvDownTime02;
    this.tvDownTime1 = tvDownTime1;
    this.tvDownTime2 = tvDownTime2;
    this.tvDownTime3 = tvDownTime3;
    this.tvDownTime4 = tvDownTime4;
    this.tvMh1 = tvMh1;
    this.tvMh2 = tvMh2;
    this.tvVip = tvVip;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBurnIncenseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are not turned into layout parameters
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBurnIncenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root; a non-null parent is
    // still used to build that root's layout parameters before the manual addView below.
    View root = inflater.inflate(R.layout.activity_burn_incense, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBurnIncenseBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; its ID is reported below.
    int id;
    // Every lookup sets id first, so after a break it holds the ID that failed; with both
    // player_view and webview absent, only player_view is reported.
    missingId: {
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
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

      // Runs only after all fifteen lookups pass; the cast requires a RelativeLayout root and
      // throws ClassCastException for any other root type.
      return new ActivityBurnIncenseBinding((RelativeLayout) rootView, imgLock, playerView,
          rlStartZz, rlTime, topLayout, tvDownTime01, tvDownTime02, tvDownTime1, tvDownTime2,
          tvDownTime3, tvDownTime4, tvMh1, tvMh2, tvVip, webview);
    }
    // Converts the numeric ID into its package:id/entry name so the exception message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
