/*
 * Static Glide shortcuts for circular and rounded-corner images; the caller's context ties each
 * request to its lifecycle.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 说明：图片加载（Glide）
 */
public class ImageLoaderManager {
    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        // Takes a drawable resource id instead of a url.
        Glide.with(context).load(resId).transform(new CircleCrop()).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CircleCrop()).into(imageView);
    }

    /**
     * @param radius 圆角，单位dp
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs first, so the corners are rounded on the cropped image; a radius of 8 dp
        // at density 3 becomes (int)24.5 = 24 pixels.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners((int) DensityUtil.dp2px(context, radius))).into(imageView);
    }
}
