package com.smart.mirrorer.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.mirrorer.util.DesUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The backend stand-in's rules the app's jobs rest on, over real HTTP. */
public class BackendServerTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** POSTs a form to /app/name and returns the {"status","msg","data"} reply. */
    private static JsonObject post(String name, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/app/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        byte[] body = BackendServer.readAll(c.getInputStream());
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static int status(JsonObject r) {
        return r.get("status").getAsInt();
    }

    /** Signs a new phone up the way the app does and returns the user's id. */
    private static String signUp(String phone) throws Exception {
        assertEquals(1, status(post("getAppCodeUrl", "token", DesUtil.encrypt(System.currentTimeMillis() + ",86," + phone + ",X"))));
        String code = server.smsCode(phone);
        assertEquals(2, post("appRegisterUrl", "telphone", phone, "countrycode", "86", "codes", code)
                .getAsJsonObject("data").get("code").getAsInt());
        JsonObject r = post("insertUserUrl", "nickName", "n" + phone, "telphone", phone, "countrycode", "86");
        assertEquals(1, status(r));
        return r.getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
    }

    @Test
    public void smsCodeWrongRefusedRightAccepted() throws Exception {
        String phone = "13800000001";
        assertEquals(1, status(post("getAppCodeUrl", "token", DesUtil.encrypt(System.currentTimeMillis() + ",86," + phone + ",X"))));
        String code = server.smsCode(phone);
        assertNotNull(code);
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertEquals(-1, post("appRegisterUrl", "telphone", phone, "countrycode", "86", "codes", wrong)
                .getAsJsonObject("data").get("code").getAsInt());
        assertFalse(status(post("insertUserUrl", "nickName", "x", "telphone", phone, "countrycode", "86")) == 1);
        assertEquals(2, post("appRegisterUrl", "telphone", phone, "countrycode", "86", "codes", code)
                .getAsJsonObject("data").get("code").getAsInt());
        assertEquals(1, status(post("insertUserUrl", "nickName", "x", "telphone", phone, "countrycode", "86")));
    }

    @Test
    public void walletNeverGoesBelowZeroAndRechargeWaitsForPayment() throws Exception {
        String uid = signUp("13800000002");
        assertFalse(status(post("addWithdrawalsUrl", "money", "1", "uid", uid, "type", "alipay", "card", "a")) == 1);
        assertEquals(0.0, server.balance(Long.parseLong(uid)), 0);

        JsonObject order = post("wechatPayUrl", "cashmoney", "6", "uid", uid, "type", "1");
        assertEquals(1, status(order));
        long orderId = order.getAsJsonObject("data").get("orderId").getAsLong();
        assertEquals(0, post("findAccountUserUrl", "uid", uid).getAsJsonObject("data").get("gold").getAsLong());
        assertTrue(server.markPaid(orderId));
        assertFalse(server.markPaid(orderId));
        assertEquals(6 * BackendState.COINS_PER_YUAN,
                post("findAccountUserUrl", "uid", uid).getAsJsonObject("data").get("gold").getAsLong());
    }

    @Test
    public void pagingReturnsSliceAndTotal() throws Exception {
        String uid = signUp("13800000003");
        for (int i = 1; i <= 5; i++) {
            JsonObject order = post("wechatPayUrl", "cashmoney", String.valueOf(i), "uid", uid, "type", "1");
            assertTrue(server.markPaid(order.getAsJsonObject("data").get("orderId").getAsLong()));
        }
        // newest first: 5 4 | 3 2 | 1
        JsonObject page = post("findBillsWaterUrl", "brw.uid", uid, "brw.billFlag", "1", "pg.curPage", "2", "pg.limit", "2")
                .getAsJsonObject("data");
        assertEquals(5, page.get("total").getAsInt());
        assertEquals(2, page.getAsJsonArray("rows").size());
        assertEquals(3.0, page.getAsJsonArray("rows").get(0).getAsJsonObject().get("money").getAsDouble(), 0);
        assertEquals(2.0, page.getAsJsonArray("rows").get(1).getAsJsonObject().get("money").getAsDouble(), 0);
        JsonObject next = post("findBillsWaterUrl", "brw.uid", uid, "brw.billFlag", "1",
                "pg.curID", page.get("lastID").getAsString(), "pg.limit", "2").getAsJsonObject("data");
        assertEquals(1, next.getAsJsonArray("rows").size());
        assertEquals(1.0, next.getAsJsonArray("rows").get(0).getAsJsonObject().get("money").getAsDouble(), 0);
    }
}
