/*
 * Exposes an object to WebView JavaScript whose onBack call finishes the hosting screen when the
 * given context is an Activity.
 */
package com.calbevik.common.util

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

class JavascriptUtils(context: Context, web: WebView) {

    private var mContext: Context = context
    private var mWebView: WebView = web

    @JavascriptInterface
    fun onBack() {
        (mContext as? Activity)?.finish()
    }
}
