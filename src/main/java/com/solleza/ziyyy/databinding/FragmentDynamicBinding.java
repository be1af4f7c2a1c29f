/*
 * Binds the fragment_dynamic layout. Its LinearLayout root holds a SmartRefreshLayout with a
 * MaterialHeader and a BallPulseFooter, a RecyclerView, and an ImageView, a LinearLayout and a
 * TextView. inflate creates the tree unattached, optionally adds it to a parent, and hands it to
 * bind. bind resolves seven children by ID, reuses the root itself for the root field, and throws
 * naming the first missing ID; otherwise it passes everything to the private constructor.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentDynamicBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Not a separate view: bind fills it from the cast root, so it always equals rootView and can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvNoData;

  private FragmentDynamicBinding(@NonNull LinearLayout rootView, @NonNull BallPulseFooter footer,
      @NonNull MaterialHeader header, @NonNull ImageView imgNodata, @NonNull LinearLayout llNo,
      @NonNull SmartRefreshLayout rechargeDetailsSmart, @NonNull RecyclerView recylerView,
      @NonNull LinearLayout root, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.imgNodata = imgNodata;
    this.llNo = llNo;
    this.rechargeDetailsSmart = rechargeDetailsSmart;
    this.recylerView = recylerView;
    this.root = root;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Each break exits with id set to the ID that was not found, skipping the return.
    missingId: {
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
      // Declared as SmartRefreshLayout, so the view under recharge_details_smart must be that type
      // or the assignment throws ClassCastException.
      SmartRefreshLayout rechargeDetailsSmart = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDetailsSmart == null) {
        break missingId;
      }

      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      // No lookup or null check here: the cast root fills the root field, and a non-LinearLayout
      // root would throw ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentDynamicBinding((LinearLayout) rootView, footer, header, imgNodata, llNo,
          rechargeDetailsSmart, recylerView, root, tvNoData);
    }
    // Only IDs from the lookups can reach here, since root is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
