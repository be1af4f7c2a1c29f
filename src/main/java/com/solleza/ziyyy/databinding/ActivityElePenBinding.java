/*
 * Binds the views of the activity_ele_pen layout to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads end in bind, and a caller may also pass bind
 * a tree it has already inflated. bind looks up fifteen child views by id and stops at the first
 * one it cannot find, throwing an exception that names that id. When every lookup succeeds, bind
 * builds the instance through the private constructor. getRoot then returns the layout's root
 * RelativeLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

/**
 * Holds one reference per required child. Instances come only from bind, so once one exists every
 * field is non-null.
 */
public final class ActivityElePenBinding implements ViewBinding {
  /**
   * This is the root that bind was given, cast to RelativeLayout. A layout whose root is another
   * type fails at that cast with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgLock;

  @NonNull
  public final ImageView ivElePen;

  @NonNull
  public final RelativeLayout rlStartZz;

  @NonNull
  public final LinearLayoutCompat rlTime;

  /**
   * This field is typed as a plain View, so code that needs type-specific methods has to cast it.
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
   * The constructor only assigns fields. All lookups and null checks have already run in bind.
   */
  private ActivityElePenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgLock, @NonNull ImageView ivElePen,
      @NonNull RelativeLayout rlStartZz, @NonNull LinearLayoutCompat rlTime,
      @NonNull View topLayout, @NonNull AppCompatTextView tvDownTime01,
      @NonNull AppCompatTextView tvDownTime02, @NonNull AppCompatTextView tvDownTime1,
      @NonNull AppCompatTextView tvDownTime2, @NonNull AppCompatTextView tvDownTime3,
      @NonNull AppCompatTextView tvDownTime4, @NonNull AppCompatTextView tvMh1,
      @NonNull AppCompatTextView tvMh2, @NonNull TextView tvVip, @NonNull WebView webview) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.ivElePen = ivElePen;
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

  /**
   * Returns the same root on every call. The narrowed return type lets callers use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityElePenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced, so it must then be non-null.
   */
  @NonNull
  public static ActivityElePenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. A given parent still supplies layout
    // params for the root, but the inflater returns the layout's own root instead of the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_ele_pen, parent, false);
    if (attachToParent) {
      // Adding the root by hand after inflation attaches it while keeping root pointing at the
      // layout itself.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree already inflated from this layout and inflates nothing itself.
   */
  @NonNull
  public static ActivityElePenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. After a break out of this block it still holds the id that was
    // not found.
    missingId: {
      // Lookups run in field order, so if several views are absent only the first in this order is
      // reported.
      id = R.id.imgLock;
      AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.ivElePen;
      ImageView ivElePen = ViewBindings.findChildViewById(rootView, id);
      if (ivElePen == null) {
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

      // Reached only when all fifteen lookups returned a view.
      return new ActivityElePenBinding((RelativeLayout) rootView, imgLock, ivElePen, rlStartZz,
          rlTime, topLayout, tvDownTime01, tvDownTime02, tvDownTime1, tvDownTime2, tvDownTime3,
          tvDownTime4, tvMh1, tvMh2, tvVip, webview);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout and binding that disagree fail at bind time, not later at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
