/*
 * A Volley JSON object request that adds fixed headers and the caller's uid to each call; the
 * shorter constructor supplies an error listener that shows the Volley error's message as a toast.
 */
package com.smart.mirrorer.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.smart.mirrorer.util.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UidJsonRequest extends JsonObjectRequest {
    private String uid;
    public UidJsonRequest(String uid ,int method, String url, JSONObject params,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.uid = uid;
    }

    public UidJsonRequest(String uid ,int method, String url, JSONObject params,
                          Response.Listener<JSONObject> listener) {
        this(uid, method, url, params, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils2.showShort(error.getMessage());
            }

        });
    }

    /**
     * Built fresh on each call: a form-urlencoded content type and a platform value of 1 are
     * always sent, and the uid header only when uid is neither null nor empty.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("platform", "1");
        if (!TextUtils.isEmpty(uid)){
            headers.put("uid", uid);
        }
        return headers;
    }
}
