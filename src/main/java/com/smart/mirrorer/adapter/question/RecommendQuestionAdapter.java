/*
 * Binds recommended questions and answers into ranked tiles with a rank number, cover, content,
 * field name and two counters, and alternates side padding by position. Type 1 items show the
 * question's answer-video count and answer count. Type 2 items show the answer's call length and
 * purchase count. A throttled tap reports the view, typed 1 or 2, then opens the matching detail
 * screen without waiting. The context must be a BaseActivity so its mUid can be read.
 */
package com.smart.mirrorer.adapter.question;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.MyApp;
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
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class RecommendQuestionAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {
    /**
     * Used for resources, dp conversion, the mUid cast and starting screens.
     */
    private Context context;
    /**
     * Layout position of the first row ever bound, or -1 before any binding; it decides once which
     * parity gets the narrow left padding.
     */
    private int firstLayoutPosition = -1;

    public RecommendQuestionAdapter(Context context, List<QuestionsRecommendModel> data) {
        super(R.layout.item_rank, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionsRecommendModel item) {
        if (firstLayoutPosition == -1) {
            firstLayoutPosition = helper.getLayoutPosition();
        }

        // If the first bound position was 1, even positions get 6dp left and 12dp right padding;
        // otherwise odd positions do, and the rest get 12dp left and 6dp right. With a first
        // position of 0, positions 0 and 2 get 12dp left, and positions 1 and 3 get 6dp left.
        if (helper.getLayoutPosition() % 2 == (firstLayoutPosition == 1 ? 0 : 1)) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6.0F), DensityUtil.dp2px(context,
                    12.0F), DensityUtil.dp2px(context, 12.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context,
                    12.0F), DensityUtil.dp2px(context, 6.0F), 0);
        }
        // The integer addition runs before the concatenation, so position 4 shows as 5.
        helper.setText(R.id.tv_num, helper.getLayoutPosition()+1 + "");

        if (item.getType() == 1) {
            Glide.with(MyApp.getInstance().getApplicationContext())
                    .load(item.getAsk().getVideo().getPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.wait_answer)
                    .into(((RoundImageView) helper.getView(R.id.video_cover)));
            helper.setText(R.id.content, item.getAsk().getContent());
            helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getAsk().getFieldId()).getField());
            helper.setVisible(R.id.ll_left_item, true);
            // Question tiles hide both icons and show the text counter.
            helper.setVisible(R.id.iv_left, false);
            helper.setVisible(R.id.iv_heart, false);
            helper.setVisible(R.id.tv_left, true);
            // The left counter shows the answer-video count and the watch counter shows the answer
            // count, each followed by its label string.
            helper.setText(R.id.tv_left, item.getAsk().getAnswervideocount() + " " + context.getResources().getString
                    (R.string.answer_count_txt));
            helper.setText(R.id.watch, item.getAsk().getAnswercount() + " " + context.getResources().getString(R
                    .string.intreated));
        } else if (item.getType() == 2) {
            Glide.with(MyApp.getInstance().getApplicationContext())
                    .load(item.getAnswer().getVideo().getPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.wait_answer)
                    .into(((RoundImageView) helper.getView(R.id.video_cover)));
            helper.setText(R.id.content, item.getAnswer().getAsk().getContent());
            helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getAnswer().getAsk().getFieldId()).getField
                    ());
            helper.setVisible(R.id.ll_left_item, true);
            // Formatting as mm:ss in UTC keeps the device's time zone from shifting the value. A
            // calltime of 75 seconds becomes 75000 ms and shows 01:15. Minutes wrap at 60, so 3700
            // seconds shows 01:40.
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // calltime arrives as a string, and a non-numeric value throws NumberFormatException.
            long videoTime = Integer.parseInt(item.getAnswer().getVideo().getCalltime()) * 1000;
            String videoT = sdf.format(videoTime);
            helper.setText(R.id.tv_left, videoT);
            helper.setText(R.id.watch, item.getAnswer().getPurchaseCount() + "");
        }

        helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps refused by the click throttle do nothing.
                if (!ClickThrottle500ms.allowClick()) return;
                openDetail(item);
            }
        });
    }


    /**
     * Both branches send the view report and then open the screen at once; the reply only matters
     * for answers, where it bumps the click count.
     */
    private void openDetail(final QuestionsRecommendModel item) {
        if (item.getType() == 1) {
            AppActions.postVideoActionWithType(((BaseActivity) context).mUid, "1", item.getAsk()
                    .getVideo()
                    .getId(), "1", new SimpleCallback() {
                @Override
                public void onResponse(Object o, int i) {
                    handleResult((ResultData2) o, i);
                }

                public void handleResult(ResultData2 response, int i) {
                    if (response == null) return;
                    if (response.getStatus() == 1) {
                    }
                }
            });
            // The nested ask, user and video fields are flattened into the row type the question
            // detail screen reads from its userInfo extra.
            QuestionToBeBean.RowsBean rowsBean = new QuestionToBeBean.RowsBean();
            rowsBean.setQuestionvideourl(item.getAsk().getVideo().getVUrl());
            rowsBean.setQuestionpicurl(item.getAsk().getVideo().getPicUrl());
            rowsBean.setAskheadpic(item.getAsk().getUser().getHeadImgUrl());
            rowsBean.setAskname(item.getAsk().getUser().getNickName());
            rowsBean.setAsksex(item.getAsk().getUser().getSex());
            rowsBean.setAskposition(item.getAsk().getUser().getPosition());
            rowsBean.setAskcompany(item.getAsk().getUser().getCompany());
            rowsBean.setField(item.getAsk().getField());
            rowsBean.setFieldId(item.getAsk().getFieldId());
            rowsBean.setContent(item.getAsk().getContent());
            // A non-numeric ask id throws NumberFormatException before the screen opens, after the
            // report has already been sent.
            rowsBean.setQuestionid(Integer.parseInt(item.getAsk().getId()));
            rowsBean.setAskid(item.getAsk().getUser().getId());
            rowsBean.setVideoId(item.getAsk().getVideo().getId());
            Intent mIntent = new Intent(context, QuestionVideoDetailsActivity.class);
            mIntent.putExtra("userInfo", rowsBean);
            context.startActivity(mIntent);
        } else if (item.getType() == 2) {
            AppActions.postVideoActionWithType(((BaseActivity) context).mUid, "1", item.getAnswer()
                    .getVideo()
                    .getId(), "2", new SimpleCallback() {
                @Override
                public void onResponse(Object o, int i) {
                    handleResult((ResultData2) o, i);

                }

                public void handleResult(ResultData2 response, int i) {
                    if (response == null) return;
                    if (response.getStatus() == 1) {
                        // Only the in-memory click count changes, and only when the asynchronous
                        // reply arrives, so the item converted for the detail screen need not
                        // include this tap.
                        item.getAnswer().setClickCount(item.getAnswer().getClickCount() + 1);
                    }
                }

            });
            Intent mIntent = new Intent(context, AnswerVideoDetailsActivity.class);
            mIntent.putExtra("video_uri", item.getAnswer().getVideo().getVUrl());
            mIntent.putExtra("video_user_info", ItemConverter.toHotItem(item));
            context.startActivity(mIntent);
        }
    }
}
