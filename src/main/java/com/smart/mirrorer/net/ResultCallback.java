/*
 * Turns a Volley JSONObject reply into the type the subclass declares, using Gson, then routes it
 * to onSuccess or onFailure by the status field. The caller sets the activity with forActivity and
 * gets a listener from listener(showError). Both values are kept on this callback and read later
 * in onFailure.
 */
package com.smart.mirrorer.net;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.ToastUtils2;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the Volley "action" API: parses the reply into the type the subclass names
 * (new ResultCallback<ResultData<X>>(){...}), then onResult hands a status-1 reply to onSuccess
 * and any other to onFailure.
 */
public abstract class ResultCallback<T> {
    protected BaseActivity activity;
    private boolean showError = true;

    public ResultCallback<T> forActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public Response.Listener<JSONObject> listener(boolean showError) {
        // Stored on the callback, not the listener, so the latest listener(...) call decides
        // whether toasts show for every listener built from it.
        this.showError = showError;
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response skips Gson and reaches onFailure(null), which closes the dialog
                // but shows no toast.
                onResult(response == null ? null : (T) new Gson().fromJson(response.toString(), resultType()));
            }
        };
    }

    private Type resultType() {
        // For new ResultCallback<ResultData<X>>(){...} this is ResultCallback<ResultData<X>>, and
        // argument 0 is ResultData<X>. A raw subclass has no type argument and falls back to plain
        // ResultData.
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : ResultData.class;
    }

    public void onResult(T result) {
        // Only a ResultData with status 1 succeeds. Null and any non-ResultData result go to
        // onFailure with a null message.
        if (result instanceof ResultData && ((ResultData) result).getStatus() == 1) {
            onSuccess(result);
        } else {
            onFailure(result instanceof ResultData ? ((ResultData) result).getMsg() : null);
        }
    }

    public void onSuccess(T result) {
    }

    /**
     * Overrides that still want the dialog closed and the message toasted must call super.
     */
    public void onFailure(String msg) {
        if (activity != null) {
            activity.dismissLoadDialog();
        }
        if (showError && msg != null && msg.length() > 0) {
            ToastUtils2.showShort(msg);
        }
    }
}
