package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stub.backend.BackendStub.FAIL;
import static stub.backend.BackendStub.TOKEN_INVALID;
import static stub.backend.BackendStub.fail;
import static stub.backend.BackendStub.ok;

/**
 * Part of the backend stand-in: sign-in and billing, kept plain (they are not rebuilt). Visitor,
 * WeChat-code and phone logins give a token and a user (the phone login takes only the code that
 * login/sendSmsCode made); logout ends the token, deleteUser removes the user. Goods come from
 * vip.json. Orders are recorded with their payment parameters, but no payment service answers
 * here, so no order is ever paid and every user stays without VIP, unless a test's own call
 * (BackendStub.payOrders) says that a user's payment went through.
 */
final class Accounts {
    private static final class User {
        final long id;
        String nickName;
        String loginChannel;
        final Map<Long, Integer> functionUses = new HashMap<>();

        User(long id, String nickName, String loginChannel) {
            this.id = id;
            this.nickName = nickName;
            this.loginChannel = loginChannel;
        }
    }

    private final JsonObject vip;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new HashMap<>();
    /** Login identity ("YK:oaid", "WX:code", "SJ:mobile") -> user id. */
    private final Map<String, Long> identities = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** Users whose payment a test's own call has put through. */
    private final Set<Long> paid = new HashSet<>();
    private long nextUserId = 10001;

    Accounts(JsonObject vip) {
        this.vip = vip;
    }

    void register(Map<String, BackendStub.Route> routes) {
        routes.put("wechatApp/visitorLogin", this::visitorLogin);
        routes.put("wechatApp/getAccessToken", this::wechatLogin);
        routes.put("login/sendSmsCode", this::sendSmsCode);
        routes.put("login/mobile", this::mobileLogin);
        routes.put("wechatApp/userLogout", this::logout);
        routes.put("wechatApp/deleteUser", this::deleteUser);
        routes.put("app/vip/getGoods", req -> ok(vip.get("goods")));
        routes.put("app/vip/getUserVipInfo", this::vipInfo);
        routes.put("app/vip/order/createOrder", this::createOrder);
        routes.put("pay/placeOrderByWx", req -> placeOrder(req, 0, false));
        routes.put("pay/placeOrderByWx1", req -> placeOrder(req, 0, true));
        routes.put("pay/placeOrderAppStoreByAli", req -> placeOrder(req, 1, false));
        routes.put("pay/placeOrderAppStoreDiscountByAli", req -> placeOrder(req, 1, true));
        routes.put("app/function/use", this::useFunction);
    }

    void payOrders(String token) {
        Long id = tokens.get(token);
        if (id != null) {
            paid.add(id);
        }
    }

    String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- sign-in ----

    private JsonObject visitorLogin(BackendStub.Req req) {
        String oaid = req.str("oaid");
        return login(findOrCreate(oaid == null || oaid.isEmpty() ? null : "YK:" + oaid, "游客{id}", "YK"));
    }

    private JsonObject wechatLogin(BackendStub.Req req) {
        String code = req.str("code");
        if (code == null || code.isEmpty()) {
            return fail(FAIL, "授权码不能为空");
        }
        // A visitor who signs in with WeChat keeps the account, which becomes a WeChat one.
        User visitor = req.str("userId") == null ? null : users.get(Long.parseLong(req.str("userId")));
        if (visitor != null && "YK".equals(visitor.loginChannel)) {
            visitor.loginChannel = "WX";
            visitor.nickName = "微信用户" + visitor.id;
            identities.put("WX:" + code, visitor.id);
            return login(visitor);
        }
        return login(findOrCreate("WX:" + code, "微信用户{id}", "WX"));
    }

    private JsonObject sendSmsCode(BackendStub.Req req) {
        String mobile = req.str("mobile");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return fail(FAIL, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        // No SMS can be sent from here: the code is shown on the console instead.
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return ok(null, "验证码已发送");
    }

    private JsonObject mobileLogin(BackendStub.Req req) {
        String mobile = req.str("mobile");
        String code = req.str("smsCode");
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            return fail(FAIL, "验证码错误");
        }
        smsCodes.remove(mobile);
        return login(findOrCreate("SJ:" + mobile, "用户" + mobile.substring(7), "SJ"));
    }

    private JsonObject logout(BackendStub.Req req) {
        if (req.token == null || tokens.remove(req.token) == null) {
            return fail(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return ok(null, "退出成功");
    }

    private JsonObject deleteUser(BackendStub.Req req) {
        User user = user(req);
        if (user == null) {
            return fail(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        users.remove(user.id);
        tokens.values().removeIf(id -> id == user.id);
        identities.values().removeIf(id -> id == user.id);
        return ok(null, "注销成功");
    }

    private User user(BackendStub.Req req) {
        Long id = req.token == null ? null : tokens.get(req.token);
        return id == null ? null : users.get(id);
    }

    /** The user of this identity, or a new one; "{id}" in the nickname becomes the new user id. */
    private User findOrCreate(String identity, String nickName, String loginChannel) {
        Long id = identity == null ? null : identities.get(identity);
        if (id != null && users.containsKey(id)) {
            return users.get(id);
        }
        long newId = nextUserId++;
        User user = new User(newId, nickName.replace("{id}", String.valueOf(newId)), loginChannel);
        users.put(newId, user);
        if (identity != null) {
            identities.put(identity, newId);
        }
        return user;
    }

    private JsonObject login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        JsonObject u = new JsonObject();
        u.addProperty("userId", user.id);
        u.addProperty("nickName", user.nickName);
        u.addProperty("avator", "");
        u.addProperty("userNumber", String.valueOf(user.id));
        u.addProperty("loginChannel", user.loginChannel);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.add("user", u);
        return ok(data, "登录成功");
    }

    // ---- billing ----

    private JsonObject vipInfo(BackendStub.Req req) {
        User user = user(req);
        if (user == null) {
            return fail(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        // VIP time comes only from a paid order, which only a test's own call pays here.
        boolean isVip = paid.contains(user.id);
        JsonObject data = new JsonObject();
        data.addProperty("vip", isVip);
        data.addProperty("endTime", isVip ? "2099-12-31" : "");
        return ok(data);
    }

    private JsonObject createOrder(BackendStub.Req req) {
        User user = user(req);
        if (user == null) {
            return fail(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        JsonObject goods = goods(req.str("vipGoodsId"));
        if (goods == null) {
            return fail(FAIL, "商品不存在");
        }
        int payType = req.integer("payType", 0);
        JsonObject order = order(user, goods, payType, "true".equals(req.str("isDiscount")));
        JsonObject data = new JsonObject();
        if (payType == 0) {
            data.add("payParams", wxParams(order));
        } else {
            data.addProperty("payParams", aliOrder(order, goods));
        }
        return ok(data);
    }

    private JsonObject placeOrder(BackendStub.Req req, int payType, boolean discount) {
        User user = user(req);
        if (user == null) {
            return fail(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        JsonObject goods = goods(req.str("productId"));
        if (goods == null) {
            return fail(FAIL, "商品不存在");
        }
        JsonObject order = order(user, goods, payType, discount);
        if (payType == 0) {
            return ok(wxParams(order));
        }
        JsonObject data = new JsonObject();
        data.addProperty("body", aliOrder(order, goods));
        return ok(data);
    }

    private JsonObject useFunction(BackendStub.Req req) {
        User user = user(req);
        if (user == null) {
            return fail(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        long functionId = Long.parseLong(req.str("functionId"));
        int used = user.functionUses.getOrDefault(functionId, 0);
        int free = vip.get("functionFreeUses").getAsInt();
        if (used >= free) {
            return fail(7000, "使用次数已用完");
        }
        user.functionUses.put(functionId, used + 1);
        return ok(new JsonPrimitive(free - used - 1));
    }

    private JsonObject goods(String id) {
        for (JsonElement element : vip.getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject order(User user, JsonObject goods, int payType, boolean discount) {
        BigDecimal amount = goods.get("price").getAsBigDecimal();
        if (discount) {
            amount = amount.subtract(goods.get("discountPrice").getAsBigDecimal());
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "YG" + System.currentTimeMillis() + (orders.size() + 1));
        order.addProperty("userId", user.id);
        order.addProperty("goodsId", goods.get("id").getAsString());
        order.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("payType", payType);
        order.addProperty("status", "UNPAID");
        orders.add(order);
        return order;
    }

    /** The fields WeChat's PayReq takes; the sign is a digest of them, as no merchant key exists here. */
    private JsonObject wxParams(JsonObject order) {
        JsonObject payment = vip.getAsJsonObject("payment");
        JsonObject params = new JsonObject();
        params.addProperty("appid", payment.get("wxAppId").getAsString());
        params.addProperty("noncestr", Long.toHexString(random.nextLong()));
        params.addProperty("package", "Sign=WXPay");
        params.addProperty("partnerid", payment.get("wxPartnerId").getAsString());
        params.addProperty("prepayid", "wx" + order.get("orderNo").getAsString());
        params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (String key : params.keySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(key).append('=').append(params.get(key).getAsString());
        }
        params.addProperty("sign", sha256(signed.toString()));
        return params;
    }

    private String aliOrder(JsonObject order, JsonObject goods) {
        return "app_id=" + vip.getAsJsonObject("payment").get("aliAppId").getAsString()
                + "&out_trade_no=" + order.get("orderNo").getAsString()
                + "&subject=" + URLEncoder.encode(goods.get("name").getAsString(), StandardCharsets.UTF_8)
                + "&total_amount=" + order.get("amount").getAsString();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
