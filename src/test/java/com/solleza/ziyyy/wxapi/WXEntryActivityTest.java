package com.solleza.ziyyy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbevik.common.CApplication;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.SPUtils;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** WeChat sign-in's return to the app: the code that WeChat hands back, exchanged by the backend for the app's token. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends WithBackend {
    /** WeChat's answer to the sign-in request, as WeChat hands it to the entry screen; the last LoginListener call. */
    private static String authorize(String code) throws InterruptedException {
        String[] result = {null};
        CApplication.getInstance().setLoginListener(new LoginListener() {
            public void LoginSuccess() {
                result[0] = "success";
            }

            public void LoginFail() {
                result[0] = "fail";
            }
        });
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        return AppHost.waitFor(() -> result[0]);
    }

    @Test
    public void theBackendExchangesTheCodeOverHttpsAndTheUserIsSignedIn() throws Exception {
        assertEquals("success", authorize("wx-code-1"));
        assertFalse(SPUtils.getParam("token", "").toString().isEmpty());
        assertTrue(CApplication.getInstance().isLogin);
        assertTrue(CApplication.getInstance().urls.contains("https://api.example/yg-api/wechatApp/getAccessToken,"));
    }

    @Test
    public void aFailedExchangeLeavesTheUserSignedOut() throws Exception {
        String backend = System.getProperty("backend.url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("backend.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            assertEquals("fail", authorize("wx-code-2"));
        } finally {
            System.setProperty("backend.url", backend);
        }
        assertFalse(CApplication.getInstance().isLogin);
    }
}
