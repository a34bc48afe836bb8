/*
 * Supplies swipe-card views for questions waiting for an answer through the BaseAdapter contract,
 * caching a holder in each view's tag. Each card shows the asker's head image and name, a
 * position@company line, the question text and a time@field line. The head image, the
 * not-interested button and the answer button call the optional RobListener with codes 0, 1 and 2
 * and the row. The last two of these, and the show-all button, also post EventBusInfo events with
 * ids 101, 102 and 103. removeItem drops a row from the shared list and refreshes every card.
 */
package com.smart.mirrorer.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.base.util.text.StringUtil;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.WaitRobBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.RobListener;
import com.smart.mirrorer.util.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待回答问题适配器
 */

public class WaitRobAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        // Delegates to getItemAt, so an out-of-range position throws, as List.get does.
        return getItemAt(position);
    }

    private BaseActivity activity;
    private int position;
    private int type;
    private RobListener actionListener;

    /**
     * Stored by reference, so removeItem also changes the caller's list.
     */
    private List<WaitRobBean.RowsBean> items;

    public void setActionListener(RobListener actionListener) {
        this.actionListener = actionListener;
    }

    public WaitRobAdapter(BaseActivity activity, List<WaitRobBean.RowsBean> items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Positions below 0 or at or past the size are ignored without error. A valid position is
     * removed, and notifyDataSetChanged makes the host rebuild every card.
     */
    public void removeItem(int position) {
        if (position <= -1 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The list must be non-null, since this method, getItemAt and removeItem all use it
        // directly.
        return items.size();
    }

    public WaitRobBean.RowsBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever a row above is removed.
        return position;
    }
    /*问题列表滑动卡片组件*/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The listeners below are set again on every call, so on a recycled view they act on this
        // call's item rather than the one first shown there.
        final WaitRobBean.RowsBean item = getItemAt(position);
        ViewHolder holder;
        // A new view is inflated and its children looked up once. A recycled view reuses the
        // holder kept in its tag.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_swipecard, parent, false);
            holder = new ViewHolder();
            holder.headImage = (ImageView) convertView.findViewById(R.id.m_civ_answer_head_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.m_tv_answer_name);
            holder.positionView = (TextView) convertView.findViewById(R.id.m_tv_answer_positon_and_company);
            holder.questionView = (TextView) convertView.findViewById(R.id.m_tv_question_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.m_tv_time_field);
            holder.noInterestedView = (TextView) convertView.findViewById(R.id.m_tv_no_interested);
            holder.answerView = (TextView) convertView.findViewById(R.id.tv_to_answer);
            holder.showAllView = (TextView) convertView.findViewById(R.id.tv_show_all);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /*不感兴趣*/
        holder.noInterestedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onRob(1, item);
                }
               // The event is posted even when no listener is set.
               EventBus.getDefault().post(new EventBusInfo(101));
            }
        });

        /*马上回答*/
        holder.answerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onRob(2, item);
                }
                EventBus.getDefault().post(new EventBusInfo(102));
            }
        });

        /*查看全部问题*/
        holder.showAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusInfo(103));
            }
        });


        holder.nameView.setText(item.getQnickName());
        Glide.with(activity).load(item.getQImg()).into(holder.headImage);
        //拼接成职位@公司
        StringBuilder builder = new StringBuilder();
        // The @ goes only in front of a non-empty company. "Designer" and "Studio" give
        // "Designer@Studio", a company alone gives "@Studio", a position alone gives "Designer",
        // and neither gives an empty line.
        if (!StringUtil.isEmpty(item.getQposition()))
            builder.append(item.getQposition());
        if (!StringUtil.isEmpty(item.getQcompany()))
            builder.append("@").append(item.getQcompany());
        holder.positionView.setText(builder.toString());
        //问题
        holder.questionView.setText(item.getContent());
        //发布时间和领域用@隔开
        String time = DateUtil.formatRelativeTime(item.getDatetime(), "MM/dd");
        String line = time + "@" + item.getField();
        holder.timeView.setText(line);

        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onRob(0, item);
                }

            }
        });

        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter; each inflated card holds one instance in
     * its tag.
     */
    private static class ViewHolder {
        ImageView headImage;//头像
        TextView nameView;//姓名
        TextView positionView;//职位
        TextView questionView;//问题内容
        TextView showAllView;//查看待回答的全部问题
        TextView timeView;//时间和领域
        TextView noInterestedView;//不感兴趣
        TextView answerView;//马上回答
    }
}
