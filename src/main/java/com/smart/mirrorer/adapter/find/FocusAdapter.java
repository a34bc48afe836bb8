/*
 * Binds followed-user rows into item_find_focus through BaseQuickAdapter's convert callback, once
 * per bound row. Each bind fills the name, star count, answer count, position and company, an
 * optional distance, the sex icon, the focus icon and the avatar. It also sets two click handlers:
 * tapping the row opens the user's profile, and tapping the details icon hands the item, the
 * stored keyword and the row position to an optional FocusActionListener.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.listener.FocusActionListener;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.AppLogger;

import java.util.List;

public class FocusAdapter extends BaseQuickAdapter<FocusListBean.DataBean.RowsBean> {
    private BaseActivity activity;
    private String keyword;
    private FocusActionListener listener;

    public void setListener(FocusActionListener listener) {
        this.listener = listener;
    }

    /**
     * mContext must be a BaseActivity because it is cast without a check. The cast activity is
     * then used for Glide and for starting the profile screen.
     */
    public FocusAdapter(Context mContext, List<FocusListBean.DataBean.RowsBean> data, String keyword) {
        super(R.layout.item_find_focus, data);
        activity = (BaseActivity) mContext;
        this.keyword=keyword;
    }


    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final FocusListBean.DataBean.RowsBean item) {
        // On every bind the ask icon is hidden and the details icon is shown, whatever the item.
        helper.setVisible(R.id.m_iv_ask,false);
        helper.setVisible(R.id.iv_find_details,true);
        helper.setText(R.id.m_tv_name, item.getNickName())
                .setText(R.id.m_tv_score, item.getStar() + "")
                .setText(R.id.m_tv_count, item.getAnswer() + mContext.getResources().getString(R.string.answer_txt));

        // Empty parts are skipped: position "CTO" with company "Acme" gives "CTO · Acme", while a
        // company alone gives " · Acme".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getPosition())) {
            sb.append(item.getPosition());
        }
        if (!TextUtils.isEmpty(item.getCompany())) {
            sb.append(" · " + item.getCompany());

        }
        helper.setText(R.id.m_tv_position_and_company, sb);
        // The distance label appears only for items whose id is 1, showing the distance with "Km"
        // appended; for example, 3.5 gives "3.5Km". Every other row hides the label, which also
        // clears it on a recycled row.
        if(item.getId()==1){
            helper.setVisible(R.id.tv_instance,true);
            helper.setText(R.id.tv_instance,item.getDistance()+"Km");
        }else{
            helper.setVisible(R.id.tv_instance,false);
        }

        if (item.getSex() == 0) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_female);
            helper.getView(R.id.iv_sex).setVisibility(View.VISIBLE);
        } else if (item.getSex() == 1) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_male);
            helper.getView(R.id.iv_sex).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_sex).setVisibility(View.GONE);
        }
        ImageView ms_ifocus= (ImageView)helper.getView(R.id.m_iv_focus);
        // A nonzero buid picks icon_hasfocused and zero picks icon_add_focus. The null check lets
        // a layout without m_iv_focus bind without a crash.
        if(ms_ifocus!=null && item.getBuid() !=0){
            ms_ifocus.setImageResource(R.mipmap.icon_hasfocused);

        }else if(ms_ifocus !=null){
            ms_ifocus.setImageResource(R.mipmap.icon_add_focus);
        }

        com.bumptech.glide.Glide.with(activity).load(item.getHeadImgUrl()).dontAnimate().into((ImageView) helper.getView(R.id.m_civ_head_img));

        // The profile is opened with role 1 and keyUseUid set to the item's id.
        helper.setOnClickListener(R.id.m_rl_root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.error("id="+item.getId()+",uid="+item.getUid()+",buid="+item.getBuid());
                Intent intent=new Intent(activity,UserInfomationActivity.class);
                intent.putExtra("role",1);
                intent.putExtra("keyUseUid",item.getId());
                AppUtils.startIntent(activity,intent);
            }
        });

        helper.setOnClickListener(R.id.iv_find_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the details icon does nothing. getLayoutPosition
                // is read at tap time, so it reflects the row's current position rather than the
                // one at bind time.
                if (listener != null) {
                    listener.onFocusAction(item,keyword,helper.getLayoutPosition());
                }
            }
        });
    }
}
