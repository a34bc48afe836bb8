/*
 * Binds a list of user rows into the item_find_focus_new layout. Each row shows a profile summary,
 * a follow toggle, an ask button and a tap target that opens the user's profile. A tap on the
 * toggle stores the row's layout position in clickedPosition. toggleFocus then picks follow or
 * unfollow from buid, and the request posts the current uid with the row's id. When the server
 * answers with status 1 and non-null data, the row's buid is changed locally and the stored
 * position is redrawn, so clickedPosition links each tap to its asynchronous reply.
 */
package com.smart.mirrorer.adapter.item2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.MyLoadingDialog;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class FocusListAdapter extends BaseQuickAdapter<FocusListBean.DataBean.RowsBean> {

    private BaseActivity activity;
    /**
     * Written on every toggle tap and read by both success handlers, which redraw this position
     * rather than looking the row up again.
     */
    private int clickedPosition;
    private MyLoadingDialog loadingDialog;
    /**
     * Supplied by the caller and only written to the log in sendAskMessage.
     */
    private String title;

    public FocusListAdapter(BaseActivity activity, List<FocusListBean.DataBean.RowsBean> data, String title) {
        super(R.layout.item_find_focus_new, data);
        this.activity = activity;
        this.title = title;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FocusListBean.DataBean.RowsBean item) {
        AppLogger.error("findUserInfo.getCertified():" + item.getCertified());
        // The second line joins position and company with a middle dot, but shows nothing when
        // position is empty, even if a company is set. Only certified value 3 shows the VIP badge.
        // The count line is the answer number followed by the localized answer_txt string.
        holder.setText(R.id.m_tv_name, item.getNickName()).setText(R.id.m_tv_position_and_company, TextUtils.isEmpty(item.getPosition()) ? "" : item.getPosition() + "·" + item.getCompany())
                .setText(R.id.m_tv_score, "" + item.getStar())
                .setVisible(R.id.m_iv_vip, item.getCertified() == 3)
                .setText(R.id.m_tv_count, item.getAnswer() + activity.getResources().getString(R.string.answer_txt));

        final ImageView focus = (ImageView) holder.getView(R.id.m_iv_focus);
        // A non-zero buid marks the row as already followed. The icon is set in both cases because
        // a recycled holder still carries the previous row's image.
        if (focus != null && item.getBuid() != 0) {
            focus.setImageResource(R.mipmap.icon_hasfocused);
        } else if (focus != null) {
            focus.setImageResource(R.mipmap.icon_add_focus);
        }

        if (focus != null) {
            holder.setOnClickListener(R.id.m_iv_focus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not bind time, so it reflects any moves
                    // since the row was bound.
                    clickedPosition = holder.getLayoutPosition();
                    KLog.e("id=" + item.getId() + ",uid=" + item.getUid() + ",buid=" + item.getBuid() + ",clickedPosition=" + clickedPosition);
                    toggleFocus(item);
                }
            });
        }

        // Only the exact language code "zh" gets icon_new_ask; every other value falls back to
        // ask_icons.
        if (MyApp.language.equals("zh")) {
            holder.setImageResource(R.id.m_iv_ask, R.mipmap.icon_new_ask);
        } else {
            holder.setImageResource(R.id.m_iv_ask, R.mipmap.ask_icons);
        }
        Glide.with(activity).load(item.getHeadImgUrl()).dontAnimate().into((ImageView) holder.getView(R.id.m_civ_head_img));

        //提问
        holder.setOnClickListener(R.id.m_iv_ask, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asking your own row is refused. The activity's mUid is compared as a string with
                // the row's uid, and a match shows com_txt11 instead.
                if (!activity.mUid.equals("" + item.getUid())) {
                    sendAskMessage(item);
                } else {
                    ToastUtils.showShort(activity.getResources().getString(R.string.com_txt11));
                }
            }
        });
        holder.setOnClickListener(R.id.m_rl_root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("id=" + item.getId() + ",uid=" + item.getUid() + ",buid=" + item.getBuid());
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                // The profile screen is opened with role 1 and the row's id as the user key.
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
    }

    /**
     * Uses the same non-zero buid test that picks the icon in convert, so a followed row is
     * unfollowed and an unfollowed row is followed.
     */
    private void toggleFocus(FocusListBean.DataBean.RowsBean item) {
        if (item.getBuid() != 0) {
            unfollow(item);
        } else {
            follow(item);
        }
    }

    private void follow(final FocusListBean.DataBean.RowsBean item) {
        // Sends the signed-in uid from activity.mSettings and the row's id as buid. A transport
        // failure reaches onError and shows focus_failed. A refusal from the server arrives in
        // onResponse and is handled by onFollowSuccess.
        OkHttpUtils.post().url(ApiEndpoints.addFollowUrl).addParams("uid", "" + activity.mSettings.uid.get())
                .addParams("buid", "" + item.getId())
                .build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                ResultData2 data = (ResultData2) response;
                handleResult(data, id);

            }

            public void handleResult(ResultData2 data, int id) {
                onFollowSuccess(item, data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(activity.getResources().getString(R.string.focus_failed));
            }
        });
    }

    private void unfollow(final FocusListBean.DataBean.RowsBean item) {
        // Mirrors follow against deleteFollowUrl with the same two parameters; a transport failure
        // shows cancel_focus_failed.
        OkHttpUtils.post().url(ApiEndpoints.deleteFollowUrl).addParams("uid", "" + activity.mSettings.uid.get())
                .addParams("buid", "" + item.getId())
                .build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                ResultData2 data = (ResultData2) response;
                handleResult(data, id);

            }

            public void handleResult(ResultData2 data, int id) {
                onUnfollowSuccess(item, data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
            }
        });
    }

    private void onFollowSuccess(FocusListBean.DataBean.RowsBean item, ResultData2 data) {
        // Success needs a non-null body, non-null data and status 1. Anything else shows the
        // server's message, or focus_failed when the body itself is null.
        if (data != null && data.getData() != null && data.getStatus() == 1) {
            // Posts the Integer 71 on the default EventBus after each successful follow or
            // unfollow.
            EventBus.getDefault().post(71);
            // For any non-zero id this makes buid non-zero, so the rebind shows icon_hasfocused
            // and the next tap unfollows.
            item.setBuid(item.getId());
            notifyItemChanged(clickedPosition);
        } else {
            ToastUtils2.showShort(data != null ? data.getMsg() : activity.getResources().getString(R.string.focus_failed));
        }
    }

    private void onUnfollowSuccess(FocusListBean.DataBean.RowsBean item, ResultData2 data) {
        // Uses the same success test as onFollowSuccess, but a failure always shows the fixed
        // cancel_focus_failed text, never the server's message.
        if (data != null && data.getData() != null && data.getStatus() == 1) {
            EventBus.getDefault().post(71);
            // Zero marks the row as not followed, so the rebind shows icon_add_focus and the next
            // tap follows.
            item.setBuid(0);
            notifyItemChanged(clickedPosition);
        } else {
            ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
        }
    }

    private void sendAskMessage(FocusListBean.DataBean.RowsBean item) {
        AppLogger.info("askuid", "buid=" + item.getBuid() + ",id=" +
                item.getId() + "uid=" + item.getUid() + ",title=" + title);

        // Copies the row's display fields into a MsgInfo for AppActions.showAskOptions; uid and
        // buid appear only in the log line above.
        MsgInfo info = new MsgInfo();
        // The ask target account is the row's id, whether or not the row is followed.
        info.setAccount("" + item.getId());
        info.setHeadImgUrl(item.getHeadImgUrl());
        info.setNickName(item.getNickName());
        info.setPosition(item.getPosition());
        info.setCompany(item.getCompany());
        AppActions.showAskOptions(activity, info);
    }
}
