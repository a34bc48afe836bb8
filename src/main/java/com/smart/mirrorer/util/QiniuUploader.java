/*
 * Uploads a local file to Qiniu cloud storage through a caller-supplied UploadManager and reports
 * the outcome through one of two callback interfaces. Both methods call onPrepare first, report a
 * failure and return when the token is empty, and otherwise start put with the file, key and
 * token. An upload counts as successful only when the response info is OK and the JSON body parses
 * with Gson into a bean with a non-empty key; any other outcome reports onFail.
 * uploadFileWithProgress forwards percentages to its listener, while uploadFile only logs them and
 * reports a file URI with the stored key.
 */
package com.smart.mirrorer.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.smart.mirrorer.bean.other.UploadTokenBean;
import com.smart.mirrorer.bean.qiniu.QiniuCallBackBean;
import com.smart.mirrorer.util.log.LogUtil2;

import java.io.File;

import org.json.JSONObject;

public class QiniuUploader {
    public static final String DYNAMIC_TYPE = "dynamic";
    public static final String HEAD_TYPE = "head";
    public static final String CARD_ID_TYPE = "card-id";
    public static final String INTRODUCE_VIDEO_TYPE = "introduce-video";
    public static final String CALL_VIDEO_TYPE = "call-video";

    /**
     * Parses the token JSON into an UploadTokenBean with a new Gson instance.
     */
    private static UploadTokenBean parseUploadToken(String token) {
        return new Gson().fromJson(token,UploadTokenBean.class);
    }
    public interface UploadListener {
        void onPrepare();
        void onProgress(double p);
        void onFail(String msg);
        void onSuccess();
    }
    public interface UploadCallback {
        void onPrepare();
        void onFail(String msg);
        void onSuccess(String url, String file);
    }
    public static void uploadFileWithProgress(UploadManager uploadManager, final File file,
                                              final UploadListener listener,
                                              String token,String key){
        // The null checks cover only these early steps; the completion and progress handlers call
        // listener directly.
        if(listener != null) {
            listener.onPrepare();
        }
        if(TextUtils.isEmpty(token)) {
            if(listener != null) {
                listener.onFail("上传凭证异常");
            }
            return;
        }
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // 上传回调
                if(info != null && info.isOK()) {
                    if(response != null) {
                        // Success requires the response body to carry a non-empty key; a body
                        // without one is reported as a failure even though the response info was
                        // OK.
                        QiniuCallBackBean backBean=new Gson().fromJson(response.toString(),new TypeToken<QiniuCallBackBean>(){}.getType());
                        if(backBean !=null &&!TextUtils.isEmpty(backBean.getKey())){
                            listener.onSuccess();
                        }else {
                            listener.onFail("");
                        }
                    } else {

                        listener.onFail("");
                    }

                } else {
                    listener.onFail("");

                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            // Progress is logged with the upload key and passed on as the percent value the
            // library reports; the other upload option slots are left null or false.
            public void progress(String key, double percent) {
                Log.i("", key + ": " + percent);
                listener.onProgress(percent);
            }
        }, null));
    }

    public static void uploadFile(UploadManager uploadManager, final File file, final UploadCallback callback,
                                  String token,String key){
        if(callback != null) {
            callback.onPrepare();
        }
        // Same prepare-then-token check as uploadFileWithProgress.
        if(TextUtils.isEmpty(token)) {
            if(callback != null) {
                callback.onFail("上传凭证异常");
            }
            return;
        }

        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // 上传回调
                LogUtil2.error("uploadManager complete key="+key);
                LogUtil2.error("uploadManager complete isok="+info.isOK());
                LogUtil2.error("uploadManager complete res="+response);
                if(info != null && info.isOK()) {
                    if(response != null) {
                        QiniuCallBackBean backBean=new Gson().fromJson(response.toString(),new TypeToken<QiniuCallBackBean>(){}.getType());
                        if(backBean !=null ){
                            String k=backBean.getKey();
                            if(!TextUtils.isEmpty(k)){
                                String localPath = "file://" + file.getAbsolutePath();
                                callback.onSuccess(localPath, k);
                            }else {
                                callback.onFail("");
                            }
                        }else {
                            callback.onFail("");
                        }
                    } else {
                        callback.onFail("");
                    }

                } else {
                    // On failure info.error is logged, but the callback gets an empty message.
                    Log.e("", "error="+info.error +"_isok="+info.isOK());
                    callback.onFail("");
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            // Progress here is only logged, since UploadCallback has no progress method.
            public void progress(String key, double percent) {
                Log.i("", key + ": " + percent);
            }
        }, null));
    }
}
