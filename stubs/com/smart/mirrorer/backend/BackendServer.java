// Stand-in replacement for the app's HTTP backend (which can't be had here): a small in-memory server on 127.0.0.1
// built on the JDK's com.sun.net.httpserver. It serves the ApiEndpoints paths ("/app/<name>"), the older Volley
// "action" API ("/action..."), the Qiniu form upload that the Qiniu SDK posts to "/" on its up host, and the stored
// files under "/files/<key>". Whoever starts it sets the system property "mirrorer.api.base" to baseUrl() before the
// app's classes load. Payments stay unpaid until a test calls markPaid(long).
package com.smart.mirrorer.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final BackendState state;
    private final BackendApi api;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.state = new BackendState(this);
        this.api = new BackendApi(state);
        this.pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer server = new BackendServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend server could not listen on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // ---------------- test hooks ----------------

    /** The last SMS code sent to this phone number (with or without country code), or null. */
    public String smsCode(String phone) {
        return state.smsCode(phone);
    }

    /** Marks a payment order paid and applies it (recharge, VIP, unlock, share purchase). */
    public boolean markPaid(long orderId) {
        return state.markPaid(orderId);
    }

    /** A snapshot of one stored table (users, questions, answers, comments, orders, bills, ...). */
    public List<Map<String, Object>> rows(String table) {
        return state.snapshot(table);
    }

    public Map<String, Object> user(long uid) {
        return state.userCopy(uid);
    }

    public double balance(long uid) {
        return state.balance(uid);
    }

    public byte[] file(String key) {
        return state.file(key);
    }

    /**
     * Adds a curated collection (the operators' topics and answer masters, which no app call
     * creates): type as the app's "plate.type", a title, a picture, a field and the ids of the
     * questions, answers or users it holds. Returns its id.
     */
    public long addCollection(int type, String title, String img, int fieldId, long ownerUid, long... itemIds) {
        synchronized (state) {
            List<Long> items = new java.util.ArrayList<>();
            for (long id : itemIds) {
                items.add(id);
            }
            return (Long) state.insert("collections", BackendState.map("type", type, "title", title, "content", title,
                    "img", img, "imgdetails", img, "fieldId", fieldId, "uid", ownerUid, "items", items)).get("id");
        }
    }

    /**
     * Adds a live preview (an operator's announcement of a coming live session, which no app call creates): the
     * collection it presents (as from addCollection), its theme and the session's start time in ms. Returns its id.
     */
    public long addLivePreview(long plateId, String theme, long themeTime) {
        synchronized (state) {
            return (Long) state.insert("previews", BackendState.map("plateId", plateId, "theme", theme,
                    "themeTime", themeTime)).get("id");
        }
    }

    /** Ids of the unpaid orders of a user, newest first. */
    public List<Long> unpaidOrders(long uid) {
        return state.unpaidOrders(uid);
    }

    // ---------------- HTTP plumbing ----------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.startsWith("/files/") || ("GET".equals(ex.getRequestMethod()) && path.length() > 1
                    && !path.startsWith("/app/") && !path.startsWith("/action"))) {
                String key = URLDecoder.decode(path.startsWith("/files/") ? path.substring(7) : path.substring(1), "UTF-8");
                byte[] data = state.file(key);
                if (data == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8), null);
                } else {
                    send(ex, 200, "application/octet-stream", data, null);
                }
                return;
            }
            Params p = new Params();
            p.putQuery(ex.getRequestURI().getRawQuery());
            p.putBody(body, ctype);
            if ("/".equals(path) && "POST".equals(ex.getRequestMethod())) {
                Object[] r = state.qiniuUpload(p);
                send(ex, (Integer) r[0], "application/json", json(r[1]), "mirrorer-" + System.nanoTime());
                return;
            }
            Object result;
            if (path.startsWith("/app/")) {
                result = api.call(path.substring(5), p);
            } else if (path.startsWith("/action")) {
                String action = p.s("action");
                String rest = path.substring("/action".length());
                if (action.isEmpty() && rest.length() > 1) {
                    action = rest.substring(1);
                }
                result = api.action(action, p);
            } else {
                result = null;
            }
            if (result == null) {
                send(ex, 404, "application/json", json(BackendState.fail(-1, "unknown path " + path)), null);
            } else {
                send(ex, 200, "application/json; charset=utf-8", json(result), null);
            }
        } catch (Exception e) {
            send(ex, 500, "application/json", json(BackendState.fail(-1, String.valueOf(e))), null);
        } finally {
            ex.close();
        }
    }

    private byte[] json(Object o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data, String reqId) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (reqId != null) {
            ex.getResponseHeaders().set("X-Reqid", reqId);
        }
        ex.sendResponseHeaders(code, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Request parameters from the query string and a form, multipart or JSON body. */
    static class Params {
        final Map<String, String> values = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String s(String key) {
            String v = values.get(key);
            return v == null ? "" : v.trim();
        }

        /** The first non-empty of several keys. */
        String s(String... keys) {
            for (String k : keys) {
                if (!s(k).isEmpty()) {
                    return s(k);
                }
            }
            return "";
        }

        long l(String key, long def) {
            try {
                return (long) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key, double def) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String key) {
            return !s(key).isEmpty();
        }

        void putQuery(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8").trim();
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                values.put(k, v);
            }
        }

        void putBody(byte[] body, String ctype) throws IOException {
            if (body.length == 0) {
                return;
            }
            String type = ctype == null ? "" : ctype.toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("multipart/form-data")) {
                putMultipart(body, ctype);
            } else if (text.trim().startsWith("{")) {
                JsonElement el = new JsonParser().parse(text);
                if (el.isJsonObject()) {
                    putJson(el.getAsJsonObject());
                }
            } else {
                putQuery(text);
            }
        }

        private void putJson(JsonObject o) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonObject()) {
                    putJson(v.getAsJsonObject());
                } else if (v.isJsonPrimitive()) {
                    values.put(e.getKey(), v.getAsString());
                } else if (!v.isJsonNull()) {
                    values.put(e.getKey(), v.toString());
                }
            }
        }

        private void putMultipart(byte[] body, String ctype) {
            String boundary = null;
            for (String part : ctype.split(";")) {
                part = part.trim();
                if (part.startsWith("boundary=")) {
                    boundary = part.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // CRLF before the boundary
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = headerValue(headers, "name");
                String filename = headerValue(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, data);
                        values.put(name + ".filename", filename);
                    } else {
                        values.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String headerValue(String headers, String attr) {
            String marker = " " + attr + "=\"";
            int i = headers.indexOf(marker);
            if (i < 0) {
                marker = ";" + attr + "=\"";
                i = headers.indexOf(marker);
            }
            if (i < 0) {
                return null;
            }
            int s = i + marker.length();
            int e = headers.indexOf('"', s);
            return e < 0 ? null : headers.substring(s, e);
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (data[i + j] != pat[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
