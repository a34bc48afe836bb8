/*
 * Gives ResultCallback the names attach and toListener. Both calls only delegate to it, so
 * behaviour and shared state stay in ResultCallback.
 */
package com.smart.mirrorer.net;

import com.android.volley.Response;
import com.smart.mirrorer.base.context.BaseActivity;

import org.json.JSONObject;

/**
 * ResultCallback under the names net.request.RequestBuilder calls: attach() and toListener().
 */
public abstract class RequestCallback<T> extends ResultCallback<T> {
    public RequestCallback<T> attach(BaseActivity activity) {
        forActivity(activity);
        return this;
    }

    /**
     * Call attach first if a failure should close that activity's loading dialog. Call toListener
     * after it, since showError is stored on this callback.
     */
    public Response.Listener<JSONObject> toListener(boolean showError) {
        return listener(showError);
    }
}
