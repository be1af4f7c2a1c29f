/*
 * Binds the activity_vippage layout to typed fields: a buy button, two pay-option rows with check
 * images, a buy row, a list, a tab strip paired with a ViewPager2, a content text and a bottom
 * price text. Both inflate methods inflate the layout detached, optionally add it to a parent, and
 * call bind. bind resolves twelve required children in the order the fields are declared and
 * builds the binding only when every one is found. A single missing view stops the lookups and
 * raises a NullPointerException that carries its resource name. Nothing is wired between the views
 * here; tabLayout and viewPager are only held side by side for the caller to connect.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityVippageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuyVip;

  @NonNull
  public final ImageView imgWxCheck;

  @NonNull
  public final ImageView imgZfbCheck;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPriceBot;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityVippageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBuyVip,
      @NonNull ImageView imgWxCheck, @NonNull ImageView imgZfbCheck,
      @NonNull LinearLayout llAliPay, @NonNull LinearLayout llBuy, @NonNull LinearLayout llWxPay,
      @NonNull RecyclerView rvList, @NonNull TabLayout tabLayout, @NonNull View topLayout,
      @NonNull TextView tvContent, @NonNull TextView tvPriceBot, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.imgWxCheck = imgWxCheck;
    this.imgZfbCheck = imgZfbCheck;
    this.llAliPay = llAliPay;
    this.llBuy = llBuy;
    this.llWxPay = llWxPay;
    this.rvList = rvList;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.tvContent = tvContent;
    this.tvPriceBot = tvPriceBot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVippageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached anywhere, so the caller must add getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVippageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's RelativeLayout root
    // and not the parent group.
    View root = inflater.inflate(R.layout.activity_vippage, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null this line throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVippageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for the error: the first id that fails is the one reported, so
      // btn_buy_vip is named even if later views are also missing.
      id = R.id.btn_buy_vip;
      Button btnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = R.id.imgWxCheck;
      ImageView imgWxCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgWxCheck == null) {
        break missingId;
      }

      id = R.id.imgZfbCheck;
      ImageView imgZfbCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgZfbCheck == null) {
        break missingId;
      }

      id = R.id.ll_ali_pay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_wx_pay;
      LinearLayout llWxPay = ViewBindings.findChildViewById(rootView, id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // Each lookup's result type is fixed by the field's declared type; a view with this id of
      // another class throws ClassCastException rather than reaching the missing-id branch.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPriceBot;
      TextView tvPriceBot = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBot == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast means bind accepts only a
      // RelativeLayout root.
      return new ActivityVippageBinding((RelativeLayout) rootView, btnBuyVip, imgWxCheck,
          imgZfbCheck, llAliPay, llBuy, llWxPay, rvList, tabLayout, topLayout, tvContent,
          tvPriceBot, viewPager);
    }
    // getResourceName turns the numeric id back into a readable name, e.g.
    // "com.solleza.ziyyy:id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resolved name, so callers cannot tell this case
    // from other null failures by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
