/*
 * Binds manually recommended users into rows showing a name, a position and company line, a
 * certification icon, an avatar and a follow toggle. Tapping the toggle only flips the item's
 * checked flag in memory, redraws the list and posts an EventBusInfo carrying 691. Whatever later
 * acts on the selection must read the checked flags from the list this adapter shares with its
 * caller. Tapping the avatar opens that user's profile.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.PageUserBean;
import com.smart.mirrorer.bean.other.PageUserNewBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ManualRecommendFocusAdapter extends BaseQuickAdapter<PageUserNewBean.DataBean.ManualRecommendBean> {

    private BaseActivity activity;

    public ManualRecommendFocusAdapter(BaseActivity activity, List<PageUserNewBean.DataBean.ManualRecommendBean> rows) {
        super(R.layout.item_user_focus, rows);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PageUserNewBean.DataBean.ManualRecommendBean item) {

        // The second line is empty when no position is given; otherwise it joins position and
        // company with a middle dot, so "Designer" and "Studio" give "Designer·Studio". The live
        // icon shows only when the certified value equals 3.
        helper.setText(R.id.m_tv_name, item.getNickName())
                .setText(R.id.m_tv_position_and_company,
                        TextUtils.isEmpty(item.getPosition()) ? "" : ""
                                + item.getPosition() + "·" + item.getCompany())
                .setVisible(R.id.m_iv_live, item.getCertified() == 3);

        ImageView mIvFocus = helper.getView(R.id.m_iv_focus);
        // The icon is set from the checked flag on every bind, so a recycled view never keeps the
        // previous row's state.
        mIvFocus.setImageResource(item.isChecked() ? R.drawable.ic_has_focus_3 : R.drawable.ic_add_focus_3);
        helper.setOnClickListener(R.id.m_iv_focus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent here. The change lives only in the bean, which is an element
                // of the list handed to the constructor.
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                // Forces a rebind, so the next convert pass reads the new flag and swaps the icon.
                notifyDataSetChanged();

                // Posted after the flag changes, so a subscriber that scans the list sees the
                // updated selection.
                EventBus.getDefault().post(new EventBusInfo<>(691));
            }
        });

        Glide.with(activity).load(item.getHeadImgUrl()).into((ImageView) helper.getView(R.id.m_civ_head_img));
        helper.setOnClickListener(R.id.m_civ_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                // The profile screen receives role 1 and, under "keyUseUid", the user's buid
                // rather than any other id field.
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getBuid());
                activity.startActivity(intent);
            }
        });
    }

    private void toggleFocus(final PageUserBean.DataEntity.RowsEntity item) {
        if (item.getBuid() != 0) {
            unfollow(item);
        } else {
            follow(item);
        }
    }

    private int position;

    /**
     * 关注用户
     *
     * @param item PageUserBean.DataEntity.RowsEntity
     */
    private void follow(final PageUserBean.DataEntity.RowsEntity item) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addFollowUrl)
                .addParams("uid", "" + activity.mSettings.userInfo.getUid())
                .addParams("buid", "" + item.getId())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object result, int id) {
                        handleResponse((ResultData2) result, id);
                    }

                    public void handleResponse(ResultData2 response, int id) {
                        handleFollowResult(item, response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort(activity.getResources().getString(R.string.focus_failed));
                    }
                });
    }

    /**
     * 取消关注
     *
     * @param item PageUserBean.DataEntity.RowsEntity
     */
    private void unfollow(final PageUserBean.DataEntity.RowsEntity item) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.deleteFollowUrl)
                .addParams("uid", "" + activity.mSettings.userInfo.getUid())
                .addParams("buid", "" + item.getId())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object result, int id) {
                        handleResponse((ResultData2) result, id);
                    }

                    public void handleResponse(ResultData2 response, int id) {
                        handleUnfollowResult(item, response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
                    }
                });
    }

    /**
     * 处理关注用户结果
     *
     * @param item PageUserBean.DataEntity.RowsEntity
     * @param rd   ResultData2
     */
    private void handleFollowResult(PageUserBean.DataEntity.RowsEntity item, ResultData2 rd) {
        if (rd != null && rd.getData() != null && rd.getStatus() == 1) {
            EventBus.getDefault().post(71);
            item.setBuid(item.getId());
            notifyItemChanged(position);
        } else {
            ToastUtils2.showShort(rd.getMsg());
        }
    }

    /**
     * 取消关注
     *
     * @param item PageUserBean.DataEntity.RowsEntity
     * @param rd   ResultData2
     */
    private void handleUnfollowResult(PageUserBean.DataEntity.RowsEntity item, ResultData2 rd) {
        if (rd != null && rd.getData() != null && rd.getStatus() == 1) {
            EventBus.getDefault().post(71);
            item.setBuid(0);
            notifyItemChanged(position);
        } else {
            ToastUtils2.showShort(activity.getResources().getString(R.string.cancel_focus_failed));
        }
    }
}
