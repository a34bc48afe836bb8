/*
 * Builds a Volley JSON object request that passes its JSON both as the body handed to the parent
 * and as URL-encoded query pairs appended to the address whenever getUrl is read. The constructors
 * keep the raw URL and the parameters so that getUrl can rebuild the address. getHeaders supplies
 * a fixed header set in place of the parent's.
 */
package com.smart.mirrorer.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request whose parameters are also appended to the URL as a form-encoded query string.
 */
public class FormJsonRequest extends JsonObjectRequest {

    private String url;
    private JSONObject params;

    public FormJsonRequest(int method, String url,
                           JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // params must not be null, because getUrl iterates its keys.
        this.params = jsonRequest;
    }

    public FormJsonRequest(int method, String url, JSONObject params, Response.Listener<JSONObject> listener) {
        // Without a caller listener, a failure is shown as a short toast of the Volley error
        // message.
        this(method, url, params, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils2.showShort(volleyError.getMessage());
            }
        });
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is returned, so any headers from the parent class are replaced rather than
        // extended.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type","application/x-www-form-urlencoded");
        headers.put("platform", "1");
        return headers;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // Picks the joiner and writes it back into the url field: a URL with no query gets '?',
        // and one with a query not ending in '?' gets '&'.
        if (!url.contains("?")) {
            url += "?";
        } else if (!url.endsWith("?")) {
            url += "&";
        }
        Iterator<String> iter = params.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            try {
                builder.append(key).append("=")
                        .append(URLEncoder.encode(params.get(key).toString(), "utf-8"))
                        .append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing '&'. With empty params, nothing follows the joiner.
        if (builder.length() > 0 && builder.lastIndexOf("&") == builder.length() - 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        LogUtil2.debug("getUrl = " + url + builder.toString());
        return url + builder.toString();
    }

}
