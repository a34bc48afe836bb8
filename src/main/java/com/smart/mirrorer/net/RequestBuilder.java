/*
 * Builds one POST request with a JSON body for ApiEndpoints.baseUrl and sends it through the app's
 * request queue. Callers chain putParam, setAction or putRequestParam to fill the body, and choose
 * either a raw success listener or a ResultCallback. They may also set an error message, silence
 * error toasts or enable cancelling. send adds a nested request object if it is absent, passes a
 * tag to cancelRequest, and queues a UidJsonRequest that carries the current user's uid. The
 * default error listener closes the activity's loading dialog and shows a toast.
 */
package com.smart.mirrorer.net;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    private BaseActivity activity;

    /**
     * Top-level body; action and other putParam fields sit here, while putRequestParam writes into
     * the nested request object.
     */
    private JSONObject params = new JSONObject();
    private boolean showError = true;   //是否显示错误toast
    private String errorMessage;
    /**
     * Toast text falls back in order: the text from setErrorMessage, then the Volley error's
     * message, then a fixed message. setErrorListener replaces this whole handler, including the
     * dialog dismissal.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (activity != null){
                activity.dismissLoadDialog();
            }
            showToast(!TextUtils.isEmpty(errorMessage) ? errorMessage : !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "网络异常,请检查网络连接后重试");
        }
    };

    /**
     * Set by whichever of setSuccessListener or setCallback ran last, and decides which of the two
     * send hands to the request.
     */
    private boolean useListener;

    private ResultCallback callback;
    private Response.Listener<JSONObject> successListener;
    private boolean cancelable;
    private String requestTag;
    private String tag;

    public RequestBuilder(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 发送请求
     * @param tag 请求的tag,为了防止第二次重复请求.
     */
    public void send(String tag) {
        // Ensures the body sent carries a nested request object even when no request parameters
        // were added.
        if (!params.has("request")) {
            try {
                params.put("request", new JSONObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        TrustAllManager.trustAllHosts();
        /**
         * 下面的参是对改接口进行去重
         */
        requestTag = tag;
        // The tag passed to cancelRequest is this call's tag only after enableCancel; otherwise a
        // fixed placeholder tag is passed.
        MyApp.getInstance().cancelRequest(cancelable ? tag : "default_dont_cancle");

        String uid = MyApp.getUserManagerFrom(MyApp.getInstance()).uid.get();
        LogUtil2.error("调用接口 tag = " + tag);
        LogUtil2.error("uid = " + uid);
        LogUtil2.error("params = " + params);
        // Timeout is 30000 ms with 0 retries and a backoff multiplier of 0, so a failed or slow
        // call reaches the error listener once, after at most about 30 seconds. A ResultCallback
        // is bound to the activity and told whether to show errors.
        MyApp.getInstance().addRequest(new UidJsonRequest(uid, Request.Method.POST,
                ApiEndpoints.baseUrl, params,
                useListener ? successListener : callback.forActivity(activity).listener(showError),
                errorListener).setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0)), tag);
    }

    public RequestBuilder setSuccessListener(Response.Listener<JSONObject> successListener) {
        this.successListener = successListener;
        this.useListener = true;
        return this;
    }


    public String getTag() {
        return tag;
    }

    public RequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public RequestBuilder setCallback(ResultCallback callback) {
        this.callback = callback;
        this.useListener = false;
        return this;
    }

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    public RequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public RequestBuilder putParam(String k, Object v) {
        try {
            params.put(k, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RequestBuilder setAction(String action) {
        return putParam("action", action);
    }

    public RequestBuilder putRequestParam(String k, Object v) {
        // Adds k to the existing nested object, or creates that object with k as its first key, so
        // repeated calls accumulate in one request object.
        boolean hasRequest = params.has("request");
        try {
            if (hasRequest) {
                params.getJSONObject("request").put(k, v);
            } else {
                JSONObject object = new JSONObject();
                object.put(k, v);
                params.put("request", object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RequestBuilder setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public RequestBuilder setShowError(boolean showError) {
        this.showError = showError;
        return this;
    }

    /**
     * Every toast from the default error listener passes through here, so setShowError(false)
     * silences them.
     */
    private void showToast(String msg) {
        if (showError) {
            ToastUtils2.showShort( msg);
        }
    }

    /**
     * 启用后,send(tag) 会先取消同一 tag 的请求
     */
    public RequestBuilder enableCancel(){
        this.cancelable = true;
        return this;
    }
}
