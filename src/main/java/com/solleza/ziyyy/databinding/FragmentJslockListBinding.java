/*
 * Binds the fragment_jslock_list layout: a RelativeLayout root holding a SmartRefreshLayout with a
 * MaterialHeader and BallPulseFooter, a RecyclerView, two ImageViews, a LinearLayout and two text
 * views. bind looks up nine ids in a fixed order, while the root field is not looked up at all but
 * taken from the bound view itself. inflate builds the tree and delegates to bind, and the private
 * constructor receives only references that were found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentJslockListBinding implements ViewBinding {
  /**
   * Same object as the root field below; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BallPulseFooter footer;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final ImageView imgNodata;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final SmartRefreshLayout rechargeDetailsSmart;

  @NonNull
  public final RecyclerView recylerView;

  /**
   * Not found by id: bind casts the passed root to RelativeLayout and stores it here, so this
   * field and getRoot refer to one view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final AppCompatTextView tvTop;

  private FragmentJslockListBinding(@NonNull RelativeLayout rootView,
      @NonNull BallPulseFooter footer, @NonNull MaterialHeader header, @NonNull ImageView imgNodata,
      @NonNull ImageView ivAdd, @NonNull LinearLayout llNo,
      @NonNull SmartRefreshLayout rechargeDetailsSmart, @NonNull RecyclerView recylerView,
      @NonNull RelativeLayout root, @NonNull TextView tvNoData,
      @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.imgNodata = imgNodata;
    this.ivAdd = ivAdd;
    this.llNo = llNo;
    this.rechargeDetailsSmart = rechargeDetailsSmart;
    this.recylerView = recylerView;
    this.root = root;
    this.tvNoData = tvNoData;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJslockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJslockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's RelativeLayout; attaching happens below and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jslock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJslockListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it names the missing view.
      id = R.id.footer;
      BallPulseFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_nodata;
      ImageView imgNodata = ViewBindings.findChildViewById(rootView, id);
      if (imgNodata == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_no;
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      // The field name differs from the layout id recharge_details_smart, which is the name to
      // search for in the XML.
      id = R.id.recharge_details_smart;
      SmartRefreshLayout rechargeDetailsSmart = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDetailsSmart == null) {
        break missingId;
      }

      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast as is. A root that is not a RelativeLayout
      // throws ClassCastException here, before tvNoData and tvTop are looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTop;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as root, so both fields hold the same
      // instance.
      return new FragmentJslockListBinding((RelativeLayout) rootView, footer, header, imgNodata,
          ivAdd, llNo, rechargeDetailsSmart, recylerView, root, tvNoData, tvTop);
    }
    // Example: if footer, header and img_nodata are found but ivAdd is not, id holds R.id.ivAdd
    // and the message names ivAdd; no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
