/*
 * Sends a follow request off the main thread and then shows a toast with the outcome.
 * doInBackground posts params[0] and params[1] to the follow endpoint. Its result string decides
 * the message in onPostExecute. A successful follow also asks the app to post a refresh event.
 */
package com.smart.mirrorer.task;

import android.os.AsyncTask;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.view.dialog.CustomeMsgDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Response;

public class FollowTask extends AsyncTask<String, Void, String> {
    private CustomeMsgDialog dialog;


    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        return requestFollow(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showFollowResult(result);
    }

    protected String requestFollow(String[] params) {
        String result = "";
        try {
            // params[0] is sent as "uid" and params[1] as "buid", so execute must receive at least
            // two strings, or an ArrayIndexOutOfBoundsException is thrown on the background
            // thread.
            Response executeResult = OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                    .addParams("uid", params[0])
                    .addParams("buid", params[1])
                    .build()
                    .execute();
            executeResult.body().toString();
            // The response body is not checked; a completed request counts as success
            result = "success";
        } catch (IOException e) {
            // An IOException leaves result empty, which showFollowResult reports as a failure.
            e.printStackTrace();
        }
        return result;
    }

    protected void showFollowResult(String result) {
        // Cancels any toast still showing before the new message appears.
        ToastUtils2.cancel();
        if ("success".equals(result)) {
            ToastUtils2.showShort("关注成功");
            // Only a successful follow posts the app-wide refresh event.
            MyApp.getInstance().postRefreshEvent();
        }else {
            ToastUtils2.showShort("关注失败");
        }
    }
}
