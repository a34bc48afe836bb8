/*
 * Lists question entries in one of two row styles chosen by listType at construction. For listType
 * 2, rows show a user card with score, answer count, position and company, plus an ask icon that
 * builds a MsgInfo and opens AppActions.showAskOptions. Other types show the question content with
 * the asker's nickname. In both styles, tapping the avatar opens the user's profile.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.QuestionBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.util.AppLogger;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionBean.DataEntity.RowsEntity> {
    private int listType;
    private BaseActivity activity;
    private List items;

    /**
     * listType 1 or 3 inflates item_search_question, and any other value inflates
     * item_find_focus_new. convert branches only on 2, so the layout and the binding branch are
     * chosen by separate tests.
     */
    public QuestionAdapter(BaseActivity mContext, List items, int listType) {
        super((listType==1||listType==3)?R.layout.item_search_question:R.layout.item_find_focus_new, items);
        activity=mContext;
        this.items=items;
        this.listType=listType;
    }



    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final QuestionBean.DataEntity.RowsEntity item) {
        if(this.listType==2){
            // The ask icon is visible only when isAnswer is 1, but its click handler is set
            // whatever that value is.
            helper.setText(R.id.m_tv_name, item.getNickName())
                    .setText(R.id.m_tv_score, item.getScore()+"")
                    .setVisible(R.id.m_iv_ask,item.getIsAnswer()==1?true:false)
                    .setText(R.id.m_tv_count, item.getAnswer() + activity.getResources().getString(R.string.answer_txt));

            // Empty parts are skipped: position "CTO" with company "Acme" gives "CTO · Acme".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.getPosition())) {
                sb.append(item.getPosition());
            }
            if (!TextUtils.isEmpty(item.getCompany())) {
                sb.append(" · " + item.getCompany());

            }
            helper.setText(R.id.m_tv_position_and_company, sb);



            com.bumptech.glide.Glide.with(activity).load(item.getHeadImgUrl()).into((ImageView) helper.getView(R.id.m_civ_head_img));
            helper.setOnClickListener(R.id.m_iv_ask, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessageToUser(item);
                }
            });


        }else{
            TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            // When the row has no tv_content, the bind logs and returns early, which also skips
            // the avatar click handler set below.
            if(tv_content==null){
                AppLogger.error("tv_content为空");
                return;
            }
            // Null or empty content is shown as an empty string.
            helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getContent())?"":item.getContent());
           helper.setText(R.id.tv_nickname,item.getNickName());
            com.bumptech.glide.Glide.with(activity).load(item.getHeadImgUrl()).dontAnimate().into((ImageView) helper.getView(R.id.m_civ_head_img));

        }
        // The profile is opened with keyUseUid set to the item's uid, and no role extra is added.
        helper.setOnClickListener(R.id.m_civ_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,UserInfomationActivity.class);
                intent.putExtra("keyUseUid",item.getUid());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Uses the uid as the MsgInfo account, together with the head image, nickname, position and
     * company, then hands the MsgInfo to AppActions.showAskOptions.
     */
    private void sendMessageToUser(final QuestionBean.DataEntity.RowsEntity userinfo) {
        AppLogger.error("devurl", "userinfo===" + userinfo.toString());
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setAccount(userinfo.getUid()+"");
        msgInfo.setHeadImgUrl(userinfo.getHeadImgUrl());
        msgInfo.setNickName(userinfo.getNickName());
        msgInfo.setPosition(userinfo.getPosition());
        msgInfo.setCompany(userinfo.getCompany());
        AppActions.showAskOptions(activity,msgInfo);
    }
}
