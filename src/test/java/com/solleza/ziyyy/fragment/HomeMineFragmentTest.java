/*
 * Covers the Mine tab and the dialogs it opens, acting through the real MainActivity. openMineTab
 * resets dialog history, starts the main screen, selects the fourth tab and returns the visible
 * HomeMineFragment. Results are read from SPUtils (token, nickname, flags), from toasts and from
 * the comma-joined URL log in CApplication. One test swaps the backend.url system property for a
 * local HttpServer and restores it in finally.
 */
package com.solleza.ziyyy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.mobileutil.MobileLoginUtil;
import com.calbevik.common.util.SPUtils;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.solleza.ziyyy.activity.MainActivity;
import com.solleza.ziyyy.activity.VipActivity;
import com.solleza.ziyyy.dialog.CheckPhoneNumberDialog;
import com.solleza.ziyyy.dialog.TeenagerModeDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import stub.backend.BackendStub;

/** The Mine tab: sign in (visitor, phone), sign out, account deletion, teenager mode; the phone-number check on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest extends WithBackend {
    private MainActivity main;

    /**
     * Dialogs are reset before startMain so that dialogs opened on start, such as the phone-number
     * check, count as this test's.
     */
    private HomeMineFragment openMineTab() throws Exception {
        ShadowDialog.reset();
        main = AppHost.startMain();
        main.findViewById(com.solleza.ziyyy.R.id.home_tab4).performClick();
        return AppHost.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMineFragment && f.isVisible()).map(f -> (HomeMineFragment) f)
                .findFirst().orElse(null));
    }

    /**
     * An empty token means signed out.
     */
    private static String token() {
        return SPUtils.getParam("token", "").toString();
    }

    /**
     * Each logged URL is followed by a comma, so adding it avoids matching a longer URL that
     * merely starts with this one.
     */
    private static boolean sent(String url) {
        return CApplication.getInstance().urls.contains(url + ",");
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void visitorLoginStoresTheTokenAndShowsTheNicknameAndSignOutClearsIt() throws Exception {
        HomeMineFragment mine = openMineTab();
        assertEquals("未登录", mine.binding.tvNickname.getText().toString());

        mine.binding.llTopLogin.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        click(login, R.id.tv_tourist_login);
        // Without the privacy box ticked, the visitor login only shows the consent toast.
        assertEquals("consent comes first", "请阅读并同意用户协议与用户协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.img_privacy);
        click(login, R.id.tv_tourist_login);
        AppHost.waitFor(() -> !token().isEmpty() && !login.isShowing());
        // After the login dialog closes, no receiver may remain for the WeChat refresh intent.
        assertFalse("the closed dialog keeps no receiver", shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
        String nickname = SPUtils.getParam("nickname", "").toString();
        assertTrue(nickname.startsWith("游客"));
        assertEquals(nickname, mine.binding.tvNickname.getText().toString());
        AppHost.waitFor(() -> mine.binding.llBind.getVisibility() == View.VISIBLE);
        assertEquals("开通会员，解锁更多特权", mine.binding.tvVip.getText().toString());

        mine.binding.llLogout.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_enter);
        AppHost.waitFor(() -> token().isEmpty());
        assertEquals("未登录", mine.binding.tvNickname.getText().toString());
        assertEquals(View.GONE, mine.binding.llLogout.getVisibility());
        assertTrue(sent("https://qjj.sleepapp.example/yg-api/wechatApp/userLogout"));
    }

    @Test
    public void accountDeletionGoesOverHttpsAndSignsOut() throws Exception {
        // Signed in before the tab opens, so the delete request runs with a token.
        AppHost.signIn("13700137000");
        HomeMineFragment mine = openMineTab();
        mine.binding.llLogOff.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_enter);
        AppHost.waitFor(() -> token().isEmpty());
        assertTrue(sent("https://qjj.sleepapp.example/yg-api/wechatApp/deleteUser"));
    }

    @Test
    public void phoneLoginWorksWithTheCodeSentAndRefusesAWrongOrEmptyNumber() throws Exception {
        HomeMineFragment mine = openMineTab();
        // Signed out, buying on the VIP page opens the phone login dialog instead of paying.
        mine.binding.tvBuyVip.performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        VipActivity shop = Robolectric.buildActivity(VipActivity.class, vip).setup().get();
        AppHost.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) shop.findViewById(R.id.rv_list)).getAdapter());
        shop.findViewById(R.id.btn_buy_vip).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        assertNotNull(phone.findViewById(R.id.et_phone_number));
        click(phone, R.id.img_privacy);

        click(phone, R.id.tv_get_code);
        // An empty number fails the length check first; an 11-digit number with a wrong prefix
        // fails the format check next.
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone_number, "12345678901");
        click(phone, R.id.tv_get_code);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        String mobile = "13800138000";
        type(phone, R.id.et_phone_number, mobile);
        click(phone, R.id.tv_get_code);
        AppHost.waitFor(() -> "验证码已发送，五分钟内有效".equals(ShadowToast.getTextOfLatestToast()));
        type(phone, R.id.et_sms_code, BackendStub.smsCode(mobile));
        click(phone, R.id.tv_login);
        AppHost.waitFor(() -> !phone.isShowing());
        assertFalse(token().isEmpty());
        // The nickname is 用户 plus the number's last four digits: 13800138000 gives 8000.
        assertEquals("用户8000", SPUtils.getParam("nickname", ""));
        assertTrue(sent("https://api.example/yg-api/login/sendSmsCode") && sent("https://api.example/yg-api/login/mobile"));
    }

    @Test
    public void phoneLoginReportsAFailureForAReplyCodeOtherThan200Or500() throws Exception {
        // Port 0 picks a free port. Every path answers HTTP 200 with a body code of 403, so the
        // failure must come from the body's code alone.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":403,\"message\":\"验证码已过期\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String backend = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // A one-element array lets the anonymous listener set the flag the waitFor reads.
            boolean[] failed = {false};
            MobileLoginUtil.phoneNumberLogin(RuntimeEnvironment.getApplication(), "com.solleza.ziyyy", "123456", "13800138000", "app",
                    new MobileLoginUtil.OnPhoneNumberLoginListener() {
                        public void onSuccess() {
                        }

                        public void onError() {
                            failed[0] = true;
                        }
                    });
            AppHost.waitFor(() -> failed[0]);
        } finally {
            System.setProperty("backend.url", backend);
            server.stop(0);
        }
    }

    @Test
    public void teenagerModeTurnsOnAndOffOnlyWithTheSameCode() throws Exception {
        HomeMineFragment mine = openMineTab();
        // Code 1234 turns the mode on, a different code is refused and leaves it on, and 1234
        // again turns it off.
        for (String[] step : new String[][]{{"1234", "青少年模式开启~"}, {"5678", "密码输入错误~"}, {"1234", "青少年模式关闭~"}}) {
            mine.binding.llYong.performClick();
            TeenagerModeDialog dialog = (TeenagerModeDialog) ShadowDialog.getLatestDialog();
            ViewGroup boxes = dialog.findViewById(com.solleza.ziyyy.R.id.vfInput);
            for (int i = 0; i < 4; i++) {
                ((EditText) boxes.getChildAt(i)).setText(step[0].substring(i, i + 1));
            }
            click(dialog, com.solleza.ziyyy.R.id.tvConfirm);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            // yong_user_key is expected true after every step except the switch-off.
            assertEquals(!step[1].equals("青少年模式关闭~"), SPUtils.getParam("yong_user_key", false));
            dialog.dismiss();
        }
        // Switching off clears the stored teenager password.
        assertEquals("", SPUtils.getParam("teenagerModePassword", ""));
    }

    @Test
    public void mainScreenAsksForAValidPhoneNumberOnTheYingyongbaoChannel() throws Exception {
        openMineTab();
        CheckPhoneNumberDialog dialog = (CheckPhoneNumberDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CheckPhoneNumberDialog).findFirst().orElse(null);
        // A 10-digit number starting with 2 is refused and the dialog stays open.
        type(dialog, com.solleza.ziyyy.R.id.etInputPhone, "2380013800");
        click(dialog, com.solleza.ziyyy.R.id.tvConfirm);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        type(dialog, com.solleza.ziyyy.R.id.etInputPhone, "13800138000");
        click(dialog, com.solleza.ziyyy.R.id.tvConfirm);
        assertFalse(dialog.isShowing());
        // Only after a valid number is the input_phone_number flag stored as true.
        assertEquals(true, SPUtils.getParam("input_phone_number", false));
    }
}
