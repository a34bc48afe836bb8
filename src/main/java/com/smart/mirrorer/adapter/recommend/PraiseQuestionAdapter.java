/*
 * Shows recommended items in alternating padded cells and fills in content from the item's ask
 * data for type 1 items. Taps go to a user profile or a video detail screen. convert sets the
 * padding, content and listeners. The share menu goes through showFocusDialog, and a cover tap
 * goes through openDetail, which reports a view action to the server and then starts the matching
 * detail activity. The host Activity must be a BaseActivity because openDetail reads its mUid.
 */
package com.smart.mirrorer.adapter.recommend;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.api2.ItemConverter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.RefreshListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;
import com.smart.mirrorer.view.VideoFocusDialog;

import java.util.Iterator;
import java.util.List;

public class PraiseQuestionAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {
    /**
     * This is an optional refresh callback and may stay null.
     */
    public RefreshListener listener;
    /**
     * The dialog is created on the first share and then reused for later shares from any row.
     */
    private VideoFocusDialog focusDialog;
    /**
     * This is the same list reference that the constructor passes to the base adapter.
     */
    private List<QuestionsRecommendModel> items;
    /**
     * Holds the layout position of the first row ever bound, or -1 until convert first runs. It
     * decides which position parity gets which padding.
     */
    private int firstPosition = -1;


    private Activity activity;

    //构造函数，记得把你的item传进去
    public PraiseQuestionAdapter(Activity activity, List<QuestionsRecommendModel> items) {
        super(R.layout.item_praise_question, items);
        this.items = items;
        this.activity = activity;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionsRecommendModel item) {
        // Only the first call captures the position, so later binds and scrolling don't change the
        // parity rule.
        if (firstPosition == -1) {
            firstPosition = holder.getLayoutPosition();
        }
        // If the first bound row was at position 1, even positions get 6dp left and 12dp right
        // padding; otherwise odd positions get that padding. With firstPosition 0, position 3
        // gives 3 % 2 == 1, so it pads left 6dp and right 12dp, while position 2 pads left 12dp
        // and right 6dp.
        if (holder.getLayoutPosition() % 2 == (firstPosition == 1 ? 0 : 1)) {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(activity, 6), DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 12), 0);

        } else {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 6), 0);

        }
        //如果type是1，证明是问题视频
        if (item.getType() == 1) {
            // Only type 1 items get their content filled here; other types get just the two click
            // listeners below. The like icon and the heart are hidden, and the answer-count label
            // is shown.
            holder.setVisible(R.id.ll_left_item, true);
            holder.setVisible(R.id.iv_left, false); //屏蔽了点赞
            holder.setVisible(R.id.iv_heart, false);
            holder.setVisible(R.id.tv_left, true);
            // Each count is written as the number, a space, then the localized label, so 3 answer
            // videos gives "3 " followed by the answer_count_txt string.
            holder.setText(R.id.tv_left, item.getAsk().getAnswervideocount() + " " + activity.getResources().getString(R.string.answer_count_txt));
            holder.setText(R.id.watch, item.getAsk().getAnswercount() + " " + activity.getResources().getString(R.string.intreated));

            // Builds HTML in which the field name is underlined in the colour UiStyles gives the
            // field id, followed by the question text in dark grey. If findFieldById returned
            // null, getField would throw here.
            holder.setText(R.id.content, (Html.fromHtml("</font>" + "<font color='" + UiStyles.colorForField(item.getAsk().getFieldId()) + "'><u>" +
                    UiStyles.findFieldById(item.getAsk().getFieldId()).getField() +
                    "</u></font>" + "<font color='#D9000000'> " + item.getAsk().getContent() + "</font>")));
            Glide.with(activity)
                    .load(item.getAsk().getVideo().getPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.wait_answer)
                    .into((RoundImageView) holder.getView(R.id.video_cover));
            // The avatar is loaded only when a head image URL is present. The cover always loads
            // with the wait_answer placeholder.
            if (!TextUtils.isEmpty(item.getAsk().getUser().getHeadImgUrl())) {
                Glide.with(activity).
                        load(item.getAsk().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_head_img)
                        .into((CircleImageView) holder.getView(R.id.m_a_img));
            }
            holder.setText(R.id.m_a_name, item.getAsk().getUser().getNickName())
                    .setText(R.id.tv_status, activity.getResources().getString(R.string.ask_txt));
            // Question rows show only the asker's name with the ask label, so m_q_name is hidden.
            holder.setVisible(R.id.m_q_name, false);
            // The overflow button opens a two-item menu whose entries are share and cancel, in
            // that order.
            holder.setImageResource(R.id.iv_heart, R.mipmap.heart)
                    .setOnClickListener(R.id.iv_pop, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] strings = {activity.getResources().getString(R.string.share_txt), activity.getResources().getString(R.string.cancel)};
                            new AlertDialog.Builder(activity)
                                    .setItems(strings, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Index 0 is share and index 1 is cancel, matching the
                                            // order of the strings array.
                                            switch (which) {
                                                case 0:
                                                    // The throttle stops repeated taps from opening the
                                                    // share dialog several times.
                                                    if (ClickThrottle500ms.allowClick()) {
                                                        // The question is packed into a VideoListItemBean
                                                        // row so that VideoFocusDialog can show it. The
                                                        // asker's nickname is joined with the
                                                        // ask_a_question_in_mirrorer_txt string to fill the
                                                        // name field.
                                                        VideoListItemBean.RowsBean bean = new VideoListItemBean.RowsBean();
                                                        bean.setAnickName(item.getAsk().getUser().getNickName() + activity.getResources().getString(R.string.ask_a_question_in_mirrorer_txt));
                                                        bean.setContent(item.getAsk().getContent());
                                                        bean.setId(item.getAsk().getVideo().getId());
                                                        bean.setQVideoImg(item.getAsk().getVideo().getPicUrl());
                                                        bean.setVUrl(item.getAsk().getVideo().getVUrl());
                                                        showFocusDialog(bean);
                                                    }
                                                    break;
                                                case 1:
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    });
        }
        // An avatar tap opens the profile. Type 1 items pass role 0 with the asker's id; all
        // others pass role 1 with the answer author's id, so those items must carry a non-null
        // answer.
        holder.setOnClickListener(R.id.m_a_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    Intent intent = new Intent(activity, UserInfomationActivity.class);
                    intent.putExtra("role", item.getType() == 1 ? 0 : 1);
                    intent.putExtra("keyUseUid", item.getType() == 1 ? item.getAsk().getUser().getId() : item.getAnswer().getUser().getId());
                    activity.startActivity(intent);
                }
            }
        });

        // A cover tap opens the detail screen through openDetail, with the same throttle as the
        // other taps.
        holder.setOnClickListener(R.id.video_cover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    openDetail(item);
                }
            }
        });
    }

    /**
     * The dialog is built once with the host activity and reused. The false flag is passed
     * unchanged to showShareAuthor.
     */
    private void showFocusDialog(VideoListItemBean.RowsBean video) {
        if (focusDialog == null) {
            focusDialog = new VideoFocusDialog(activity);
        }

        focusDialog.showShareAuthor(video, false);
    }

    private void removeQuestion(String id) {
        for (Iterator<QuestionsRecommendModel> iterator = items.iterator(); iterator.hasNext(); ) {
            QuestionsRecommendModel value = iterator.next();
            if (value.getType() == 1 && id.equals(value.getAsk().getId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    private void removeAnswer(String id) {
        for (Iterator<QuestionsRecommendModel> iterator = items.iterator(); iterator.hasNext(); ) {
            QuestionsRecommendModel value = iterator.next();
            if (value.getType() == 2 && id.equals(value.getAnswer().getVideo().getId())) {
                iterator.remove();
            }
        }

        notifyDataSetChanged();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * First posts a view action through AppActions with the host's mUid and the video id, then
     * starts the detail activity at once without waiting for the reply. Types other than 1 and 2
     * do nothing.
     */
    private void openDetail(QuestionsRecommendModel item) {
        //1 是跳转到问题 2是跳转到回答
        if (item.getType() == 1) {
            // The fourth argument is "1" here for question videos, and "2" in the answer branch
            // below.
            AppActions.postVideoActionWithType(((BaseActivity) activity).mUid,
                    "1",
                    item.getAsk().getVideo().getId(),
                    "1",
                    new SimpleCallback() {
                        @Override
                        public void onResponse(Object obj, int id) {
                            ResultData2 result = (ResultData2) obj;
                            if (result != null) {
                                if (result.getStatus() == 1) {

                                }
                            }
                        }
                    });
            // Copies the question's video, asker and field data into a QuestionToBeBean row, which
            // QuestionVideoDetailsActivity receives under the "userInfo" extra.
            QuestionToBeBean.RowsBean userInfo = new QuestionToBeBean.RowsBean();
            userInfo.setQuestionvideourl(item.getAsk().getVideo().getVUrl());
            userInfo.setQuestionpicurl(item.getAsk().getVideo().getPicUrl());
            userInfo.setVideoId(item.getAsk().getVideo().getId());

            userInfo.setAskheadpic(item.getAsk().getUser().getHeadImgUrl());
            userInfo.setAskname(item.getAsk().getUser().getNickName());
            userInfo.setAsksex(item.getAsk().getUser().getSex());
            userInfo.setAskposition(item.getAsk().getUser().getPosition());
            userInfo.setAskcompany(item.getAsk().getUser().getCompany());
            userInfo.setField(item.getAsk().getField());
            userInfo.setFieldId(item.getAsk().getFieldId());
            userInfo.setContent(item.getAsk().getContent());
            // Integer.parseInt throws NumberFormatException unless the ask id is a decimal
            // integer. "42" works, but "" or "q42" throws before the screen opens.
            userInfo.setQuestionid(Integer.parseInt(item.getAsk().getId()));
            userInfo.setAskid(item.getAsk().getUser().getId());//进入问题的提问人
            userInfo.setVideoId(item.getAsk().getVideo().getId());

            Intent intent = new Intent(activity, QuestionVideoDetailsActivity.class);
            intent.putExtra("userInfo", userInfo);
            activity.startActivity(intent);
        } else if (item.getType() == 2) {
            // When the reply has status 1, the answer's click count goes up by one in memory, so
            // the model shows the new play without a refetch.
            AppActions.postVideoActionWithType(((BaseActivity) activity).mUid,
                    "1",
                    item.getAnswer().getVideo().getId(),
                    "2",
                    new SimpleCallback() {
                        @Override
                        public void onResponse(Object obj, int id) {
                            ResultData2 result = (ResultData2) obj;
                            if (result != null) {
                                if (result.getStatus() == 1) {
                                    //播放数目加1，用于刷新
                                    item.getAnswer().setClickCount(item.getAnswer().getClickCount() + 1);
                                }
                            }
                        }
                    });
            // The answer screen gets the video URL and the item as converted by
            // ItemConverter.toHotItem.
            Intent intent = new Intent(activity, AnswerVideoDetailsActivity.class);
            intent.putExtra("video_uri", item.getAnswer().getVideo().getVUrl());
            intent.putExtra("video_user_info", ItemConverter.toHotItem(item));
            activity.startActivity(intent);
        }
    }


}
