/*
 * Binds the activity_sleepreport_list layout, a list screen with a refresh container, a footer and
 * header, a RecyclerView and a no-data block, to typed fields. Both inflate methods inflate
 * detached, optionally add the root to a parent, and then call bind. bind resolves eight required
 * children in a fixed order and returns an instance only when all of them exist. If any is absent
 * it throws with that view's resource name. The private constructor only stores references, so
 * bind is the single place where presence and root type are checked.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySleepreportListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BallPulseFooter footer;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final ImageView imgNodata;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final SmartRefreshLayout rechargeDetailsSmart;

  @NonNull
  public final RecyclerView recylerView;

  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView tvNoData;

  private ActivitySleepreportListBinding(@NonNull RelativeLayout rootView,
      @NonNull BallPulseFooter footer, @NonNull MaterialHeader header,
      @NonNull ImageView imgNodata, @NonNull LinearLayout llNo,
      @NonNull SmartRefreshLayout rechargeDetailsSmart, @NonNull RecyclerView recylerView,
      @NonNull View topLayout, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.imgNodata = imgNodata;
    this.llNo = llNo;
    this.rechargeDetailsSmart = rechargeDetailsSmart;
    this.recylerView = recylerView;
    this.topLayout = topLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepreportListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is for callers that attach the root themselves; the returned binding's
    // getRoot() is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepreportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the RelativeLayout root and not the parent, which
    // bind's cast at the end depends on.
    View root = inflater.inflate(R.layout.activity_sleepreport_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepreportListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so only that view is reported; e.g. if both footer
      // and tvNoData were absent, the message would name footer alone.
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

      id = R.id.ll_no;
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.recharge_details_smart;
      // The declared type comes from the layout; if the view with this id is of another class, the
      // generic lookup fails with ClassCastException instead of breaking out.
      SmartRefreshLayout rechargeDetailsSmart = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDetailsSmart == null) {
        break missingId;
      }

      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast then requires the layout root
      // itself to be a RelativeLayout.
      return new ActivitySleepreportListBinding((RelativeLayout) rootView, footer, header,
          imgNodata, llNo, rechargeDetailsSmart, recylerView, topLayout, tvNoData);
    }
    // The local missingId shares its name with the block label, which Java allows because labels
    // and variables live in separate namespaces; id here holds the last id tried, which is the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
