/*
 * Static helpers over the system clipboard: write a plain-text clip, read the first item's text,
 * or clear by writing an empty clip.
 */
package com.solleza.ziyyy.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class CopyUtil {
    // 文本复制到粘贴板功能
    public static void copy(Context context, String data) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is left null.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, data));
    }

    // 获取粘贴板数据
    public static String getCopyText(Context context) {
        if (context == null) return "";
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null) return "";
        // Only the first item is read; an item without text, such as a URI, gives an empty string.
        if (clipData.getItemCount() > 0 && !TextUtils.isEmpty(clipData.getItemAt(0).getText())) {
            return clipData.getItemAt(0).getText().toString();
        } else {
            return "";
        }
    }

    // 清除粘贴板数据
    public static void clearClipboard(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clears by writing an empty plain-text clip rather than removing the clip.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
    }
}
