package com.smart.mirrorer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.mirrorer.backend.BackendServer;
import com.smart.mirrorer.util.DesUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.UserPrefs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Test helpers for job tests: a user signed up on the backend replacement and stored as the app's logged-in user
 * (the settings the login screen writes), so a test can start at its job's screen.
 */
public final class TestSession {
    private TestSession() {
    }

    /** POSTs a form to the backend's /app/name and returns its {"status","msg","data"} reply. */
    public static JsonObject post(String name, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "/app/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return new JsonParser().parse(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * ButterKnife's click debounce is one static flag that a posted runnable turns back on; a test that ended
     * inside a click leaves it off for the tests after it.
     */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Signs a new phone number up on the backend (SMS code, register) and returns the user's id. */
    public static String signUp(String phone, String nick) throws Exception {
        BackendServer server = TestBackend.get();
        post("getAppCodeUrl", "token", DesUtil.encrypt(System.currentTimeMillis() + ",86," + phone + ",X"));
        post("appRegisterUrl", "telphone", phone, "countrycode", "86", "codes", server.smsCode(phone));
        JsonObject r = post("insertUserUrl", "nickName", nick, "telphone", phone, "countrycode", "86");
        return r.getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
    }

    /** Signs a user up and stores it as the app's logged-in user, past the first-run screens. */
    public static String signIn(String phone, String nick) throws Exception {
        enableClicks();
        String uid = signUp(phone, nick);
        UserPrefs prefs = MyApp.getUserManager();
        prefs.uid.set(uid);
        prefs.nickName.set(nick);
        prefs.telephone.set(phone);
        SharedPrefsHelper.putValue("sp_is_first_start_app", false);
        SharedPrefsHelper.putValue("last_user_uid", uid);
        if (MyApp.fieldList.isEmpty()) {
            MyApp.loadFieldData(); // the app's start-up load, had the backend been up before the app
        }
        return uid;
    }
}
