/*
 * Binds each praise row into the same item layout the follow list uses. It shows the name,
 * position and company, star count, a level-3 certified badge and the answer count, with an ask
 * icon and a row tap but no follow toggle. The row's id, not a uid field, serves as the user
 * identifier for the self-check, the profile screen and the chat account.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.my.PriaiseBean;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

/**
 * 点赞列表
 */

public class PraiseListAdapter extends BaseQuickAdapter<PriaiseBean.RowsBean> {
    private BaseActivity activity;//上下文
    private String selfUid;

    public PraiseListAdapter(BaseActivity activity, List<PriaiseBean.RowsBean> data) {
        super(R.layout.item_find_focus_new, data);
        this.activity = activity;
        this.selfUid = selfUid;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final PriaiseBean.RowsBean item) {


        // An empty or null position blanks the position line. The answer count is joined to its
        // label with no space between them.
        helper.setText(R.id.m_tv_name, item.getNickName())
                .setText(R.id.m_tv_position_and_company, TextUtils.isEmpty(item.getPosition()) ? "" :
                        item.getPosition() + "·" + item.getCompany())
                .setText(R.id.m_tv_score, item.getStarCount() + "")
                .setVisible(R.id.m_iv_vip, item.getCertified() == 3)
                .setText(R.id.m_tv_count, item.getAnswer() + activity.getResources().getString(R.string.answer_txt));

        // The language-specific ask icon is chosen only while the icon is visible, that is when
        // isAnswer is 1.
        if (item.getIsAnswer() == 1) {
            helper.setVisible(R.id.m_iv_ask, true);

            if (MyApp.language.equals("zh")) {
                helper.setImageResource(R.id.m_iv_ask, R.mipmap.icon_new_ask);
            } else {
                helper.setImageResource(R.id.m_iv_ask, R.mipmap.ask_icons);
            }

        } else {
            helper.setVisible(R.id.m_iv_ask, false);//隐藏问问按钮
        }


        com.bumptech.glide.Glide.with(mContext)//
                .load(item.getHeadImgUrl())//
                .into((ImageView) helper.getView(R.id.m_civ_head_img));//头像

        helper.setOnClickListener(R.id.m_iv_ask, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the current user's own row, the tap shows the com_txt11 toast instead of
                // opening ask options.
                if (!activity.mUid.equals(item.getId() + "")) {//不能对自己发起问问
                    openChat(item);
                } else {//用户点击了自己
                    ToastUtils.showShort(activity.getResources().getString(R.string.com_txt11));
                }
            }
        });

        helper.setOnClickListener(R.id.m_rl_root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile screen gets role 1 and the row id under keyUseUid.
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });

    }


    /**
     * Builds a MsgInfo with the row id as account, head image, nickname, position and company for
     * AppActions.showAskOptions.
     */
    private void openChat(PriaiseBean.RowsBean bean) {
        MsgInfo msg = new MsgInfo();
        msg.setAccount(bean.getId() + "");
        msg.setHeadImgUrl(bean.getHeadImgUrl());
        msg.setNickName(bean.getNickName());
        msg.setPosition(bean.getPosition());
        msg.setCompany(bean.getCompany());
        AppActions.showAskOptions(activity, msg);
    }
}
