/*
 * Binds rows of questions waiting for an answer: cover image, watch count, text, asker avatar and
 * name, and an icon that depends on the question type. Taps are routed out: the cover goes to an
 * answer listener, the avatar and name open the asker's profile, and the menu icon goes to a view
 * listener. Both listeners are optional and read at click time, so they can be set before or after
 * binding.
 */
package com.smart.mirrorer.adapter.question2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.listener.QuestionToBeListener;
import com.smart.mirrorer.listener.ViewListener;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class QuestionToBeAdapter extends BaseQuickAdapter<QuestionToBeBean.RowsBean> {
    private Context context;
    /**
     * Receives the whole row item when the cover is tapped; while it is null, cover taps do
     * nothing.
     */
    private QuestionToBeListener answerListener;
    /**
     * Receives the tapped iv_pop view itself, so the receiver can anchor something to it; while it
     * is null, taps do nothing.
     */
    private ViewListener popListener;

    public void setAnswerListener(QuestionToBeListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setPopListener(ViewListener popListener) {
        this.popListener = popListener;
    }

    public QuestionToBeAdapter(Context context, List<QuestionToBeBean.RowsBean> datas) {
        super(R.layout.item_questions_tobe_answered, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionToBeBean.RowsBean item) {
        // Type 1 hides the appoint icon and type 2 shows it; any other value leaves the icon as it
        // was.
        if (item.getQuestiontype() == 1){
            helper.setVisible(R.id.iv_appoint,false);
        }else if(item.getQuestiontype() ==2){
            helper.setVisible(R.id.iv_appoint,true);
        }

        // wait_answer is both the placeholder and the error image, so a missing or failed cover
        // still shows the same default.
        Glide.with(context).load(item.getQuestionpicurl()).centerCrop().placeholder(R.mipmap.wait_answer).error(R.mipmap.wait_answer).into((RoundImageView) helper.getView(R.id.video_cover));
        helper.setText(R.id.watch, item.getWatchcount() + "");
        TextView content = (TextView) helper.getView(R.id.content);
        content.setText(item.getContent());

        Glide.with(context).load(item.getAskheadpic()).placeholder(R.mipmap.icon_home_head_img_default).into((CircleImageView) helper.getView(R.id.m_a_img));
        helper.setText(R.id.m_a_name, item.getAskname());

        helper.getView(R.id.video_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerListener != null) {
                    answerListener.onQuestionToBeSelected(item);
                }
            }
        });
        // Avatar and name open the asker's profile with role 0 and askid; FLAG_ACTIVITY_NEW_TASK
        // is added because context is a plain Context, and Android requires that flag when a
        // non-activity context starts an activity.
        helper.getView(R.id.m_a_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context,UserInfomationActivity.class);
                intent.putExtra("role",0);
                intent.putExtra("keyUseUid",item.getAskid());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        helper.getView(R.id.m_a_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context,UserInfomationActivity.class);
                intent.putExtra("role",0);
                intent.putExtra("keyUseUid",item.getAskid());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Passes the clicked view rather than the item, so this listener gets no row data from the
        // adapter.
        helper.setOnClickListener(R.id.iv_pop,new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (popListener !=null){
                    popListener.onViewClick(v);
                }
            }
        });
    }
}
