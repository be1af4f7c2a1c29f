/*
 * Binds the activity_relaxminute layout and gives typed final fields for its image views, layout
 * containers, progress bar, clock dial, four TimeOneCountDownView instances, tab layout, pager,
 * text views and web view. inflate builds the tree and passes its root to bind. bind looks up
 * every required child by id in a fixed order, then either builds the instance through the private
 * constructor or throws, naming the first id that was not found. rlPageBg is never looked up: it
 * is the root itself, so it and getRoot() return the same object.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.view.ClockDialView;
import com.solleza.ziyyy.view.TimeOneCountDownView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityRelaxminuteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImgRight;

  @NonNull
  public final ClockDialView clockDiaView;

  @NonNull
  public final ImageView imgAwakeBot;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPlayList;

  @NonNull
  public final ImageView imgSongList;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ImageView imgStop;

  @NonNull
  public final LinearLayout llAwakeSleep;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTabPage;

  @NonNull
  public final LinearLayout llTimeDown;

  @NonNull
  public final ProgressBar pbStop;

  @NonNull
  public final RelativeLayout rlAwake;

  @NonNull
  public final RelativeLayout rlClock;

  /**
   * Refers to the same RelativeLayout as rootView, because bind assigns it from the root instead
   * of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlPageBg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * todv1 to todv4 share one type, so only their ids keep them apart; bind fills them in that
   * numeric order.
   */
  @NonNull
  public final TimeOneCountDownView todv1;

  @NonNull
  public final TimeOneCountDownView todv2;

  @NonNull
  public final TimeOneCountDownView todv3;

  @NonNull
  public final TimeOneCountDownView todv4;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvAwakeSongName;

  @NonNull
  public final TextView tvAwakeTime;

  @NonNull
  public final TextView tvBotType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WebView webview;

  /**
   * Private, so within this class an instance can only come from bind, which passes only non-null
   * views. The constructor stores each argument without checking it again.
   */
  private ActivityRelaxminuteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImgRight, @NonNull ClockDialView clockDiaView,
      @NonNull ImageView imgAwakeBot, @NonNull ImageView imgBack, @NonNull ImageView imgPlayList,
      @NonNull ImageView imgSongList, @NonNull ImageView imgStart, @NonNull ImageView imgStop,
      @NonNull LinearLayout llAwakeSleep, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTabPage, @NonNull LinearLayout llTimeDown,
      @NonNull ProgressBar pbStop, @NonNull RelativeLayout rlAwake, @NonNull RelativeLayout rlClock,
      @NonNull RelativeLayout rlPageBg, @NonNull RelativeLayout rlTop, @NonNull TabLayout tabLayout,
      @NonNull TimeOneCountDownView todv1, @NonNull TimeOneCountDownView todv2,
      @NonNull TimeOneCountDownView todv3, @NonNull TimeOneCountDownView todv4,
      @NonNull TextView tvAwake, @NonNull TextView tvAwakeSongName, @NonNull TextView tvAwakeTime,
      @NonNull TextView tvBotType, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ImgRight = ImgRight;
    this.clockDiaView = clockDiaView;
    this.imgAwakeBot = imgAwakeBot;
    this.imgBack = imgBack;
    this.imgPlayList = imgPlayList;
    this.imgSongList = imgSongList;
    this.imgStart = imgStart;
    this.imgStop = imgStop;
    this.llAwakeSleep = llAwakeSleep;
    this.llBottom = llBottom;
    this.llTabPage = llTabPage;
    this.llTimeDown = llTimeDown;
    this.pbStop = pbStop;
    this.rlAwake = rlAwake;
    this.rlClock = rlClock;
    this.rlPageBg = rlPageBg;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.todv1 = todv1;
    this.todv2 = todv2;
    this.todv3 = todv3;
    this.todv4 = todv4;
    this.tvAwake = tvAwake;
    this.tvAwakeSongName = tvAwakeSongName;
    this.tvAwakeTime = tvAwakeTime;
    this.tvBotType = tvBotType;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelaxminuteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached for
    // the caller to install.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelaxminuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so inflate returns the layout's root
    // instead of parent and bind receives the right view. parent still supplies layout params.
    // When attachToParent is true, addView below needs a non-null parent or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_relaxminute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelaxminuteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block lets each failed lookup skip straight to the throw below with id still
    // set. If, say, imgStop is missing, the block exits at that check, the lookups from
    // llAwakeSleep onward never run, and the message names imgStop's id.
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first one here is
      // reported. Field names and ids differ in spelling in places (img_back, tab_layout,
      // tv_title, view_pager), so renaming an id in the layout means changing the matching line
      // here.
      id = R.id.ImgRight;
      ImageView ImgRight = ViewBindings.findChildViewById(rootView, id);
      if (ImgRight == null) {
        break missingId;
      }

      id = R.id.clockDiaView;
      // As with every lookup here, the result is cast to the declared type on assignment. A view
      // with the right id but another class therefore throws ClassCastException instead of taking
      // the missing-id path.
      ClockDialView clockDiaView = ViewBindings.findChildViewById(rootView, id);
      if (clockDiaView == null) {
        break missingId;
      }

      id = R.id.imgAwakeBot;
      ImageView imgAwakeBot = ViewBindings.findChildViewById(rootView, id);
      if (imgAwakeBot == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPlayList;
      ImageView imgPlayList = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayList == null) {
        break missingId;
      }

      id = R.id.imgSongList;
      ImageView imgSongList = ViewBindings.findChildViewById(rootView, id);
      if (imgSongList == null) {
        break missingId;
      }

      id = R.id.imgStart;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.imgStop;
      ImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.llAwakeSleep;
      LinearLayout llAwakeSleep = ViewBindings.findChildViewById(rootView, id);
      if (llAwakeSleep == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTabPage;
      LinearLayout llTabPage = ViewBindings.findChildViewById(rootView, id);
      if (llTabPage == null) {
        break missingId;
      }

      id = R.id.llTimeDown;
      LinearLayout llTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (llTimeDown == null) {
        break missingId;
      }

      id = R.id.pbStop;
      ProgressBar pbStop = ViewBindings.findChildViewById(rootView, id);
      if (pbStop == null) {
        break missingId;
      }

      id = R.id.rlAwake;
      RelativeLayout rlAwake = ViewBindings.findChildViewById(rootView, id);
      if (rlAwake == null) {
        break missingId;
      }

      id = R.id.rlClock;
      RelativeLayout rlClock = ViewBindings.findChildViewById(rootView, id);
      if (rlClock == null) {
        break missingId;
      }

      // rlPageBg gets no lookup or null check because the root is reused, so this step cannot take
      // the missing-id path. The cast still throws ClassCastException if the root is some other
      // view type.
      RelativeLayout rlPageBg = (RelativeLayout) rootView;

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.todv1;
      TimeOneCountDownView todv1 = ViewBindings.findChildViewById(rootView, id);
      if (todv1 == null) {
        break missingId;
      }

      id = R.id.todv2;
      TimeOneCountDownView todv2 = ViewBindings.findChildViewById(rootView, id);
      if (todv2 == null) {
        break missingId;
      }

      id = R.id.todv3;
      TimeOneCountDownView todv3 = ViewBindings.findChildViewById(rootView, id);
      if (todv3 == null) {
        break missingId;
      }

      id = R.id.todv4;
      TimeOneCountDownView todv4 = ViewBindings.findChildViewById(rootView, id);
      if (todv4 == null) {
        break missingId;
      }

      id = R.id.tvAwake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tvAwakeSongName;
      TextView tvAwakeSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeSongName == null) {
        break missingId;
      }

      id = R.id.tvAwakeTime;
      TextView tvAwakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeTime == null) {
        break missingId;
      }

      id = R.id.tvBotType;
      TextView tvBotType = ViewBindings.findChildViewById(rootView, id);
      if (tvBotType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many arguments share a
      // type (ImageView, LinearLayout, RelativeLayout, TextView, TimeOneCountDownView), so a swap
      // would compile and quietly bind the wrong view to a field.
      return new ActivityRelaxminuteBinding((RelativeLayout) rootView, ImgRight, clockDiaView,
          imgAwakeBot, imgBack, imgPlayList, imgSongList, imgStart, imgStop, llAwakeSleep, llBottom,
          llTabPage, llTimeDown, pbStop, rlAwake, rlClock, rlPageBg, rlTop, tabLayout, todv1, todv2,
          todv3, todv4, tvAwake, tvAwakeSongName, tvAwakeTime, tvBotType, tvTitle, viewPager,
          webview);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into the full resource name in package:id/entry form, for example one ending in
    // id/imgStop.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any required id fails as soon as it is bound, rather
    // than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
