// Stand-in for okhttputils 2.6 RequestCall: one built request, run async (execute(Callback)) or sync (execute()).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    /**
     * Always 0 in this stub; okhttputils carries the id set on the request builder through to
     * every callback.
     */
    private final int id = 0;
    private long connTimeOut;
    private Call call;

    public RequestCall(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) builder.addHeader(e.getKey(), e.getValue());
        }
        this.request = builder.build();
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public int getId() {
        return id;
    }

    public Call getCall() {
        return call != null ? call : buildCall(null);
    }

    public Call buildCall(Callback callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0) client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        call = client.newCall(request);
        return call;
    }

    public void execute(final Callback callback) {
        buildCall(callback);
        if (callback != null) callback.onBefore(request, id);
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public Response execute() throws IOException {
        buildCall(null);
        return call.execute();
    }
}
