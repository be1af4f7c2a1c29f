/*
 * Applies shared styling to a SmartRefreshLayout and to its optional Material header and
 * ball-pulse footer, using colors resolved from app resources. A null header or footer is skipped,
 * but the layout itself must be non-null.
 */
package com.solleza.ziyyy.util;

import androidx.core.content.ContextCompat;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.UpSleepApplication;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshInitUtils {
    public static void initFresh(SmartRefreshLayout refreshLayout, MaterialHeader header, BallPulseFooter footer){
        // 配置Header样式
        if (header != null) {
            // The colors are resolved through the application instance, so it must already exist
            // when this runs.
            header.setColorSchemeColors(ContextCompat.getColor(UpSleepApplication.getInstance(), R.color._8A8A8A));
            header.setShowBezierWave(true);
            header.setPrimaryColors(ContextCompat.getColor(UpSleepApplication.getInstance(), R.color.transpant));
        }

        // 配置Footer样式
        if (footer != null) {
            footer.setPrimaryColors(ContextCompat.getColor(UpSleepApplication.getInstance(), R.color._8A8A8A));
        }

        // 配置SmartRefreshLayout的行为
        refreshLayout.setEnableScrollContentWhenRefreshed(true); // 刷新完成时是否滚动内容显示新数据
        // With header translation off, the content stays in place while the header is pulled down
        // over it.
        refreshLayout.setEnableHeaderTranslationContent(false); // 下拉Header时内容是否跟随平移
    }
}
