/*
 * Binds recommended users into the item_find_recommend layout with name, position and company,
 * star score and answer count, and makes the focus icon toggle following. A focus tap goes through
 * toggleFocus, which posts the current user id from MyApp.getUserManager() and the row id to the
 * add or delete follow endpoint. On a successful reply the handlers set the icon background
 * through the holder captured at bind time and update the bean's focus flag and buid. They then
 * post an EventBusInfo carrying 69. The head image opens the user's profile, and the ask icon is
 * wired but hidden on every bind.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.AskActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.RecommendListBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐
 */

public class RecommendAdapter extends BaseQuickAdapter<RecommendListBean.DataBean.RowsBean> {
    /**
     * Serves as context for resources, the loading dialog and starting activities.
     */
    private BaseActivity activity;

    public RecommendAdapter(BaseActivity activity, List<RecommendListBean.DataBean.RowsBean> data) {
        super(R.layout.item_find_recommend, data);
        this.activity = activity;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final RecommendListBean.DataBean.RowsBean item) {
        // Position and company are always joined with · here, unlike the follow list, which blanks
        // the line when position is empty.
        helper.setText(R.id.m_tv_name, item.getNickName())
                .setText(R.id.m_tv_position_and_company, item.getPosition() + "·" + item.getCompany())
                .setText(R.id.m_tv_score, item.getStar() + "")
                .setText(R.id.m_tv_count, item.getAnswer() + activity.getResources().getString(R.string.answer_txt));

        ImageView headImg = helper.getView(R.id.m_civ_head_img);// 头像
        String headImgUrl = item.getHeadImgUrl();
        // Only an exact empty string falls back to the launcher icon; any other value, including
        // null, is handed to Glide.
        if ("".equals(headImgUrl)) {
            headImg.setImageResource(R.mipmap.ic_launcher);
        } else {
            com.bumptech.glide.Glide.with(activity).load(headImgUrl).into(headImg);// 头像
        }


        // A buid of 0 means not followed, and any other value means followed. The result handlers
        // keep this in step by writing 0 or the row id.
        helper.getView(R.id.m_iv_focus).setBackgroundResource(item.getBuid() == 0 ? R.mipmap.icon_find_add_focus : R.mipmap.icon_find_already_focus);
        helper.setOnClickListener(R.id.m_iv_ask, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAskPage(item);
            }
        });
        // Hidden on every bind after its listener is set, so this adapter never shows the ask
        // icon.
        helper.setVisible(R.id.m_iv_ask, false);
        helper.setOnClickListener(R.id.m_iv_focus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFocus(item, helper);
            }
        });


        // Only the head image opens the profile, with role 1 and the row id under keyUseUid; the
        // rest of the row gets no tap handler here.
        helper.setOnClickListener(R.id.m_civ_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil2.error("id=" + item.getId() + ",buid=" + item.getBuid());
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
    }

    /**
     * 添加或取消关注。如果已经关注过，则取消，否则添加
     */
    private void toggleFocus(final RecommendListBean.DataBean.RowsBean bean, final BaseViewHolder helper) {
        // buid is flipped only when a successful reply arrives, in the same handlers that change
        // the icon, so after a failed request the icon and buid still agree.
        if (bean.getBuid() != 0) {
            requestCancelFocus(bean, helper);
        } else {
            requestFocus(bean, helper);
        }

    }

    /**
     * 关注
     */
    private void requestFocus(final RecommendListBean.DataBean.RowsBean bean, final BaseViewHolder helper) {
        activity.showLoadDialog();//显示加载对话框

        LogUtil2.error("关注接口 buid = " + bean.getId() + ",uid = " + MyApp.getUserManager().uid.get());
        // buid is the row id here, while the follow list sends the row's uid field.
        OkHttpUtils.post()//
                .url(ApiEndpoints.addFollowUrl)//
                .addParams("uid", MyApp.getUserManager().uid.get())//
                .addParams("buid", bean.getId() + "")//
                .build()//
                .execute(new SimpleCallback() {


                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2 response, int id) {
                        activity.dismissLoadDialog();
                        handleFocusResult(response, bean, helper);
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        activity.dismissLoadDialog();
                        ToastUtils2.showShort(activity.getResources().getString(R.string.focus_failed));
                        LogUtil2.error("关注 onError");
                    }
                });

    }


    /**
     * 处理关注结果
     */
    private void handleFocusResult(ResultData2 resultData, RecommendListBean.DataBean.RowsBean bean, BaseViewHolder helper) {
        // Success needs a non-null result, non-null data and status 1. Otherwise the server
        // message is toasted, or focus_failed when the result is null.
        if (resultData != null && resultData.getData() != null && resultData.getStatus() == 1) {
            ToastUtils2.showShort(activity.getResources().getString(R.string.focus_sucessed));
            // The icon is changed directly on the captured holder's view rather than through
            // notifyItemChanged.
            helper.getView(R.id.m_iv_focus).setBackgroundResource(R.mipmap.icon_find_already_focus);//关注成功
            // The focus flag is inverted here, and buid is set to the row id alongside it.
            bean.setFocus(bean.isFocus() ? false : true);
            bean.setBuid(bean.getId());


            //发送关注状态变化的事件
            EventBusInfo<Integer> eb = new EventBusInfo<Integer>(69);
            // The 69 is wrapped in an EventBusInfo, so only subscribers to EventBusInfo receive
            // it, not those taking a bare Integer like the 71 the follow list posts.
            EventBus.getDefault().post(eb);

        } else {
            ToastUtils2.showShort(resultData != null ? resultData.getMsg() : activity.getResources().getString(R.string.focus_failed));
        }
    }


    /**
     * 取消关注
     */
    private void requestCancelFocus(final RecommendListBean.DataBean.RowsBean bean, final BaseViewHolder helper) {
        // Sends the same uid and buid pair as requestFocus, only to the delete endpoint.
        OkHttpUtils.post()//
                .url(ApiEndpoints.deleteFollowUrl)//
                .addParams("uid", MyApp.getUserManager().uid.get())//
                .addParams("buid", bean.getId() + "")//
                .build()//
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2 response, int id) {
                        activity.dismissLoadDialog();
                        handleCancelFocusResult(response, bean, helper);
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        activity.dismissLoadDialog();
                        ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
                        LogUtil2.error("取消关注 onError");
                    }
                });
    }

    /**
     * 处理取消关注的结果
     */
    private void handleCancelFocusResult(ResultData2 resultData, RecommendListBean.DataBean.RowsBean bean, BaseViewHolder helper) {
        // Any failure shows only the generic cancel_focus_failed text; the server message is
        // ignored.
        if (resultData != null && resultData.getData() != null && resultData.getStatus() == 1) {
            ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_sucess_txt));
            // Restores the add icon and, with buid reset to 0 below, makes the next tap send a
            // follow.
            helper.getView(R.id.m_iv_focus).setBackgroundResource(R.mipmap.icon_find_add_focus);
            bean.setFocus(bean.isFocus() ? false : true);
            bean.setBuid(0);


            //发送关注状态变化的事件
            EventBusInfo<Integer> eb = new EventBusInfo<Integer>(69);
            EventBus.getDefault().post(eb);
        } else {
            ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
        }

    }

    /**
     * 打开问问页面
     */
    private void openAskPage(RecommendListBean.DataBean.RowsBean bean) {
        LogUtil2.error("buid=" + bean.getBuid() + ",id=" + bean.getId());

        // Passes a MsgInfo with the row id as account, head image and nickname, but no position or
        // company, to AskActivity under to_ask_some_body_info.
        Intent intent = new Intent(activity, AskActivity.class);
        MsgInfo msg = new MsgInfo();
        msg.setAccount(bean.getId() + "");
        msg.setHeadImgUrl(bean.getHeadImgUrl());
        msg.setNickName(bean.getNickName());
        intent.putExtra("to_ask_some_body_info", msg);
        AppUtils.startActivityWithFade(activity, intent);
    }


}
