/*
 * Sends an unfollow request in the background and reports the outcome with a toast on the main
 * thread. params[0] and params[1] are posted to the unfollow endpoint. A "success" result shows
 * the success message and posts the app's refresh event; an empty result shows the failure
 * message.
 */
package com.smart.mirrorer.task;

import android.os.AsyncTask;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.util.ToastUtils2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

public class UnfollowTask extends AsyncTask<String, Void, String> {

    @Override
    protected void onPreExecute() {
    }


    @Override
    protected String doInBackground(String... params) {
        return requestUnfollow(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showUnfollowResult(result);
    }

    protected String requestUnfollow(String[] params) {
        String result = "";
        try {
            // params[0] goes as "uid" and params[1] as "buid"; fewer than two arguments to execute
            // throws on the background thread.
            RequestCall requestCall = OkHttpUtils.post().url(ApiEndpoints.deleteFollowUrl)
                    .addParams("uid", params[0])
                    .addParams("buid", params[1])
                    .build();
            requestCall.execute().body().toString();
            // The response body is not checked; a completed request counts as success
            result = "success";
        } catch (IOException e) {
            // A network failure leaves result empty, and the empty result is reported as an
            // unfollow failure.
            e.printStackTrace();
        }
        return result;
    }

    protected void showUnfollowResult(String result) {
        // Clears the previous toast so the messages do not pile up.
        ToastUtils2.cancel();
        if ("success".equals(result)){
            ToastUtils2.showShort("取消关注成功");
            // The refresh event is posted only after a successful unfollow.
            MyApp.getInstance().postRefreshEvent();
        }else {
            ToastUtils2.showShort("取消关注失败");
        }
    }
}
