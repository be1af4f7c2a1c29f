/*
 * Binds seven required children of the activity_mine layout to typed fields under a LinearLayout
 * root: five LinearLayouts, a FrameLayout and a TextView. The inflate overloads create the tree
 * and pass its root to bind. bind resolves the ids in a fixed order and constructs the instance
 * only when all are found. A lookup that finds nothing ends binding with an exception naming that
 * id.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ActivityMineBinding implements ViewBinding {
    /**
     * The root here is a LinearLayout, so getRoot returns LinearLayout and bind casts the root to
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llUpdateApk;

    @NonNull
    public final LinearLayout llUserAgreement;

    @NonNull
    public final LinearLayout llUserFeedback;

    @NonNull
    public final LinearLayout llUserPrivacy;

    @NonNull
    public final FrameLayout nativeAdView;

    @NonNull
    public final TextView tvAppViersionName;

    /**
     * Reached only from bind, with every argument non-null.
     */
    private ActivityMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAbout,
                                @NonNull LinearLayout llUpdateApk, @NonNull LinearLayout llUserAgreement,
                                @NonNull LinearLayout llUserFeedback, @NonNull LinearLayout llUserPrivacy,
                                @NonNull FrameLayout nativeAdView, @NonNull TextView tvAppViersionName) {
        this.rootView = rootView;
        this.llAbout = llAbout;
        this.llUpdateApk = llUpdateApk;
        this.llUserAgreement = llUserAgreement;
        this.llUserFeedback = llUserFeedback;
        this.llUserPrivacy = llUserPrivacy;
        this.nativeAdView = nativeAdView;
        this.tvAppViersionName = tvAppViersionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false so the result is the layout root, not parent, which bind requires.
        View root = inflater.inflate(R.layout.activity_mine, parent, false);
        // parent must be non-null when this is true; the root is added before bind runs, so it
        // remains attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Leaving this block by break skips the return, so the code below runs only for a failed
        // lookup.
        missingId: {
            // Lookups start with ll_about and end with tv_app_viersion_name; when several are
            // absent, the earliest in this order is reported.
            id = R.id.ll_about;
            LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.ll_update_apk;
            LinearLayout llUpdateApk = ViewBindings.findChildViewById(rootView, id);
            if (llUpdateApk == null) {
                break missingId;
            }

            id = R.id.ll_user_agreement;
            LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llUserAgreement == null) {
                break missingId;
            }

            id = R.id.ll_user_feedback;
            LinearLayout llUserFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llUserFeedback == null) {
                break missingId;
            }

            id = R.id.ll_user_privacy;
            LinearLayout llUserPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (llUserPrivacy == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.tv_app_viersion_name;
            TextView tvAppViersionName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppViersionName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all seven lookups; a root of another
            // class throws ClassCastException.
            return new ActivityMineBinding((LinearLayout) rootView, llAbout, llUpdateApk, llUserAgreement,
                    llUserFeedback, llUserPrivacy, nativeAdView, tvAppViersionName);
        }
        // Example: if ll_about through native_ad_view are found but tv_app_viersion_name is not,
        // id is R.id.tv_app_viersion_name and the message ends with a name of the form
        // package:id/tv_app_viersion_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
