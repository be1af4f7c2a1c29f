/*
 * Binds thirteen required children of the activity_main layout to typed fields under a
 * RelativeLayout root. They include a FrameLayout, four CheckBox views, three ImageViews, a
 * LinearLayout, a RelativeLayout, two TextViews and a WebView. inflate creates the view tree and
 * passes its root to bind. bind resolves the ids in a fixed order and calls the private
 * constructor only when all are present. Otherwise it throws, naming the first id that was not
 * found, so it never returns a partly bound instance.
 */
package com.solleza.ziyyy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleza.ziyyy.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final CheckBox homeTab1;

    @NonNull
    public final CheckBox homeTab2;

    @NonNull
    public final CheckBox homeTab3;

    @NonNull
    public final CheckBox homeTab4;

    @NonNull
    public final ImageView imgSongCover;

    @NonNull
    public final ImageView imgSongList;

    @NonNull
    public final ImageView imgSongPlay;

    @NonNull
    public final LinearLayout llSongFloat;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView tvSongName;

    @NonNull
    public final TextView tvSongType;

    @NonNull
    public final WebView webview;

    /**
     * Private; bind is the only caller and passes a non-null view for every parameter.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
                                @NonNull CheckBox homeTab1, @NonNull CheckBox homeTab2, @NonNull CheckBox homeTab3,
                                @NonNull CheckBox homeTab4, @NonNull ImageView imgSongCover,
                                @NonNull ImageView imgSongList, @NonNull ImageView imgSongPlay,
                                @NonNull LinearLayout llSongFloat, @NonNull RelativeLayout rlBottom,
                                @NonNull TextView tvSongName, @NonNull TextView tvSongType,
                                @NonNull WebView webview) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.homeTab1 = homeTab1;
        this.homeTab2 = homeTab2;
        this.homeTab3 = homeTab3;
        this.homeTab4 = homeTab4;
        this.imgSongCover = imgSongCover;
        this.imgSongList = imgSongList;
        this.imgSongPlay = imgSongPlay;
        this.llSongFloat = llSongFloat;
        this.rlBottom = rlBottom;
        this.tvSongName = tvSongName;
        this.tvSongType = tvSongType;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used and nothing is attached, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root even when
        // parent is given; with true the inflater would return parent, which bind would then
        // search instead.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // parent must be non-null whenever attachToParent is true, and the root stays attached
        // even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Control reaches the statements after this block only through a break, so id then names
        // the failed lookup.
        missingId: {
            // The order here decides which id is reported when several are absent: fl_content is
            // checked first and webview last.
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.home_tab1;
            CheckBox homeTab1 = ViewBindings.findChildViewById(rootView, id);
            if (homeTab1 == null) {
                break missingId;
            }

            id = R.id.home_tab2;
            CheckBox homeTab2 = ViewBindings.findChildViewById(rootView, id);
            if (homeTab2 == null) {
                break missingId;
            }

            id = R.id.home_tab3;
            CheckBox homeTab3 = ViewBindings.findChildViewById(rootView, id);
            if (homeTab3 == null) {
                break missingId;
            }

            id = R.id.home_tab4;
            CheckBox homeTab4 = ViewBindings.findChildViewById(rootView, id);
            if (homeTab4 == null) {
                break missingId;
            }

            id = R.id.imgSongCover;
            ImageView imgSongCover = ViewBindings.findChildViewById(rootView, id);
            if (imgSongCover == null) {
                break missingId;
            }

            id = R.id.imgSongList;
            ImageView imgSongList = ViewBindings.findChildViewById(rootView, id);
            if (imgSongList == null) {
                break missingId;
            }

            id = R.id.imgSongPlay;
            ImageView imgSongPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgSongPlay == null) {
                break missingId;
            }

            id = R.id.llSongFloat;
            LinearLayout llSongFloat = ViewBindings.findChildViewById(rootView, id);
            if (llSongFloat == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.tvSongName;
            TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
            if (tvSongName == null) {
                break missingId;
            }

            id = R.id.tvSongType;
            TextView tvSongType = ViewBindings.findChildViewById(rootView, id);
            if (tvSongType == null) {
                break missingId;
            }

            id = R.id.webview;
            // The WebView type is checked by a cast at this assignment, so a view of another class
            // under this id throws ClassCastException, not the missing-view exception.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root that is not a
            // RelativeLayout is detected last, by ClassCastException.
            return new ActivityMainBinding((RelativeLayout) rootView, flContent, homeTab1, homeTab2, homeTab3,
                    homeTab4, imgSongCover, imgSongList, imgSongPlay, llSongFloat, rlBottom, tvSongName, tvSongType,
                    webview);
        }
        // Example: if every view up to rl_bottom is found but tvSongName is not, id is
        // R.id.tvSongName, and the message ends with a name of the form package:id/tvSongName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
