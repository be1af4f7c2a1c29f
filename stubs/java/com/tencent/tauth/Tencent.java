/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent), a sign-in service that is not rebuilt
 * here: a login attempt reports at once, through the listener, that QQ sign-in is not available.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {

    /** The error code the stand-in reports: QQ sign-in is not part of this build. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        // Ignores activity and scope and opens nothing, unlike the QQ SDK, which starts QQ's
        // authorization.
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ登录不可用", "QQ sign-in is not part of this build"));
        }
        return ERROR_NOT_AVAILABLE;
    }

    /** No login ever starts an activity, so there is never a result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
