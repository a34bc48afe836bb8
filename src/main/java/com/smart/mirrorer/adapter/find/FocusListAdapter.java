/*
 * Binds each followed-user row into the item_find_focus_new layout and wires three taps on it.
 * Each row shows the name, position and company, star score, a badge for certified level 3 and the
 * answer count. The ask icon builds a MsgInfo and hands it to AppActions.showAskOptions, and the
 * row root opens UserInfomationActivity. The focus icon toggles follow state through a POST to the
 * add or delete follow endpoint. A focus tap stores the row's position in clickedPosition, and
 * toggleFollow picks the request. The result handler then edits the row bean and calls
 * notifyItemChanged(clickedPosition) so convert redraws the icon; since clickedPosition is one
 * field shared by all rows, the row redrawn is the one whose focus icon was tapped most recently.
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
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.MyLoadingDialog;
import com.smart.mirrorer.api.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注人的列表
 */

public class FocusListAdapter extends BaseQuickAdapter<FocusListBean.DataBean.RowsBean> {
    /**
     * Used for string resources, the loading dialog, the current user id in mUid and as the parent
     * when starting the profile screen.
     */
    private BaseActivity activity;//上下文
    /**
     * Fixed at construction; when false, convert hides the focus icon on every row.
     */
    private boolean showFocusButton;
    private MyLoadingDialog loadingDialog;
    /**
     * Written on each focus tap and read by both result handlers to pick which row to refresh when
     * the reply arrives.
     */
    private int clickedPosition;//点击的item的索引,默认值为0

    public FocusListAdapter(BaseActivity activity, List<FocusListBean.DataBean.RowsBean> data,
                            boolean showFocusButton) {
        super(R.layout.item_find_focus_new, data);
        this.activity = activity;
        this.showFocusButton = showFocusButton;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final FocusListBean.DataBean.RowsBean item) {


        // An empty or null position blanks the whole line even if a company is set; otherwise it
        // reads, for example, Engineer·Lab. The count line is the answer number, a space, then the
        // localized label.
        helper.setText(R.id.m_tv_name, item.getNickName())
                .setText(R.id.m_tv_position_and_company, TextUtils.isEmpty(item.getPosition()) ? "" :
                        item.getPosition() + "·" + item.getCompany())
                .setText(R.id.m_tv_score, item.getStar() + "")
                .setVisible(R.id.m_iv_vip, item.getCertified() == 3)
                .setText(R.id.m_tv_count, item.getAnswer() + " " + activity.getResources().getString(R.string.answer_txt));

        if (item.getIsAnswer() == 1) {
            helper.setVisible(R.id.m_iv_ask, true);//显示问问按钮
        } else {
            helper.setVisible(R.id.m_iv_ask, false);
        }

        final ImageView mFocusImageView = helper.getView(R.id.m_iv_focus);
        // isFollow 1 draws the followed icon and 2 the add icon; any other value leaves whatever
        // image the layout or an earlier binding of this recycled view set.
        if (mFocusImageView != null && item.getIsFollow() == 1) {
            mFocusImageView.setImageResource(R.mipmap.icon_hasfocused);
        } else if (mFocusImageView != null && item.getIsFollow() == 2) {
            mFocusImageView.setImageResource(R.mipmap.icon_add_focus);
        }
        if (mFocusImageView != null) {
            // The listener is replaced on every bind so it captures the current item rather than
            // one from an earlier binding of the same recycled view.
            helper.setOnClickListener(R.id.m_iv_focus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, because the holder's position can differ from the one it
                    // had when bound.
                    clickedPosition = helper.getLayoutPosition();
                    LogUtil2.error(
                            "id=" + item.getId() +
                                    ",uid=" + item.getUid() +
                                    ",buid=" + item.getBuid() +
                                    ",clickedPosition=" + clickedPosition
                    );
                    toggleFollow(item);
                }
            });
        }
        if (mFocusImageView != null) {
            if (!showFocusButton) {
                mFocusImageView.setVisibility(View.GONE);
            } else {
                mFocusImageView.setVisibility(View.VISIBLE);
            }
        }

        // Only the exact language code zh gets the icon_new_ask image; every other value gets
        // ask_icons.
        if (MyApp.language.equals("zh")) {
            helper.setImageResource(R.id.m_iv_ask, R.mipmap.icon_new_ask);
        } else {
            helper.setImageResource(R.id.m_iv_ask, R.mipmap.ask_icons);
        }

        com.bumptech.glide.Glide.with(mContext)//
                .load(item.getHeadImgUrl())//
                .into((ImageView) helper.getView(R.id.m_civ_head_img));//头像

        helper.setOnClickListener(R.id.m_iv_ask, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUid is a String, so the row uid is turned into a string before comparing;
                // tapping your own row shows the com_txt11 toast instead of opening ask options.
                if (!activity.mUid.equals(item.getUid() + "")) {//不能对自己发起问问
                    openChat(item);
                } else {//用户点击了自己
                    ToastUtils.showShort(activity.getResources().getString(R.string.com_txt11));
                }
            }
        });

        helper.setOnClickListener(R.id.m_rl_root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil2.error("id=" + item.getId() + ",uid=" + item.getUid() + ",buid=" + item.getBuid());
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getUid());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });

    }

    /**
     * 添加或取消关注。如果已经关注过，则取消，否则添加
     */
    private void toggleFollow(final FocusListBean.DataBean.RowsBean bean) {
        // isFollow decides first, and buid is consulted only when isFollow is neither 1 nor 2,
        // with any nonzero buid meaning followed. Example: isFollow 0 with buid 15 sends an
        // unfollow, while isFollow 0 with buid 0 sends a follow.
        if (bean.getIsFollow() == 1) {//之前已经关注过,则取消关注
            requestUnfollow(bean);
        } else if (bean.getIsFollow() == 2) {//之前未关注过,则添加关注
            requestFollow(bean);
        } else if (bean.getBuid() != 0) {//buid != 0，说明之前已关注过,则取消关注
            requestUnfollow(bean);
        } else {//之前未关注过,则添加关注
            requestFollow(bean);
        }
    }

    /**
     * 请求添加关注
     */
    private void requestFollow(final FocusListBean.DataBean.RowsBean bean) {
        // Dismissed again in both onResponse and onError, so the dialog closes whether the request
        // succeeds or fails.
        activity.showLoadDialog();//显示加载对话框
        OkHttpUtils.post()//
                .url(ApiEndpoints.addFollowUrl)//
                .addParams("uid", activity.mUid)//
                .addParams("buid", bean.getUid() + "")//
                .build()//
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2 response, int id) {
                        activity.dismissLoadDialog();
                        handleFollowResult(bean, response);
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.dismissLoadDialog();
                        ToastUtils2.showShort(activity.getResources().getString(R.string.focus_failed));
                    }
                });

    }

    /**
     * 请求取消关注
     */
    private void requestUnfollow(final FocusListBean.DataBean.RowsBean bean) {
        // Unlike requestFollow, the uid parameter comes from activity.mSettings.uid rather than
        // activity.mUid; buid is still the row's uid.
        OkHttpUtils.post()//
                .url(ApiEndpoints.deleteFollowUrl)//
                .addParams("uid", "" + activity.mSettings.uid.get())//
                .addParams("buid", bean.getUid() + "")//
                .build()//
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }


                    public void handleResponse(ResultData2 response, int id) {
                        activity.dismissLoadDialog();
                        handleUnfollowResult(bean, response);
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.dismissLoadDialog();
                        ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
                    }
                });

    }

    /**
     * 请求添加关注后，处理响应
     */
    private void handleFollowResult(final FocusListBean.DataBean.RowsBean bean,
                                    ResultData2 resultData) {

        // Success needs a non-null result, non-null data and status 1. Anything else toasts the
        // server message, or focus_failed when the result itself is null.
        if (resultData != null && resultData.getData() != null &&
                resultData.getStatus() == 1) {
            //发送关注状态变化的事件
            final int flag_to_refresh = 71;
            // Posts the bare Integer 71 on the default EventBus, so only subscribers taking
            // Integer events receive it.
            EventBus.getDefault().post(flag_to_refresh);


            // buid becomes the row id and isFollow 1, so the redraw shows the followed icon and
            // the next toggleFollow on this bean sends an unfollow.
            bean.setBuid(bean.getId());
            bean.setIsFollow(1);
            notifyItemChanged(clickedPosition);
        } else {
            ToastUtils2.showShort(resultData != null ? resultData.getMsg()
                    : activity.getResources().getString(R.string.focus_failed));
        }
    }

    /**
     * 请求取消关注后，处理响应
     */
    private void handleUnfollowResult(final FocusListBean.DataBean.RowsBean bean, ResultData2 resultData) {
        if (resultData != null && resultData.getData() != null &&
                resultData.getStatus() == 1) {
            //发送关注状态变化的事件
            final int flag_to_refresh = 71;
            EventBus.getDefault().post(flag_to_refresh);
            // Resetting buid to 0 and isFollow to 2 makes the redraw show the add icon and the
            // next tap send a follow.
            bean.setBuid(0);
            bean.setIsFollow(2);
            notifyItemChanged(clickedPosition);
        } else {
            // Unlike the follow handler, every failure shows the generic cancel_focus_failed text
            // and ignores the server message.
            ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
        }
    }


    /**
     * Copies the row's uid as the account, plus head image, nickname, position and company, into a
     * new MsgInfo for AppActions.showAskOptions.
     */
    private void openChat(FocusListBean.DataBean.RowsBean bean) {
        MsgInfo msg = new MsgInfo();
        msg.setAccount(bean.getUid() + "");
        msg.setHeadImgUrl(bean.getHeadImgUrl());
        msg.setNickName(bean.getNickName());
        msg.setPosition(bean.getPosition());
        msg.setCompany(bean.getCompany());
        AppActions.showAskOptions(activity, msg);
    }
}
