/*
 * Lists user search results with avatar, name, position and company, score, answer count and sex
 * icon, plus a check toggle for picking several users. The picked rows live in a list owned by the
 * adapter. Each toggle flips membership, redraws the icon and reports the new state and the whole
 * list to an optional SearchResultListener. Tapping a row opens that user's profile.
 */
package com.smart.mirrorer.adapter.filter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.ask.AskSearchBean;
import com.smart.mirrorer.listener.SearchResultListener;
import com.smart.mirrorer.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AskSearchAdapter extends BaseQuickAdapter<AskSearchBean.RowsBean> {

    private Context context;
    /**
     * Membership uses List.contains and remove, so it depends on RowsBean's equals. The list
     * outlives rebinding, which is why convert redraws the check icon from it.
     */
    private List<AskSearchBean.RowsBean> selectedRows = new ArrayList<AskSearchBean.RowsBean>();

    private SearchResultListener selectListener;

    public void setSelectListener(SearchResultListener selectListener) {
        this.selectListener = selectListener;
    }

    public AskSearchAdapter(Context context, List<AskSearchBean.RowsBean> data) {
        super(R.layout.item_ask_search, data);
        this.context = context;
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final AskSearchBean.RowsBean item) {
        Glide.with(context).load(item.getHeadImgUrl())
                .into((CircleImageView) helper.getView(R.id.m_civ_head_img));
        helper.setText(R.id.m_tv_name, item.getNickName())
                .setText(R.id.m_tv_position_and_company, item.getPosition() + "  " + item.getCompany())
                .setText(R.id.m_tv_score, item.getScore() + "")
                .setText(R.id.m_tv_count, item.getAnswer() + context.getResources().getString(R.string.answer_txt));

        // Sex 0 shows the female icon and 1 the male icon; any other value sets no image.
        if (item.getSex() == 0)
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_female);
        else if (item.getSex() == 1)
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_male);

        helper.setImageResource(R.id.cb_ask, selectedRows.contains(item) ? R.mipmap.video_sendfocus_checked : R.mipmap.video_sendfocus_default);
        helper.getView(R.id.cb_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked row is removed and an unpicked one appended, so the list keeps the
                // order in which rows were picked.
                if (selectedRows.contains(item)) {
                    selectedRows.remove(item);
                } else selectedRows.add(item);
                helper.setImageResource(R.id.cb_ask, selectedRows.contains(item) ? R.mipmap.video_sendfocus_checked : R.mipmap.video_sendfocus_default);

                // Passes the adapter's own list, not a copy, so the listener's reference reflects
                // later toggles too.
                if (selectListener != null)
                    selectListener.onSearchResult(selectedRows.contains(item), selectedRows);
            }
        });

        helper.getView(R.id.m_rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                intent.putExtra("keyUseUid", item.getUid());
                context.startActivity(intent);
            }
        });
    }
}
