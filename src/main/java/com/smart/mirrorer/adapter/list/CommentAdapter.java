/*
 * Fills comment rows from CommentsBean.RowsBean with the author's avatar, name, a position·company
 * line, the comment text, a star rating and the date. Tapping the avatar opens
 * UserInfomationActivity for a user id chosen by the comment's type.
 */
package com.smart.mirrorer.adapter.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.home.CommentsBean;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

/**
 * 类描述：评论列表
 */
public class CommentAdapter extends BaseQuickAdapter<CommentsBean.RowsBean> {
    /**
     * Context used to build and start the Intent when the avatar is tapped.
     */
    private Context context;
    public CommentAdapter(Context context, List<CommentsBean.RowsBean> data) {
        super(R.layout.item_comment_feed_back, data);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final  CommentsBean.RowsBean item) {
        //头像
        Glide.with(MyApp.getInstance().getApplicationContext())
                .load(item.getUser().getHeadImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.head_default)
                .into(helper.<CircleImageView>getView(R.id.civ));
        //姓名
        helper.setText(R.id.tv_nick_name, item.getUser().getNickName());
        //职位·公司
        StringBuilder url = new StringBuilder();
        // Each part is appended only when non-empty. Position "Designer" with company "X" gives
        // "Designer·X", company alone gives "·X", and neither leaves the text empty.
        if (!TextUtils.isEmpty(item.getUser().getPosition())) {
            url.append(item.getUser().getPosition());
        }
        if (!TextUtils.isEmpty(item.getUser().getCompany())) {
            url.append("·" + item.getUser().getCompany());
        }
        helper.setText(R.id.tv_company_and_position,url);
        //评论内容
        helper.setText(R.id.tv_comment_txt,item.getRemark());
        //评分
        ((AutoAppraiseRatingBar) helper.getView(R.id.m_rb_score)).setCountSelected(item.getStarCount());
        //时间日期
        helper.setText(R.id.tv_date,DateUtil.formatTime(item.getCreatetime(),"yyyy-MM-dd"));
        helper.setOnClickListener(R.id.civ, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing starts unless ClickThrottle500ms.allowClick() returns true. The
                // keyUseUid extra is getQId() when the type is 1 and getAId() for any other type.
                if (ClickThrottle500ms.allowClick()){
                    Intent intent=new Intent(context, UserInfomationActivity.class);
                    intent.putExtra("keyUseUid",item.getType()==1?item.getQId():item.getAId());
                    context.startActivity(intent);
                }
            }
        });

    }
}
