/*
 * Binds the four required children of the activity_listenwh layout, a TabLayout, a ViewPager2, an
 * ImageView and a LinearLayout, to typed fields under a RelativeLayout root. The inflate overloads
 * build the layout and delegate to bind. bind either returns a fully populated instance or throws,
 * naming the first id it could not find.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityListenwhBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView listenwhBg;

    @NonNull
    public final LinearLayout llListBg;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityListenwhBinding(@NonNull RelativeLayout rootView, @NonNull ImageView listenwhBg,
                                    @NonNull LinearLayout llListBg, @NonNull TabLayout tabLayout,
                                    @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.listenwhBg = listenwhBg;
        this.llListBg = llListBg;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListenwhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListenwhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false here so the call returns the layout's root, which bind needs;
        // attaching is done separately.
        View root = inflater.inflate(R.layout.activity_listenwh, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListenwhBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // The labeled block is left only by a break after a failed lookup or by the return at its
        // end.
        missingId: {
            id = R.id.listenwh_bg;
            ImageView listenwhBg = ViewBindings.findChildViewById(rootView, id);
            if (listenwhBg == null) {
                break missingId;
            }

            id = R.id.ll_list_bg;
            LinearLayout llListBg = ViewBindings.findChildViewById(rootView, id);
            if (llListBg == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a
            // RelativeLayout; this happens only after all four lookups succeed.
            return new ActivityListenwhBinding((RelativeLayout) rootView, listenwhBg, llListBg, tabLayout,
                    viewPager);
        }
        // Example: if listenwh_bg and ll_list_bg are found but tab_layout is not, id is
        // R.id.tab_layout and the message ends with its resource name in package:id/tab_layout
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
