/*
 * Shows phone contacts in an indexed list, where each contact row offers either a follow toggle or
 * an SMS invite. If the contact's isInvited flag is set, the follow/unfollow icon shows; otherwise
 * the invite icon shows. Icons come in Chinese or English versions, chosen by MyApp.language.
 * Follow and unfollow post the current uid and the contact's id to the server. The bean's focus
 * flag and icon change only after the server confirms, and a changed-follow event then goes out on
 * EventBus. An invite needs the user's invite code, which is cached in activity.mSettings. The
 * code is fetched through getUserBaseInfo only while the cache is empty, and then the SMS is sent
 * to the contact's mobile.
 */
package com.smart.mirrorer.adapter.invite;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.tongxunlu.ContactBean;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class InviteContactAdapter extends IndexableAdapter<ContactBean> {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private String inviteCode;
    /**
     * Appended to the end of every invite SMS, after the tip text.
     */
    private final String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.smart.mirrorer";


    public InviteContactAdapter(BaseActivity activity) {
        super();
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        inviteCode = "";
    }

    @Override
    public void setDatas(List<ContactBean> datas) {
        super.setDatas(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_phonebook2, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexViewHolder) holder).indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final ContactBean bean) {

        final ContactViewHolder contactHolder = (ContactViewHolder) holder;

        contactHolder.nameView.setText(bean.getName());
        // Each branch sets the visibility of both icons, because recycled holders may still show
        // the other state from a previous contact.
        if (bean.isInvited()) {
            contactHolder.focusIcon.setVisibility(View.VISIBLE);
            // The icon set is Chinese only when the language is exactly "zh"; any other value gets
            // the English icons.
            if (MyApp.language.equals("zh")) {
                contactHolder.focusIcon.setImageResource(bean.isFocus() ? R.mipmap.icon_hasfocused : R.mipmap.icon_add_focus);
            } else {
                contactHolder.focusIcon.setImageResource(bean.isFocus() ? R.mipmap.followed_en : R.mipmap.follow_en);
            }
            contactHolder.inviteIcon.setVisibility(View.GONE);
        } else {
            contactHolder.focusIcon.setVisibility(View.GONE);
            contactHolder.inviteIcon.setVisibility(View.VISIBLE);
            if (MyApp.language.equals("zh")) {
                contactHolder.inviteIcon.setImageResource(R.mipmap.ic_invite_2);
            } else {
                contactHolder.inviteIcon.setImageResource(R.mipmap.invite_en);
            }
        }

        // Both listeners are rebound on every bind and capture this row's bean and holder, so a
        // recycled row acts on the contact it now shows.
        contactHolder.focusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFocus(contactHolder.focusIcon, bean);
            }
        });
        contactHolder.inviteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cached code in activity.mSettings decides the path: if it is empty, the code
                // is fetched first and then the SMS is sent; otherwise the SMS is sent at once.
                if (TextUtils.isEmpty(activity.mSettings.inviteCode.get())) {//暂时有一个点，获取过一次就不在获取
                    AppActionUtils.getUserBaseInfo(activity.mUid, new SimpleCallback<ResultData2<UserBaseInfo>>() {
                        @Override
                        public void onResponse(ResultData2<UserBaseInfo> response, int id) {
                            ResultData2<UserBaseInfo> data = response;
                            KLog.e("获取邀请码 (个人信息接口) 返回数据 = " + data);
                            // The code is used only when the status is 1 and a payload exists; any
                            // other reply gets the same failure toast as a network error.
                            if (data != null && data.getStatus() == 1&&data.getData()!=null) {
                                String code = data.getData().getCode();
                                // The code is stored before the SMS is built, so the message reads
                                // it from settings and later taps skip the request.
                                activity.mSettings.inviteCode.set(code);
                                AppActionUtils.sendSms(activity, "我在\"瞬语\",一个实时视频问答平台,输入我的邀请码:" + activity.mSettings.inviteCode.get()
                                        + activity.getResources().getString(R.string.tip_text) + shareUrl, bean.getMobile());//发送邀请码
                            } else {
                                ToastUtils2.showShort(activity.getResources().getString(R.string.invite_code_failed_txt));
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            ToastUtils2.showShort(activity.getResources().getString(R.string.invite_code_failed_txt));
                        }
                    });
                } else {
                    AppActionUtils.sendSms(activity, "我在\"瞬语\",一个实时视频问答平台,输入我的邀请码:" + activity.mSettings.inviteCode.get()
                            + activity.getResources().getString(R.string.tip_text) + shareUrl, bean.getMobile());//发送邀请码
                }
            }
        });
    }

    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public IndexViewHolder(View view) {
            super(view);
            indexView = (TextView) view.findViewById(R.id.tv_index);
        }
    }
    private class ContactViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView focusIcon;
        ImageView inviteIcon;
        RelativeLayout contentLayout;

        public ContactViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            focusIcon = (ImageView) view.findViewById(R.id.m_iv_focus);
            inviteIcon = (ImageView) view.findViewById(R.id.m_iv_invite);
            contentLayout = (RelativeLayout) view.findViewById(R.id.m_rl_phone_content);
        }
    }

    /**
     * The branch follows the bean's current focus flag. That flag changes only in the success
     * handlers, so the icon and the flag stay in step with what the server accepted.
     */
    private void toggleFocus(ImageView view, ContactBean bean) {
        if (bean.isFocus()) {
            unfollow(view, bean);
        } else {
            follow(view, bean);
        }
    }

    /**
     * Success needs a reply, a non-null payload and status 1. On success, the integer event 71 is
     * posted on the default EventBus, the bean is marked as followed and the icon switches to the
     * followed version for the current language.
     */
    private void onFollowResult(ImageView view, ContactBean mBean, ResultData2 data) {
        if (data != null && data.getData() != null && data.getStatus() == 1) {
            EventBus.getDefault().post(71);
            mBean.setFocus(true);
            view.setImageResource(MyApp.language.equals("zh") ? R.mipmap.icon_hasfocused : R.mipmap.followed_en);
        } else {
            // On failure, the server's message is shown when there is a reply; the local
            // focus_failed text is used only when the reply is null.
            ToastUtils2.showShort(data != null ? data.getMsg() : activity.getResources().getString(R.string.focus_failed));
        }
    }

    /**
     * This mirrors onFollowResult with the same success test and event, but it clears the focus
     * flag. On failure it always shows the local cancel_focus_failed text, whatever the server
     * said.
     */
    private void onUnfollowResult(ImageView view, ContactBean mBean, ResultData2 data) {
        if (data != null && data.getData() != null && data.getStatus() == 1) {
            EventBus.getDefault().post(71);
            mBean.setFocus(false);
            view.setImageResource(MyApp.language.equals("zh") ? R.mipmap.icon_add_focus : R.mipmap.follow_en);
        } else {
            ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
        }
    }

    /**
     * The uid and the bean id are turned into strings by concatenating them with "". The untyped
     * SimpleCallback hands back an Object, which is cast to ResultData2.
     */
    private void follow(final ImageView view, final ContactBean mBean) {
        //关注
        OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                .addParams("uid", ""+ activity.mSettings.userHolder.getUid())
                .addParams("buid", "" + mBean.getId())
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                ResultData2 data = (ResultData2) response;
                onFollowResult(view, mBean, data);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(activity.getResources().getString(R.string.focus_failed));
            }
        });
    }

    /**
     * Posts to the delete endpoint with the same uid and buid parameters as follow.
     */
    private void unfollow(final ImageView view, final ContactBean mBean) {
        //取消关注
        OkHttpUtils.post().url(ApiEndpoints.deleteFollowUrl)
                .addParams("uid", "" + activity.mSettings.userHolder.getUid())
                .addParams("buid", "" + mBean.getId())
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                ResultData2 data = (ResultData2) response;
                onUnfollowResult(view, mBean, data);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
            }
        });
    }

}
