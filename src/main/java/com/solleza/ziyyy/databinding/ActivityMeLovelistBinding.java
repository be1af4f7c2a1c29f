/*
 * Binds the activity_me_lovelist layout to typed fields under a RelativeLayout root. The fields
 * hold a SmartRefreshLayout, a MaterialHeader, a BallPulseFooter, a RecyclerView, a LinearLayout,
 * an ImageView, a WebView and a topLayout view. inflate hands the new root to bind. bind finds
 * each child by id in a fixed order and builds the instance only when every lookup succeeds.
 * Otherwise it throws with the first id that could not be found.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMeLovelistBinding implements ViewBinding {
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

    /**
     * Same object as rootView, obtained by casting the root rather than by an id lookup.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Typed as plain View, so bind accepts any view class under R.id.topLayout and callers get no
     * narrower type.
     */
    @NonNull
    public final View topLayout;

    @NonNull
    public final WebView webview;

    /**
     * Called only from bind once all eight lookups have returned views and the root cast has
     * succeeded.
     */
    private ActivityMeLovelistBinding(@NonNull RelativeLayout rootView, @NonNull BallPulseFooter footer,
                                      @NonNull MaterialHeader header, @NonNull ImageView imgNodata,
                                      @NonNull LinearLayout llNo, @NonNull SmartRefreshLayout rechargeDetailsSmart,
                                      @NonNull RecyclerView recylerView, @NonNull RelativeLayout root,
                                      @NonNull View topLayout, @NonNull WebView webview) {
        this.rootView = rootView;
        this.footer = footer;
        this.header = header;
        this.imgNodata = imgNodata;
        this.llNo = llNo;
        this.rechargeDetailsSmart = rechargeDetailsSmart;
        this.recylerView = recylerView;
        this.root = root;
        this.topLayout = topLayout;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeLovelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeLovelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root even when a parent is
        // given.
        View root = inflater.inflate(R.layout.activity_me_lovelist, parent, false);
        // Requires a non-null parent when true; the root is added before binding, so it stays
        // attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeLovelistBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Each break jumps past the return to the throw, with id still set to the lookup that
        // failed.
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
            SmartRefreshLayout rechargeDetailsSmart = ViewBindings.findChildViewById(rootView, id);
            if (rechargeDetailsSmart == null) {
                break missingId;
            }

            id = R.id.recylerView;
            RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
            if (recylerView == null) {
                break missingId;
            }

            // The root needs no lookup. The cast throws ClassCastException if the layout root is
            // not a RelativeLayout, and this happens before topLayout and webview are checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.topLayout;
            // Any View subclass passes here since the target type is View; only absence fails.
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            return new ActivityMeLovelistBinding((RelativeLayout) rootView, footer, header, imgNodata, llNo,
                    rechargeDetailsSmart, recylerView, root, topLayout, webview);
        }
        // Example: if every lookup through recylerView and topLayout succeeds but webview does
        // not, id is R.id.webview and the message ends with a name of the form package:id/webview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
