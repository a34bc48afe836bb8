/*
 * Collects an endpoint action, JSON parameters and response handling through chained setters, then
 * execute posts a FormJsonRequest to the base URL plus the action through the application-wide
 * queue. Success goes either to an explicit listener or to the listener produced by a
 * RequestCallback, whichever of the two setters ran last. The default error listener dismisses the
 * activity's loading dialog and, unless turned off, toasts the best available message. Setters
 * should run before execute, which reads the state once, while errorMessage and showErrorToast are
 * read only when an error arrives.
 */
package com.smart.mirrorer.net.request;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.net.RequestCallback;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    private BaseActivity activity;
    private String action;
    private String tag;
    private String requestTag;
    private boolean cancelable;
    private Response.Listener<JSONObject> successListener;
    private JSONObject params = new JSONObject();
    private boolean showErrorToast = true;
    /**
     * setSuccessListener sets this to true and setNetClient sets it to false, so the later of the
     * two calls wins.
     */
    private boolean useSuccessListener;

    private RequestCallback netClient;

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {

            if (activity != null) {
                activity.dismissLoadDialog();
            }

            // Message priority is a caller-set errorMessage, then the Volley error text, then a
            // fixed network-failure prompt.
            String error = "";
            if (!TextUtils.isEmpty(errorMessage)) {
                error = errorMessage;
            } else if (!TextUtils.isEmpty(volleyError.getMessage())) {
                error = volleyError.getMessage();
            } else {
                error = "网络异常,请检查网络连接后重试";
            }
            showErrorMessage(error);
        }
    };

    public RequestBuilder(BaseActivity activity) {
        this.activity = activity;
    }


    private String errorMessage;


    public void execute(String url) {

        // The url argument serves only as the queue tag; the request is posted to baseUrl +
        // action.
        requestTag = url;

        // Only after enableCancel does a new call cancel pending requests with the same tag;
        // otherwise the cancel targets the fixed tag "default_dont_cancle".
        MyApp.getInstance().cancelRequest(cancelable ? requestTag : "default_dont_cancle");

        MyApp.getUserManagerFrom(MyApp.getInstance()).uid.get();

        LogUtil2.debug("action = " + action);
        LogUtil2.debug("params = " + params);

        // On the netClient path, netClient must have been set, or this dereferences null.
        Response.Listener listener = useSuccessListener ? successListener : netClient.attach(activity).toListener(showErrorToast);

        // Uses a 30 s timeout with zero retries and no backoff.
        MyApp.getInstance().addRequest(
                new FormJsonRequest(Request.Method.POST, ApiEndpoints.baseUrl + action, params, listener, errorListener)
                        .setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0)),
                url);
    }

    public RequestBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public RequestBuilder setSuccessListener(Response.Listener<JSONObject> onSuccessListener) {
        this.successListener = onSuccessListener;
        useSuccessListener = true;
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

    public RequestCallback getNetClient() {
        return netClient;
    }

    public RequestBuilder setNetClient(RequestCallback netClient) {
        this.netClient = netClient;
        useSuccessListener = false;
        return this;
    }

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    /**
     * Replacing the listener also drops the default dialog dismissal and the toast.
     */
    public RequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }


    public RequestBuilder addParam(String key, Object value) {

        try {
            // JSONObject.put throws for a null key or for a NaN or infinite number; such entries
            // are skipped and only logged.
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RequestBuilder setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }


    public RequestBuilder setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    private void showErrorMessage(String error) {
        if (showErrorToast) {
            ToastUtils2.showShort(error);
        }
    }


    public RequestBuilder enableCancel() {
        cancelable = true;
        return this;
    }
}
