/*
 * Wraps the fragment_mine layout, whose root is a NestedScrollView, in an object holding typed
 * references to 23 views inside it. Both inflate overloads inflate that layout and hand the
 * resulting tree to bind, which is also the entry point for a tree inflated elsewhere. bind checks
 * every view in a fixed order, stops at the first id it cannot find and throws
 * NullPointerException naming that id, and otherwise passes all the views to the private
 * constructor. A successful bind therefore guarantees that every public field refers to a live
 * view of the declared type.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout atNativeAdView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llAbout;

  /**
   * Must be a RelativeLayout in the layout even though most ll fields are LinearLayout; any other
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBind;

  @NonNull
  public final LinearLayout llLogOff;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llMeLove;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llSskf;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final LinearLayout llTodySleep;

  @NonNull
  public final LinearLayout llTopLogin;

  @NonNull
  public final LinearLayout llUserProto;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llYong;

  @NonNull
  public final TextView minejl;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvMeLoveNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVip;

  /**
   * Declared as plain View, so any view class carrying this id is accepted and only a missing id
   * can fail its lookup.
   */
  @NonNull
  public final View vBindWx;

  /**
   * Arguments are matched by position, and 13 of them are LinearLayout and seven are TextView, so
   * swapping two of the same type still compiles but binds a field to the wrong view; bind must
   * pass them in exactly this order.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout atNativeAdView, @NonNull ImageView ivHead, @NonNull LinearLayout llAbout,
      @NonNull RelativeLayout llBind, @NonNull LinearLayout llLogOff,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llMeLove,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llSskf, @NonNull LinearLayout llSuggest,
      @NonNull LinearLayout llTodySleep, @NonNull LinearLayout llTopLogin,
      @NonNull LinearLayout llUserProto, @NonNull LinearLayout llVip, @NonNull LinearLayout llYong,
      @NonNull TextView minejl, @NonNull TextView tvBuyVip, @NonNull TextView tvMeLoveNum,
      @NonNull TextView tvNickname, @NonNull TextView tvSleepTime, @NonNull TextView tvUserId,
      @NonNull TextView tvVip, @NonNull View vBindWx) {
    this.rootView = rootView;
    this.atNativeAdView = atNativeAdView;
    this.ivHead = ivHead;
    this.llAbout = llAbout;
    this.llBind = llBind;
    this.llLogOff = llLogOff;
    this.llLogout = llLogout;
    this.llMeLove = llMeLove;
    this.llPrivacy = llPrivacy;
    this.llSskf = llSskf;
    this.llSuggest = llSuggest;
    this.llTodySleep = llTodySleep;
    this.llTopLogin = llTopLogin;
    this.llUserProto = llUserProto;
    this.llVip = llVip;
    this.llYong = llYong;
    this.minejl = minejl;
    this.tvBuyVip = tvBuyVip;
    this.tvMeLoveNum = tvMeLoveNum;
    this.tvNickname = tvNickname;
    this.tvSleepTime = tvSleepTime;
    this.tvUserId = tvUserId;
    this.tvVip = tvVip;
    this.vBindWx = vBindWx;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root NestedScrollView gets no
    // LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so adding to parent is left to the explicit addView
    // below; with attachToParent true and parent null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not it was added to parent, since it searches only below
    // root.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so when a check breaks out here it still names the view
    // that was not found; the return inside the block is reached only when all 23 lookups succeed.
    missingId: {
      id = R.id.atNativeAdView;
      // Searches the views below rootView, so an id carried only by the root itself is not
      // matched; the generic result is cast to FrameLayout on assignment.
      FrameLayout atNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (atNativeAdView == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llBind;
      RelativeLayout llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.llLogOff;
      LinearLayout llLogOff = ViewBindings.findChildViewById(rootView, id);
      if (llLogOff == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llMeLove;
      LinearLayout llMeLove = ViewBindings.findChildViewById(rootView, id);
      if (llMeLove == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llSskf;
      LinearLayout llSskf = ViewBindings.findChildViewById(rootView, id);
      if (llSskf == null) {
        break missingId;
      }

      id = R.id.llSuggest;
      LinearLayout llSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llSuggest == null) {
        break missingId;
      }

      id = R.id.llTodySleep;
      LinearLayout llTodySleep = ViewBindings.findChildViewById(rootView, id);
      if (llTodySleep == null) {
        break missingId;
      }

      id = R.id.llTopLogin;
      LinearLayout llTopLogin = ViewBindings.findChildViewById(rootView, id);
      if (llTopLogin == null) {
        break missingId;
      }

      id = R.id.llUserProto;
      LinearLayout llUserProto = ViewBindings.findChildViewById(rootView, id);
      if (llUserProto == null) {
        break missingId;
      }

      id = R.id.llVip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.llYong;
      LinearLayout llYong = ViewBindings.findChildViewById(rootView, id);
      if (llYong == null) {
        break missingId;
      }

      id = R.id.minejl;
      TextView minejl = ViewBindings.findChildViewById(rootView, id);
      if (minejl == null) {
        break missingId;
      }

      id = R.id.tvBuyVip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tvMeLoveNum;
      TextView tvMeLoveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMeLoveNum == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSleepTime;
      TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.vBindWx;
      // Last of the 23 checks; a missing vBindWx is reported only if every earlier view was found,
      // because the lookups stop at the first failure.
      View vBindWx = ViewBindings.findChildViewById(rootView, id);
      if (vBindWx == null) {
        break missingId;
      }

      // Casts rootView to NestedScrollView only after all children are found, so a layout whose
      // root is another class fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentMineBinding((NestedScrollView) rootView, atNativeAdView, ivHead, llAbout,
          llBind, llLogOff, llLogout, llMeLove, llPrivacy, llSskf, llSuggest, llTodySleep,
          llTopLogin, llUserProto, llVip, llYong, minejl, tvBuyVip, tvMeLoveNum, tvNickname,
          tvSleepTime, tvUserId, tvVip, vBindWx);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form of the id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
