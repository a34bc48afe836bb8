/*
 * Binds recommended questions and answers into cards with a cover image and a field-tagged text
 * line, and opens the matching detail screen on a throttled tap. Type 1 items are questions and
 * use the question video's cover. Type 2 items are answers and use the answer video's cover with
 * the text of the question they answer. Opening a card sends a view report typed 1 or 2, then
 * starts the screen without waiting for the reply. The adapter's context must be a BaseActivity,
 * since its mUid is read for the report.
 */
package com.smart.mirrorer.adapter.question;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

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
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class RecommendCardAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {
    private int itemType;
    String defaultImageUrl = "http://images.example/%E6%97%85%E6%B8%B83.png";
    /**
     * When true, the text line starts with the card's 1-based position.
     */
    private boolean showIndex;

    public RecommendCardAdapter(int layoutResId, List<QuestionsRecommendModel> data, boolean showIndex) {
        super(layoutResId, data);
        this.showIndex = showIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionsRecommendModel item) {
        // the first three cards leave room for the next one to peek in
        if (helper.getLayoutPosition() < 3) {
            // Cards at positions 0 to 2 are the screen width minus 40dp, for example 320dp on a
            // 360dp-wide screen; later cards take the full screen width. Both branches write the
            // width because holders are reused across positions.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) helper.getView(R.id
                    .ll_child_root).getLayoutParams();
            lp.width = AppUtils.getScreenWidth(MyApp.getInstance().getApplicationContext()) - AppUtils.dp2px
                    (40);
            helper.getView(R.id.ll_child_root).setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) helper.getView(R.id
                    .ll_child_root).getLayoutParams();
            lp.width = AppUtils.getScreenWidth(MyApp.getInstance().getApplicationContext());
            helper.getView(R.id.ll_child_root).setLayoutParams(lp);
        }


        // The user row and watch row are hidden on every card.
        helper.setVisible(R.id.rl_user, false);
        helper.setVisible(R.id.ll_watch, false);
        // Items whose type is neither 1 nor 2 get no new cover or text, so a reused holder keeps
        // what it showed before.
        if (item.getType() == 1) {
            Glide.with(MyApp.getInstance().getApplicationContext())
                    .load(item.getAsk().getVideo().getPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.wait_answer)
                    .into(((RoundImageView) helper.getView(R.id.video_cover)));

            if (showIndex) {
                // With showIndex, position 4 gives text starting with 5 and three spaces, then the
                // underlined field name in the field's colour, then the question content.
                helper.setText(R.id.tv_content, Html
                        .fromHtml("<font color='#D9000000'>" + (helper.getLayoutPosition() + 1) + "   </font><font color='" + UiStyles.colorForField(item.getAsk().getFieldId()) + "'><u>" + UiStyles.findFieldById(item.getAsk().getFieldId()).getField() + "</u></font><font color='#D9000000'> " + item.getAsk().getContent() + "</font>"));
            } else {
                helper.setText(R.id.tv_content, Html
                        .fromHtml("</font><font color='" + UiStyles.colorForField(item.getAsk().getFieldId()) +
                                "'><u>" + UiStyles.findFieldById(item.getAsk().getFieldId()).getField() +
                                "</u></font>" +
                                "<font color='#D9000000'> " + item.getAsk().getContent
                                () + "</font>"));
            }
        } else if (item.getType() == 2) {
            // Answer cards use the answer video's cover but the field and content of the question
            // being answered.
            Glide.with(MyApp.getInstance().getApplicationContext())
                    .load(item.getAnswer().getVideo().getPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.wait_answer)
                    .into(((RoundImageView) helper.getView(R.id.video_cover)));

            if (showIndex) {
                helper.setText(R.id.tv_content, Html
                        .fromHtml("<font color='#D9000000'>" + (helper.getLayoutPosition() + 1) + "   </font><font color='" + UiStyles.colorForField(item.getAnswer().getAsk().getFieldId()) + "'><u>" + UiStyles.findFieldById(item.getAnswer().getAsk().getFieldId()).getField() + "</u></font>" + "<font color='#D9000000'> " + item.getAnswer().getAsk().getContent() + "</font>"));
            } else {
                helper.setText(R.id.tv_content, Html
                        .fromHtml("</font>" + "<font color='" + UiStyles.colorForField(item.getAnswer().getAsk().getFieldId()) +
                                "'><u>" + UiStyles.findFieldById(item.getAnswer().getAsk().getFieldId()).getField() +
                                "</u></font>" + "<font color='#D9000000'> " + item.getAnswer().getAsk().getContent() + "</font>"));
            }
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
     * Each branch sends the view report first and then opens the screen at once; the reply never
     * gates navigation.
     */
    private void openDetail(final QuestionsRecommendModel item) {
        if (item.getType() == 1) {
            // Question views are reported with type 1, and a successful reply changes nothing
            // locally.
            AppActions.postVideoActionWithType(((BaseActivity) mContext).mUid, "1", item.getAsk()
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
            // The ask id is a string parsed to an int, so a non-numeric id throws
            // NumberFormatException here, after the report was sent.
            rowsBean.setQuestionid(Integer.parseInt(item.getAsk().getId()));
            rowsBean.setAskid(item.getAsk().getUser().getId());
            rowsBean.setVideoId(item.getAsk().getVideo().getId());
            Intent mIntent = new Intent(mContext, QuestionVideoDetailsActivity.class);
            mIntent.putExtra("userInfo", rowsBean);
            mContext.startActivity(mIntent);
        } else if (item.getType() == 2) {
            AppActions.postVideoActionWithType(((BaseActivity) mContext).mUid, "1", item.getAnswer()
                    .getVideo()
                    .getId(), "2", new SimpleCallback() {
                @Override
                public void onResponse(Object o, int i) {
                    handleResult((ResultData2) o, i);

                }

                public void handleResult(ResultData2 response, int i) {
                    if (response == null) return;
                    if (response.getStatus() == 1) {
                        // Only the in-memory click count grows, and the reply arrives
                        // asynchronously, so the item converted for the detail screen need not
                        // include this tap.
                        item.getAnswer().setClickCount(item.getAnswer().getClickCount() + 1);
                    }
                }

            });
            // The answer detail screen gets the answer video URL and the item converted by
            // ItemConverter into the hot-list item shape.
            Intent mIntent = new Intent(mContext, AnswerVideoDetailsActivity.class);
            mIntent.putExtra("video_uri", item.getAnswer().getVideo().getVUrl());
            mIntent.putExtra("video_user_info", ItemConverter.toHotItem(item));
            mContext.startActivity(mIntent);
        }
    }
}
