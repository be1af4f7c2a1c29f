/*
 * Stand-in for the Aliyun device-risk SDK (net.security.device.api.SecurityDevice), a service that is
 * not rebuilt here. init finishes at once with the SDK's success code; the device token is made on
 * this device from its ANDROID_ID and the app key, so the same device always gives the same token.
 */
package net.security.device.api;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityDevice {

    /** The SDK's success code, for init and for a token. */
    public static final int CODE_SUCCESS = 10000;
    /** Returned by getDeviceToken before init. */
    public static final int CODE_NOT_INIT = 10001;

    private static final SecurityDevice INSTANCE = new SecurityDevice();
    private volatile String token;

    private SecurityDevice() {
    }

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, SecurityInitListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        token = sha256(androidId + "|" + appKey);
        if (listener != null) {
            listener.onInitFinish(CODE_SUCCESS);
        }
    }

    public SecurityToken getDeviceToken() {
        String t = token;
        return t == null ? new SecurityToken(CODE_NOT_INIT, null) : new SecurityToken(CODE_SUCCESS, t);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
