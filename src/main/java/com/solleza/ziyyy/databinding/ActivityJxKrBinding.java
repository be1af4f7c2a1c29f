/*
 * Binds the views of the activity_jx_kr layout, whose root is a RelativeLayout, to typed final
 * fields so callers need no findViewById calls. Either inflate overload inflates the layout and
 * hands the new root to bind. bind looks up each required child by id in a fixed order and only
 * then calls the private constructor. A failed lookup stops the whole binding with an exception
 * naming that id, so a returned instance has every field set. The instance holds only view
 * references and shares no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityJxKrBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BallPulseFooter footer;

    @NonNull
    public final MaterialHeader header;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgNodata;

    @NonNull
    public final LinearLayout llNo;

    @NonNull
    public final SmartRefreshLayout rechargeDetailsSmart;

    @NonNull
    public final RecyclerView recylerView;

    /**
     * Refers to the same object as rootView; bind casts the root itself rather than searching for
     * a child with this id.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvTopName;

    @NonNull
    public final TextView tvTopTips;

    @NonNull
    public final TextView tvType1;

    @NonNull
    public final TextView tvType2;

    @NonNull
    public final TextView tvType3;

    @NonNull
    public final WebView webview;

    private ActivityJxKrBinding(@NonNull RelativeLayout rootView, @NonNull BallPulseFooter footer,
                                @NonNull MaterialHeader header, @NonNull ImageView imgIcon, @NonNull ImageView imgNodata,
                                @NonNull LinearLayout llNo, @NonNull SmartRefreshLayout rechargeDetailsSmart,
                                @NonNull RecyclerView recylerView, @NonNull RelativeLayout root,
                                @NonNull LinearLayout topLayout, @NonNull TextView tvPoints, @NonNull TextView tvTopName,
                                @NonNull TextView tvTopTips, @NonNull TextView tvType1, @NonNull TextView tvType2,
                                @NonNull TextView tvType3, @NonNull WebView webview) {
        this.rootView = rootView;
        this.footer = footer;
        this.header = header;
        this.imgIcon = imgIcon;
        this.imgNodata = imgNodata;
        this.llNo = llNo;
        this.rechargeDetailsSmart = rechargeDetailsSmart;
        this.recylerView = recylerView;
        this.root = root;
        this.topLayout = topLayout;
        this.tvPoints = tvPoints;
        this.tvTopName = tvTopName;
        this.tvTopTips = tvTopTips;
        this.tvType1 = tvType1;
        this.tvType2 = tvType2;
        this.tvType3 = tvType3;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJxKrBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater gives the root no LayoutParams from a container and leaves
        // it detached; the caller adds getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJxKrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root even when a parent
        // is given. With true it would return the parent, which bind would then search instead;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_jx_kr, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is absent the exception is thrown
        // with the root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityJxKrBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below; the block ends
        // in a return, so success never reaches the throw.
        missingId: {
            // Lookups run in this order, and only the first absent id is reported; later ids are
            // not checked once one fails.
            id = R.id.footer;
            // findChildViewById is generic, so the class is checked by a cast at this assignment;
            // a view of another class under this id throws ClassCastException rather than yielding
            // null.
            BallPulseFooter footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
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

            // The root is cast, not looked up. If the inflated root is not a RelativeLayout this
            // throws ClassCastException before topLayout and the later ids are checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvPoints;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }

            id = R.id.tvTopName;
            TextView tvTopName = ViewBindings.findChildViewById(rootView, id);
            if (tvTopName == null) {
                break missingId;
            }

            id = R.id.tvTopTips;
            TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTips == null) {
                break missingId;
            }

            id = R.id.tvType1;
            TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
            if (tvType1 == null) {
                break missingId;
            }

            id = R.id.tvType2;
            TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
            if (tvType2 == null) {
                break missingId;
            }

            id = R.id.tvType3;
            TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
            if (tvType3 == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            return new ActivityJxKrBinding((RelativeLayout) rootView, footer, header, imgIcon, imgNodata, llNo,
                    rechargeDetailsSmart, recylerView, root, topLayout, tvPoints, tvTopName, tvTopTips, tvType1,
                    tvType2, tvType3, webview);
        }
        // id still holds the value tried last. For example, if footer through tvType1 are found
        // but tvType2 is not, id is R.id.tvType2, and getResourceName returns a name of the form
        // package:id/tvType2 for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
