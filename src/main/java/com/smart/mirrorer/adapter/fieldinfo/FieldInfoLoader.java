/*
 * Requests the full list of fields from the server and keeps the last successful result in a
 * static list shared by all callers. The request is asynchronous, so fetchHelpInfos returns the
 * cached list as it stands at call time: empty before any success, and the previous result
 * afterwards.
 */
package com.smart.mirrorer.adapter.fieldinfo;

import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.bean.other.HelpInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述: 拉取领域信息
 */

public class FieldInfoLoader {
    private static List<HelpInfo> helpInfos = new ArrayList<>();

    public static List<HelpInfo> fetchHelpInfos() {
        OkHttpUtils.post().url(ApiEndpoints.getFieldAllUrl)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleHelpInfos((ResultData2<List<HelpInfo>>) o, i);

                    }

                    public void handleHelpInfos(ResultData2<List<HelpInfo>> response, int i) {
                        LogUtil2.error("获取领域信息成功 onSuccess");
                        // A null response, null data, or any status other than 1 leaves the cache
                        // unchanged.
                        if (response == null || response.getData() == null) return;
                        if (response.getStatus() == 1) {//获取成功
                            // Replaces the reference rather than filling the old list, so lists
                            // handed out earlier keep their old contents.
                            helpInfos = response.getData();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        ToastUtils2.showShort("获取领域信息失败");
                        LogUtil2.error("获取领域信息失败 onError");
                    }
                });
        return helpInfos;
    }
}
