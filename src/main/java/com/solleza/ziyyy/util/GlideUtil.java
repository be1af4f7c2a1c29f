/*
 * Static Glide helpers that load a URL into an ImageView with one of four looks: plain centre
 * crop, rounded corners, a downscale blur, or a circle. Each call ties the request to the view
 * through Glide.with(iv), so the load follows that view's lifecycle. The blur look uses the
 * private DownscaleBlur transformation. Its equals, hashCode and disk cache key all derive from
 * its factor, so cached results for different factors stay apart.
 */
package com.solleza.ziyyy.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Image loading over Glide.
 */
public class GlideUtil {
    private GlideUtil() {
    }

    public static void GlideImageDefault(String url, ImageView iv) {
        Glide.with(iv).load(url).centerCrop().into(iv);
    }

    /**
     * Rounded corners; radius is in dp.
     */
    public static void GlideImageDefault(String url, ImageView iv, int radius) {
        // Converts dp to pixels with the screen density, rounded and kept at least 1; for example
        // 8 dp at density 2.75 gives 22 px, and 0 dp still gives 1.
        int px = Math.max(1, Math.round(radius * iv.getResources().getDisplayMetrics().density));
        Glide.with(iv).load(url).transform(new CenterCrop(), new RoundedCorners(px)).into(iv);
    }

    /**
     * A strongly blurred copy, for a page background.
     */
    public static void GlideLocalImgBlur(String url, ImageView iv) {
        // Centre crop runs first, so the blur shrinks the cropped bitmap; a factor of 16 turns a
        // 1080 by 1920 result into 67 by 120.
        Glide.with(iv).load(url).transform(new CenterCrop(), new DownscaleBlur(16)).into(iv);
    }

    public static void GlideCircularImg(String url, ImageView iv) {
        Glide.with(iv).load(url).transform(new CircleCrop()).into(iv);
    }

    /**
     * Blurs by shrinking the bitmap by factor with filtering; the view scales it back up.
     */
    private static final class DownscaleBlur extends BitmapTransformation {
        private static final String ID = "com.solleza.ziyyy.util.GlideUtil.DownscaleBlur";
        private final int factor;

        DownscaleBlur(int factor) {
            this.factor = factor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Integer division with a floor of 1 keeps both sizes valid for tiny inputs: a bitmap
            // 10 pixels wide with factor 16 becomes 1 pixel wide.
            int w = Math.max(1, toTransform.getWidth() / factor);
            int h = Math.max(1, toTransform.getHeight() / factor);
            return Bitmap.createScaledBitmap(toTransform, w, h, true);
        }

        @Override
        public boolean equals(Object o) {
            // Equality on the factor alone lets Glide treat two blurs of the same strength as one
            // transformation when it builds cache keys.
            return o instanceof DownscaleBlur && ((DownscaleBlur) o).factor == factor;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + factor;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key text joins ID and factor, so factor 16 and factor 8 write different bytes
            // and their disk-cached results stay separate.
            messageDigest.update((ID + factor).getBytes(StandardCharsets.UTF_8));
        }
    }
}
