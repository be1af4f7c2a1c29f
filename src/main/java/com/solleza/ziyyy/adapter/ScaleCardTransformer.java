/*
 * ViewPager2 page transformer that shrinks off-centre pages, shifts them toward the centre page
 * and raises the centre page above its neighbours. Pages more than one page away from centre are
 * made fully transparent.
 */
package com.solleza.ziyyy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleCardTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.85f; // 侧面页面的最小缩放比例
    /**
     * With MIN_ALPHA at 1.0 the alpha formula below always gives 1, so visible pages never fade.
     */
    private static final float MIN_ALPHA = 1.0f; // 侧面页面的最小透明度（0~1，1 为完全不透明）
    private static final float CARD_SPACING_RATIO = 0.2f; // 卡片间距比例（侧面页面宽度的 20%）

    @Override
    public void transformPage(@NonNull View page, float position) {
        // 获取页面容器宽度
        int pageWidth = page.getWidth();

        if (position < -1) {
            // 页面完全在左侧不可见
            page.setAlpha(0f);
        } else if (position <= 1) {
            // 页面在可见范围内（-1 到 1）
            // 计算缩放比例：中间页面（position=0）最大（1.0），两侧（position=±1）最小（MIN_SCALE）
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
            // 计算透明度：侧面页面渐隐
            float alpha = Math.max(MIN_ALPHA, 1 - Math.abs(position) * (1 - MIN_ALPHA));

            // 计算位移：保持卡片间距
            float translationX;
            // Example: at position -0.5 the scale is 1 - 0.5 * 0.15 = 0.925. A 1000-pixel page
            // then moves 1000 * 0.075 * 0.5 + 1000 * 0.2 * 0.5 = 37.5 + 100 = 137.5 pixels right,
            // and a page at +0.5 moves the same distance left.
            if (position < 0) {
                // 左侧页面：向右位移 + 间距补偿（缩小后的偏移）
                translationX = pageWidth * (1 - scale) * 0.5f + pageWidth * CARD_SPACING_RATIO * Math.abs(position);
            } else {
                // 右侧页面：向左位移 - 间距补偿
                translationX = -pageWidth * (1 - scale) * 0.5f - pageWidth * CARD_SPACING_RATIO * Math.abs(position);
            }

            // 应用变换
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationX(translationX);
            page.setAlpha(alpha);

            // 设置页面层级（中间页面在上层）
            page.setTranslationZ(1 - Math.abs(position));
        } else {
            // 页面完全在右侧不可见
            page.setAlpha(0f);
        }
    }
}
