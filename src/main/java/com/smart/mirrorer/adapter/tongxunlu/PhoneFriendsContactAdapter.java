/*
 * Shows phone contacts in a RecyclerView, one row each, with one action label per row chosen from
 * the contact's followed and invited flags. Tapping the action sends an invite SMS, or posts a
 * follow request for an invited contact who is not yet followed. A successful reply switches the
 * row to the followed label, marks the bean followed and posts an EventBus event. The activity
 * supplies the loading dialog, the settings and SMS sending.
 */
package com.smart.mirrorer.adapter.tongxunlu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.tongxunlu.ContactBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请页面适配器
 */

public class PhoneFriendsContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;
    private final String shareUrl = "http://invite.example/app";

    /**
     * onBindViewHolder reads this list by position, and getItemCount treats a null list as empty.
     */
    private ArrayList<ContactBean> contacts;



    public PhoneFriendsContactAdapter(BaseActivity activity, ArrayList<ContactBean> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(AppUtils.inflateWithParent(R.layout.item_phone_friends_contact, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            ((ViewHolder) holder).bind(contacts.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.m_tv_name_head)
        TextView mTvNameHead;
        @BindView(R.id.m_tv_name)
        TextView mTvName;
        @BindView(R.id.m_tv_invite)
        TextView m_tv_invite;
        @BindView(R.id.m_tv_already_focus)
        TextView m_tv_already_focus;
        @BindView(R.id.m_tv_focus)
        TextView m_tv_focus;
        @BindView(R.id.rl_action)
        RelativeLayout rl_action;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(final ContactBean contact){

            // The avatar text keeps only the last two characters of a longer name: "Alexander"
            // (length 9) gives substring(7, 9) = "er". A name of two or fewer characters, or null,
            // is shown whole.
            if (contact.getName() != null && contact.getName().length() > 2) {
                mTvNameHead.setText(contact.getName().substring(contact.getName().length() - 2,
                        contact.getName().length()));
            } else {
                mTvNameHead.setText(contact.getName());
            }

            mTvName.setText(contact.getName());

            // Holders are recycled, so all three labels are hidden first and exactly one is shown
            // below.
            m_tv_invite.setVisibility(View.GONE);
            m_tv_already_focus.setVisibility(View.GONE);
            m_tv_focus.setVisibility(View.GONE);

            // Followed takes precedence over invited: a followed contact shows the followed label
            // whatever its invited flag is.
            if (contact.isFocus()){
                m_tv_already_focus.setVisibility(View.VISIBLE);
            }else {
                if (!contact.isInvited()) {
                    // 如果用户没有被邀请
                    m_tv_invite.setVisibility(View.VISIBLE);
                }else {
                    // 如果用户有被邀请
                    m_tv_focus.setVisibility(View.VISIBLE);
                }
            }

            rl_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click reads the flags when it fires. An invited contact who is already
                    // followed does nothing.
                    if (!contact.isInvited()) {
                        // 邀请
                        AppActionUtils.sendSms(activity, "我在\"瞬语\",一个实时视频问答平台,输入我的邀请码:"+activity.mSettings.inviteCode.get() + "," + "立刻下载开始免费提问吧:" + shareUrl, contact.getMobile());
                    } else {
                        // 关注
                        if (!contact.isFocus()) {
                            // rl_action is passed so that the result handler can find this row's
                            // labels inside it.
                            requestFocus(rl_action, contact);
                        }
                    }
                }
            });
        }


    }

    /**
     * <p>关注某人</p>
     */
    private void requestFocus(final ViewGroup v, final ContactBean contact) {
        // Both callbacks dismiss the loading dialog, so it closes on success and on failure.
        activity.showLoadDialog();
        LogUtil2.error("关注接口 buid = " + contact.getId() + ",uid = " + MyApp.getUserManager().uid.get());

        // Sends the current user's uid, and the contact's id as buid, to the follow endpoint.
        OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                .addParams("uid", MyApp.getUserManager().uid.get())
                .addParams("buid", contact.getId() + "")
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int idd) {
                // The response is cast to ResultData2, so the callback must deliver that type.
                ResultData2 result = (ResultData2) response;
                activity.dismissLoadDialog();
                handleFocusResult(result, v, contact);
            }

            @Override
            public void onError(Call call, Exception e, int idd) {
                e.printStackTrace();
                activity.dismissLoadDialog();
                ToastUtils2.showShort("关注失败");
                LogUtil2.error("关注 onError");
            }

        });
    }

    /**
     * <p>处理关注某人结果</p>
     */
    private void handleFocusResult(ResultData2 result, ViewGroup v, ContactBean contact) {

        // A missing result, missing data or any status other than 1 counts as failure. The server
        // message is shown when a result exists, otherwise a generic failure text, and the row is
        // left unchanged.
        if (result == null || result.getData() == null || result.getStatus() != 1) {
            ToastUtils2.showShort(result != null ? result.getMsg() : "关注失败");
            return;
        }
        ToastUtils2.showShort("关注成功");
        // Both labels are looked up inside the clicked action layout, so they must be its
        // descendants in the row layout.
        v.findViewById(R.id.m_tv_already_focus).setVisibility(View.VISIBLE);
        v.findViewById(R.id.m_tv_focus).setVisibility(View.GONE);
        // Marking the bean keeps the followed state when the row is rebound, and makes later
        // clicks on it do nothing.
        contact.setFocus(true);
        EventBus.getDefault().post(new EventBusInfo(69));
    }
}
