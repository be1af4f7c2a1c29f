/*
 * Robolectric tests of the network layer. They cover ConvertUtil's handling of a parsed PublicData
 * by response code, and HttpBuiler's GET and POST requests with the accessToken header taken from
 * SPUtils. They also cover GenericsCallback parsing a response body into its type argument. A
 * fresh AppCompatActivity is built before each test and handed to ConvertUtil, which shows its
 * toasts and the login dialog.
 */
package com.calbevik.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.CApplication;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The network job's rules: the body parsed into the callback's type, ConvertUtil on each response
 * code, and the request HttpBuiler makes.
 */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Builds a response the way the server sends one: a LinkedHashMap keeps code, message and data
     * in order, then goes to JSON and back through Gson into PublicData.
     */
    private static PublicData result(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return new Gson().fromJson(new Gson().toJson(map), PublicData.class);
    }

    private Object convert(int code, String message, Object data) {
        return new ConvertUtil<>(activity).convert(result(code, message, data));
    }

    @Test
    public void code200GivesTheData() {
        // Code 200 returns the data field unchanged.
        assertEquals("payload", convert(200, "ok", "payload"));
    }

    @Test
    public void code10000SignsOutAndAsksForLogin() {
        SPUtils.setParam("token", "abc");
        SPUtils.setParam("isVip", true);
        SPUtils.setParam("nickname", "me");

        // Code 10000 returns null and clears the saved sign-in: token and nickname become empty
        // and isVip false. The message is then toasted and a LoginDialog is shown.
        assertNull(convert(10000, "登录已失效", "payload"));

        assertEquals("", SPUtils.getParam("token", "x"));
        assertEquals(false, SPUtils.getParam("isVip", true));
        assertEquals("", SPUtils.getParam("nickname", "x"));
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void otherCodesToastTheirMessage() {
        SPUtils.setParam("token", "abc");
        // A null message falls back to a fixed server-error text, while a non-null message is
        // toasted as is.
        assertNull(convert(500, null, "payload"));
        assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast());
        assertNull(convert(500, "db down", "payload"));
        assertEquals("db down", ShadowToast.getTextOfLatestToast());
        assertNull(convert(403, "no access", "payload"));
        assertEquals("no access", ShadowToast.getTextOfLatestToast());
        // Error codes other than 10000 leave the saved token alone.
        assertEquals("abc", SPUtils.getParam("token", ""));
    }

    @Test
    public void aStringResponseIsParsedIntoTheTypeGiven() {
        String body = "{\"code\":200,\"message\":\"\",\"data\":{\"accessToken\":\"t9\"}}";
        // The constructor that takes a class parses a JSON string, unwrapping data into the given
        // type.
        LoginWXData data = new ConvertUtil<LoginWXData>(activity, LoginWXData.class).convert(body);
        assertEquals("t9", data.getAccessToken());
    }

    @Test
    public void getBuilderAddsQueryStringAndToken() {
        SPUtils.setParam("token", "tk1");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("type", 2);
        params.put("name", "x");
        Request request = HttpBuiler.getBuilder("http://api.example/yg-api/list", params).build().getRequest();
        // Params are appended in map insertion order, which LinkedHashMap keeps, giving type
        // before name.
        assertEquals("http://api.example/yg-api/list?type=2&name=x", request.url().toString());
        assertEquals("tk1", request.header("accessToken"));

        Request plain = HttpBuiler.getBuilder("http://api.example/yg-api/info", null).build().getRequest();
        // Null params leave the URL without a query string.
        assertEquals("http://api.example/yg-api/info", plain.url().toString());
        // Each built URL is appended to CApplication.urls followed by a comma, so the log ends
        // with the two requests in order.
        assertTrue(CApplication.getInstance().urls.endsWith("http://api.example/yg-api/list?type=2&name=x,http://api.example/yg-api/info,"));
    }

    @Test
    public void postStringBuilderSendsTokenHeader() {
        SPUtils.setParam("token", "tk2");
        // POST string requests carry the accessToken header too, with the token saved just before.
        Request request = HttpBuiler.postStringBuilder("http://api.example/yg-api/login").content("{}").build().getRequest();
        assertEquals("POST", request.method());
        assertEquals("tk2", request.header("accessToken"));
    }

    private static Response response(String body) {
        // A minimal OkHttp response around a JSON body, enough for parseNetworkResponse;
        // Response.Builder requires the request, protocol, code and message.
        return new Response.Builder()
                .request(new Request.Builder().url("http://api.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.parse("application/json")))
                .build();
    }

    @Test
    public void callbackParsesBodyIntoItsTypeArgument() throws Exception {
        String body = "{\"code\":200,\"message\":\"\",\"data\":{\"accessToken\":\"t9\",\"user\":{\"nickName\":\"Ann\",\"userId\":7}}}";
        // The anonymous subclass fixes the type argument that the callback parses the body into.
        GenericsCallback<LoginWXModel> model = new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(LoginWXModel response, int id) {
            }
        };
        LoginWXData data = model.parseNetworkResponse(response(body), 0).getData();
        assertEquals("t9", data.getAccessToken());
        assertEquals("Ann", data.getUser().getNickName());
        // userId comes back as a Long.
        assertEquals(Long.valueOf(7), data.getUser().getUserId());

        GenericsCallback<String> raw = new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        };
        // With String as the type argument, the body is returned as is, without parsing.
        assertEquals(body, raw.parseNetworkResponse(response(body), 0));
    }
}
