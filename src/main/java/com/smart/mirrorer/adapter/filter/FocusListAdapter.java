/*
 * Shows followed users as rows with avatar, name, position·company and sex icon, each with a check
 * toggle for multi-selection. The picked rows sit in a list the adapter owns and exposes through
 * getSelectedRows. Every toggle posts EventBus code 90 with no payload, and clearSelection empties
 * the list and rebinds all rows. Tapping the avatar opens that user's profile with a fade
 * transition.
 */
package com.smart.mirrorer.adapter.filter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FocusListAdapter extends BaseQuickAdapter<FocusListBean.DataBean.RowsBean> {

    private BaseActivity activity;
    private List<FocusListBean.DataBean.RowsBean> selectedRows;

    /**
     * Returns the live list, so callers see the adapter's selection directly and any change they
     * make affects it.
     */
    public List<FocusListBean.DataBean.RowsBean> getSelectedRows() {
        return selectedRows;
    }

    public FocusListAdapter(BaseActivity activity, List<FocusListBean.DataBean.RowsBean> data) {
        super(R.layout.item_matchask_focus, data);
        this.activity = activity;
        selectedRows = new ArrayList<>();
    }

    public void clearSelection() {
        selectedRows.clear();
        // Rebinds every row so each check icon is redrawn from the now empty list.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final FocusListBean.DataBean.RowsBean item) {
        helper.setText(R.id.m_tv_name, item.getNickName())
                .setText(R.id.m_tv_position_and_company, TextUtils.isEmpty(item.getPosition()) ? "" : item.getPosition() + "·" + item.getCompany());

        Glide.with(activity).load(item.getHeadImgUrl()).dontAnimate().into((ImageView) helper.getView(R.id.m_civ_head_img));
        final ImageView iv = (ImageView) helper.getView(R.id.m_iv_state_check);
        // Values other than 0 and 1 hide the icon, so a reused view does not keep the previous
        // row's image.
        if (item.getSex() == 0) {
            helper.setVisible(R.id.iv_sex, true);
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_female);
        } else if (item.getSex() == 1) {
            helper.setVisible(R.id.iv_sex, true);
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_male);
        } else
            helper.setVisible(R.id.iv_sex, false);

        if (selectedRows.contains(item)) {
            iv.setImageResource(R.mipmap.video_sendfocus_checked);
        } else iv.setImageResource(R.mipmap.video_sendfocus_default);
        helper.setOnClickListener(R.id.m_iv_state_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedRows.contains(item)) {
                    selectedRows.remove(item);
                } else selectedRows.add(item);
                iv.setImageResource(selectedRows.contains(item) ? R.mipmap.video_sendfocus_checked : R.mipmap.video_sendfocus_default);
                // The event carries no data; the selection itself is available through
                // getSelectedRows.
                EventBus.getDefault().post(new EventBusInfo(90));
            }
        });

        helper.setOnClickListener(R.id.m_civ_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                // The profile is opened for buid, with role 1.
                intent.putExtra("keyUseUid", item.getBuid());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });

    }



}
