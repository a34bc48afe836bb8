package com.smart.mirrorer.qiniu.core.activity;

import com.smart.mirrorer.activity.other.StartCallVideoActivity;
import com.smart.mirrorer.bean.conversation.CallVideoCommingBean;

/**
 * The call screen opened right after a video request was accepted by the server. It takes the
 * other side from the extras nick, head, vid and Aid; "intent_key_is_be_call" marks the called
 * side.
 */
public class StartCallActivity extends StartCallVideoActivity {

    @Override
    protected CallVideoCommingBean.DataBean readCallData() {
        CallVideoCommingBean.DataBean data = new CallVideoCommingBean.DataBean();
        data.setNickName(getIntent().getStringExtra("nick"));
        data.setHeadImgUrl(getIntent().getStringExtra("head"));
        data.setVid(getIntent().getStringExtra("vid"));
        String aid = getIntent().getStringExtra("Aid");
        if (aid != null && aid.matches("\\d+")) {
            data.setUid(Integer.parseInt(aid));
        }
        data.setAnswer(getIntent().getBooleanExtra("intent_key_is_be_call", false));
        return data;
    }
}
