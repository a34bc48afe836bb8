/*
 * Shows recommended questions (type 1) and answers (type 2) as video cards. Tapping a card's cover
 * reports a view and opens that card's detail screen. convert sets padding by position, fills the
 * card from either the ask or the answer part of the model, and sends throttled cover taps to
 * openVideo. openVideo casts the context to BaseActivity to read the current user id, so the
 * adapter must be built with a BaseActivity.
 */
package com.smart.mirrorer.adapter.recommend;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.api2.ItemConverter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class RecommendChildAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {
    /**
     * Used for dp conversion, Glide loads and startActivity; openVideo also casts it to
     * BaseActivity to read mUid.
     */
    private Context context;

    public RecommendChildAdapter(Context context, List<QuestionsRecommendModel> list) {
        super(R.layout.item_recommend_child, list);
        this.context = context;

    }

    /**
     * Called for each bound row; the padding is set again on every bind because positions change
     * as holders are recycled.
     */
    @Override
    protected void convert(BaseViewHolder helper, final QuestionsRecommendModel item) {

        // Outer ends of the list get 12dp and inner sides 6dp, so two neighbouring cards sit 6+6 =
        // 12dp apart, matching the end margins. Position 0 is tested first, so a one-item list
        // gets left 12dp and right 6dp.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12), 0, DensityUtil.dp2px(context, 6), 0);
        } else if (helper.getLayoutPosition() == (getItemCount() - 1)) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6), 0, DensityUtil.dp2px(context, 12), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6), 0, DensityUtil.dp2px(context, 6), 0);
        }

        // Type 1 is a question card and type 2 an answer card; any other type only gets the
        // padding and keeps whatever the recycled holder last showed.
        if (item.getType() == 1) {
            helper.setVisible(R.id.ll_left_item, true);
            helper.setVisible(R.id.iv_left, false);
            helper.setVisible(R.id.iv_status, false);
            helper.setVisible(R.id.tv_left, true);
            helper.setText(R.id.tv_left, item.getAsk().getAnswervideocount() + "个答案");
            helper.setText(R.id.watch, item.getAsk().getAnswercount() + "人想回答");
            // The question video's picture fills the cover, with wait_answer shown until it loads.
            Glide.with(context).load(item.getAsk().getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into(((RoundImageView) helper.getView(R.id.video_cover)));

            // Builds one styled line: the field name, underlined in the colour UiStyles gives that
            // field id, then a space and the question text in near-black.
            helper.setText(R.id.content, Html.fromHtml("<font color='" + UiStyles.colorForField(item.getAsk().getFieldId()) + "'><u>" + UiStyles.findFieldById(item.getAsk().getFieldId()).getField() + "</u></font><font color='#D9000000'> " + item.getAsk().getContent() + "</font>"));
            helper.setImageResource(R.id.iv_status, R.mipmap.heart);

            helper.setOnClickListener(R.id.video_cover, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle500ms.allowClick()) {
                        openVideo(item);
                    }
                }
            });

        } else if (item.getType() == 2) {

            // calltime is a whole-second string, scaled to milliseconds and formatted as a UTC
            // clock time so the epoch offset reads as a duration. For example "95" gives 95000 ms
            // and "01:35". The hour is not printed, so "3700" shows "01:40". A non-numeric
            // calltime throws NumberFormatException.
            long cPlaySeconds = Integer.parseInt(item.getAnswer().getVideo().getCalltime()) * 1000;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");//时间
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String time = simpleDateFormat.format(cPlaySeconds);


            helper.setText(R.id.tv_left, time);
            helper.setVisible(R.id.ll_left_item, true);
            Glide.with(context).load(item.getAnswer().getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into(((RoundImageView) helper.getView(R.id.video_cover)));
            helper.setText(R.id.content, Html.fromHtml("<font color='" + UiStyles.colorForField(item.getAnswer().getAsk().getFieldId()) + "'><u>" + UiStyles.findFieldById(item.getAnswer().getAsk().getFieldId()).getField() + "</u></font><font color='#D9000000'> " + item.getAnswer().getAsk().getContent() + "</font>"));
            helper.setImageResource(R.id.iv_status, R.mipmap.unlock);
            // Answer cards show the bare purchase count, with no suffix text as the question card
            // has.
            helper.setText(R.id.watch, item.getAnswer().getPurchaseCount() + "");
            helper.setOnClickListener(R.id.video_cover, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle500ms.allowClick()) {
                        openVideo(item);
                    }
                }
            });

        }
    }

    /**
     * Reports the tapped video through AppActions.postVideoActionWithType, then starts the detail
     * screen right away without waiting for the reply.
     */
    private void openVideo(final QuestionsRecommendModel item) {
        if (item.getType() == 1) {
            // Question videos are reported with a final argument of "1" and the reply is ignored.
            LogUtil2.debug("devurl", "video==" + item.getAsk().getVideo().getId());
            LogUtil2.debug("devurl", "uid==" + ((BaseActivity) context).mUid);

//点击
            AppActions.postVideoActionWithType(((BaseActivity) context).mUid, "1", item.getAsk().getVideo().getId(), "1", new SimpleCallback<ResultData2>() {
                @Override
                public void onResponse(ResultData2 response, int code) {
                }
            });

            // Copies the asker's profile, the field, the text and the video into the bean that
            // goes into the "userInfo" extra. The question id must be numeric, because parseInt
            // turns it into an int.
            QuestionToBeBean.RowsBean bean = new QuestionToBeBean.RowsBean();
            bean.setQuestionvideourl(item.getAsk().getVideo().getVUrl());
            bean.setQuestionpicurl(item.getAsk().getVideo().getPicUrl());
            bean.setAskheadpic(item.getAsk().getUser().getHeadImgUrl());
            bean.setAskname(item.getAsk().getUser().getNickName());
            bean.setAsksex(item.getAsk().getUser().getSex());
            bean.setAskposition(item.getAsk().getUser().getPosition());
            bean.setAskcompany(item.getAsk().getUser().getCompany());
            bean.setField(item.getAsk().getField());
            bean.setFieldId(item.getAsk().getFieldId());
            bean.setContent(item.getAsk().getContent());
            bean.setQuestionid(Integer.parseInt(item.getAsk().getId()));
            bean.setAskid(item.getAsk().getUser().getId());
            bean.setVideoId(item.getAsk().getVideo().getId());
            Intent intent = new Intent(context, QuestionVideoDetailsActivity.class);
            intent.putExtra("userInfo", bean);
            context.startActivity(intent);
        } else if (item.getType() == 2) {

            // Answer videos are reported with a final argument of "2". On status 1 the model's
            // click count goes up by one in place, which may happen after the detail screen has
            // already opened.
            AppActions.postVideoActionWithType(((BaseActivity) context).mUid, "1", item.getAnswer().getVideo().getId(), "2", new SimpleCallback<ResultData2>() {
                @Override
                public void onResponse(ResultData2 response, int code) {
                    if (response != null && response.getStatus() == 1) {
                        item.getAnswer().setClickCount(item.getAnswer().getClickCount() + 1);
                    }
                }
            });
            {
                // The answer screen gets the video URL plus the whole model converted by
                // ItemConverter.toHotItem.
                Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
                intent.putExtra("video_uri", item.getAnswer().getVideo().getVUrl());
                intent.putExtra("video_user_info", ItemConverter.toHotItem(item));
                context.startActivity(intent);
            }
        }
    }
}
