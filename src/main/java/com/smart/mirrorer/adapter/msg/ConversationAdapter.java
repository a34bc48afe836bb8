package com.smart.mirrorer.adapter.msg;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.fragment.msg.MsgFragment;
import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.DateUtils;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.view.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationAdapter extends BaseItemDraggableAdapter<ConversationInfo> {

    private BaseActivity activity;
    private MsgFragment msgFragment;

    public ConversationAdapter(BaseActivity activity, MsgFragment msgFragment, List<ConversationInfo> data) {
        super(R.layout.item_msg_msg, data);
        this.activity = activity;
        this.msgFragment = msgFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConversationInfo item) {
        TextView tv = helper.getView(R.id.m_tv_msg_count);
        // A count of zero or less hides the badge, but the badge is still sized and filled further
        // down.
        if (item.getUnreadNum() <= 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        final CircleImageView civHeadIcon = helper.getView(R.id.m_civ_head_img);
        final NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(item.getHeadIconUid());
        // ask the IM server for the profile when it is missing locally
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar())) {
            List<String> accounts = new ArrayList<>();
            accounts.add(item.getHeadIconUid());
            NIMClient.getService(UserService.class).fetchUserInfo(accounts);
        }
        if (userInfo != null) {
            helper.setText(R.id.m_tv_name, userInfo.getName());
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                // The view tag holds the avatar URL last loaded into this view. The placeholder is
                // reset only when the URL changes, so a recycled row doesn't keep the previous
                // user's face.
                String tag = (String) civHeadIcon.getTag(R.id.glide_tag);
                if (!userInfo.getAvatar().equals(tag)) {
                    civHeadIcon.setImageResource(R.mipmap.ic_launcher);
                }
                Glide.with(mContext)
                        .load(userInfo.getAvatar())
                        .into(civHeadIcon);
                // The tag is written after the load is started, so the next bind compares against
                // this URL.
                civHeadIcon.setTag(R.id.glide_tag, userInfo.getAvatar());
            } else {
                civHeadIcon.setImageResource(R.mipmap.ic_launcher);
            }
        }
        helper.setOnClickListener(R.id.m_tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete is passed to the fragment as action type -1 on the item itself.
                item.setActionType(-1);
                msgFragment.onConversationChanged(item);
            }
        });
        helper.setOnClickListener(R.id.m_rl_root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userInfo is captured at bind time. A row bound before the profile arrived keeps
                // showing this toast until it is bound again.
                if (userInfo == null) {
                    ToastUtils2.showWithDuration(activity, "请重新登录", Toast.LENGTH_SHORT);
                }
            }
        });
        String content = item.getContent();
        if (activity == null) {
            com.socks.library.KLog.e("activity为空");
        }
        helper.setText(R.id.m_tv_content, content);
        // The reservation time on the item wins over the stored "order_video_time"+vid value. The
        // send time shows only when neither is positive.
        if (item.getReservationTime() > 0) {
            helper.setText(R.id.m_tv_reserve_time, "预约时间：" + DateUtil.formatTime(item.getReservationTime(), "yyyy/MM/dd HH:mm"));
            helper.setText(R.id.m_tv_time, "");
        } else {
            long reserveTime = (Long) SharedPrefsHelper.getValue("order_video_time" + item.getVid(), 0L);
            if (reserveTime > 0) {
                helper.setText(R.id.m_tv_reserve_time, "预约时间：" + DateUtil.formatTime(reserveTime, "yyyy/MM/dd HH:mm"));
                helper.setText(R.id.m_tv_time, "");
            } else {
                helper.setText(R.id.m_tv_reserve_time, "");
                helper.setText(R.id.m_tv_time, DateUtils.formatChatTime(new Date(item.getSendTime())));
            }
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv.getLayoutParams();

        // Badge sizes: 5 gives 13dp showing "5", 42 gives 16dp, and 150 gives 19dp showing "99+".
        if (item.getUnreadNum() < 10) {
            layoutParams.height = AppUtils.dp2px(13);
            layoutParams.width = AppUtils.dp2px(13);
            tv.setText(item.getUnreadNum() + "");
        } else if (item.getUnreadNum() < 100) {
            layoutParams.height = AppUtils.dp2px(16);
            layoutParams.width = AppUtils.dp2px(16);
            tv.setText(item.getUnreadNum() + "");
        } else {
            layoutParams.height = AppUtils.dp2px(19);
            layoutParams.width = AppUtils.dp2px(19);
            tv.setText("99+");
        }

        tv.setLayoutParams(layoutParams);
    }
}
