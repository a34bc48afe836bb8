/*
 * Binds user search results into the item_find_focus_new layout with name, score, answer count and
 * a position and company line, keeping the ask icon hidden. Tapping a row opens
 * UserInfomationActivity for another user, or SelfInfomationTestActivity when the row is the
 * current user.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.SelfInfomationTestActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.SearchResultBean;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

/**
 * 搜索结果显示的列表
 */

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultBean.UsersBean> {
    private BaseActivity activity;//上下文

    /**
     * The context is cast to BaseActivity, so passing any other kind of Context throws
     * ClassCastException here.
     */
    public SearchResultAdapter(Context context, List<SearchResultBean.UsersBean> data) {
        super(R.layout.item_find_focus_new, data);
        this.activity = (BaseActivity) context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SearchResultBean.UsersBean item) {

        helper.setText(R.id.m_tv_name, item.getNickName())
                .setText(R.id.m_tv_score, item.getScore() + "")
                .setVisible(R.id.m_iv_ask, false)
                .setText(R.id.m_tv_count, item.getAnswer() + activity.getResources().getString(R.string.answer_txt));

        // Each part is added only if non-empty. Example: Engineer and Lab give Engineer · Lab; a
        // company alone gives " · Lab" with the separator still leading; neither gives an empty
        // line.
        StringBuilder positionAndCompany = new StringBuilder();
        if (!TextUtils.isEmpty(item.getPosition())) {
            positionAndCompany.append(item.getPosition());
        }
        if (!TextUtils.isEmpty(item.getCompany())) {
            positionAndCompany.append(" · " + item.getCompany());
        }
        helper.setText(R.id.m_tv_position_and_company, positionAndCompany);

        com.bumptech.glide.Glide.with(activity)//
                .load(item.getHeadImgUrl())//
                .into((ImageView) helper.getView(R.id.m_civ_head_img));//头像


        helper.setOnClickListener(R.id.item_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares activity.mUid with the row uid as a string; unlike the other lists, no
                // role extra is passed to the profile screen.
                if (!activity.mUid.equals(item.getUid() + "")) {//跳转到用户首页
                    Intent intent = new Intent(activity, UserInfomationActivity.class);
                    intent.putExtra("keyUseUid", item.getUid());
                    AppUtils.startActivityWithFade(activity, intent);
                } else {//跳转到个人中心
                    Intent intent = new Intent(activity, SelfInfomationTestActivity.class);
                    AppUtils.startActivityWithFade(activity, intent);
                }
            }
        });

    }
}
