/*
 * Shows the user's past questions as swipeable rows, each with its text, a styled category label
 * and a relative date, and lets the user delete a row or ask the question again. One confirm
 * dialog is built in the constructor and shared by all rows, and each row click rewires its
 * buttons to that row's item before showing it. Confirming closes the host activity and posts the
 * question text on EventBus, so the host activity must be a HomeAskHistortyActivity.
 */
package com.smart.mirrorer.adapter.filter;

import android.view.View;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.ask.HomeAskHistortyActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.AskHistroyBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.view.SwipeMenuLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AskHistoryAdapter extends com.chad.library.adapter.base.BaseItemDraggableAdapter<AskHistroyBean.DataEntity.RowsEntity> {

    private BaseActivity activity;
    private DialogBuilder reaskDialog;
    private List<AskHistroyBean.DataEntity.RowsEntity> historyList;

    public AskHistoryAdapter(BaseActivity activity, int layoutResId, List<AskHistroyBean.DataEntity.RowsEntity> rows) {
        super(layoutResId, rows);
        historyList = rows;
        this.activity = activity;
        // Built once here and reused for every row; its layout must contain tv_queding and
        // tv_quxiao, which the row click looks up.
        reaskDialog = DialogBuilder.create(activity, R.layout.dialog_reask);
    }


    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final AskHistroyBean.DataEntity.RowsEntity item) {
        helper.setText(R.id.m_tv_content, item.getContent());
        final SwipeMenuLayout swipe = (SwipeMenuLayout) helper.getView(R.id.m_swipe_menu_layout);
        swipe.setSwipeEnable(true);
        helper.setOnClickListener(R.id.m_tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the row's id, then removes the row at the holder's current layout
                // position rather than a position captured at bind time, so earlier removals do
                // not shift which row goes.
                AppActionUtils.reportVideoWatch(item.getId());
                remove(helper.getLayoutPosition());
            }
        });
        TextView tv_field = (TextView) helper.getView(R.id.tv_field);
        tv_field.setText(item.getQuestionType());
        UiStyles.applyCategoryStyle(tv_field, item.getQuestionType(), 2);


        // vDate must be a decimal long string; Long.parseLong throws on null or non-numeric text,
        // which would abort binding this row.
        helper.setText(R.id.m_tv_time, DateUtil.formatRelativeTime(Long.parseLong(item.getVDate()), "MM/dd"));

        helper.setOnClickListener(R.id.m_rl_root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listeners are replaced on every row click, so the confirm button always acts
                // on the item most recently tapped.
                reaskDialog.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reaskDialog.dismiss();
                        if (activity != null) {
                            activity.finish();
                            // The cast throws ClassCastException for any other activity type; a
                            // null type posts code 83, otherwise code 89, both carrying the
                            // question text.
                            if (((HomeAskHistortyActivity) activity).type == null)
                                EventBus.getDefault().post(new EventBusInfo(83, item.getContent()));
                            else
                                EventBus.getDefault().post(new EventBusInfo(89, item.getContent()));
                        }
                    }
                });
                reaskDialog.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reaskDialog.dismiss();
                    }
                });
                if (!reaskDialog.isShowing()) {
                    reaskDialog.show(true);
                }

            }
        });
    }



}
