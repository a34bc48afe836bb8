/*
 * Fills a two-column recommendation grid where each QuestionsRecommendModel is either a question
 * (type 1, read through getAsk()) or an answer (type 2, read through getAnswer()). convert picks
 * the branch, fills text, images and a distance label, and wires the menu, avatar and cover
 * clicks. The adapter keeps the same list it hands to BaseQuickAdapter, so removeQuestion,
 * removeAnswer and the close action delete shown cards directly and then call
 * notifyDataSetChanged. The popup menu depends on whether the card belongs to the logged-in user.
 * Sharing goes through one lazily created VideoFocusDialog, and a cover tap reports a view action
 * and opens the matching detail screen.
 */
package com.smart.mirrorer.adapter.item;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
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

import okhttp3.Call;

public class RecommendAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {
    private Context context;
    /**
     * This is the same list instance passed to super, so removing through this field changes what
     * the grid displays. Any caller that still holds the list also sees the removals.
     */
    private List<QuestionsRecommendModel> questions;
    /**
     * Created on the first share and reused afterwards; see showFocusDialog.
     */
    private VideoFocusDialog focusDialog;

    /**
     * context must be a BaseActivity, because the click handlers and openDetail cast it to read
     * mUid.
     */
    public RecommendAdapter(Context context, List<QuestionsRecommendModel> data) {
        super(R.layout.item_recommend_details, data);
        this.context = context;
        this.questions = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionsRecommendModel item) {

        // two-column layout: even positions sit on the left, odd ones on the right
        if (helper.getLayoutPosition() % 2 == 0)
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 6), 0);
        else
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 12), 0);
        // These are set on every bind before branching because rows are recycled and may still
        // carry state from an item of the other type.
        helper.setVisible(R.id.ll_left_item, true);
        helper.setImageResource(R.id.iv_left, R.mipmap.location);
        if (item.getType() == 1) {
            // The field label is looked up from the question's field id through
            // UiStyles.findFieldById.
            helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getAsk().getFieldId()).getField());
            helper.setVisible(R.id.ll_left_item, true);
            helper.setVisible(R.id.iv_left, true);
            helper.setVisible(R.id.iv_heart, false);
            helper.setVisible(R.id.iv_pop, true);
            // Shows the question's answer count followed by the localized intreated label.
            helper.setText(R.id.watch, item.getAsk().getAnswercount() + " " + context.getResources().getString(R.string.intreated));
            helper.setText(R.id.content, item.getAsk().getContent());
            // A question may have no video. In that case Glide is given null and the wait_answer
            // placeholder stays in place.
            Glide.with(context).load(item.getAsk().getVideo() == null ? null : item.getAsk().getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into((RoundImageView) helper.getView(R.id.video_cover));

            // The avatar is loaded only when a URL is present. With an empty or null URL, no load
            // is started for this bind.
            if (!TextUtils.isEmpty(item.getAsk().getUser().getHeadImgUrl()))
                Glide.with(context).load(item.getAsk().getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.ic_default_head_img).into((CircleImageView) helper.getView(R.id.m_a_img));
            helper.setText(R.id.m_a_name, item.getAsk().getUser().getNickName());
            helper.setText(R.id.tv_status, context.getResources().getString(R.string.ask_txt));
            // The asker already appears in m_a_name, so the second name view is hidden on question
            // cards.
            helper.setVisible(R.id.m_q_name, false);
            // distance in metres; from 1000 on it is shown in km with one decimal
            float distance = item.getAsk().getVideo() == null ? 0 : item.getAsk().getVideo().getDistance();
            // Worked example: 1234 m becomes 1234/1000 = 1.234, then ×10 = 12.34. Math.round gives
            // 12, and dividing by 10 as a float gives 1.2, shown as "1.2km". A value of 999.9
            // stays under 1000 and is truncated to "999m". A missing video gives "0m".
            String distanceText = distance >= 1000 ? ((float) Math.round((distance / 1000) * 10) / 10) + "km" : ((int) distance) + "m";
            helper.setText(R.id.tv_left, distanceText);
            helper.setImageResource(R.id.iv_heart, R.mipmap.heart);

            // The menu handler is attached per bind and closes over this item. All of its actions
            // therefore act on the card that was tapped.
            helper.setOnClickListener(R.id.iv_pop, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The card owner's user id is compared with the logged-in uid.
                    // Integer.parseInt throws NumberFormatException if mUid is not a numeric
                    // string. The cast throws ClassCastException if context is not a BaseActivity.
                    if (item.getAsk().getUser().getId() == Integer.parseInt(((BaseActivity) context).mUid)) {
                        // The owner's menu has three entries in this order: close, share, cancel.
                        // The which index in the listener below follows that order.
                        String[] strings = new String[]{context.getResources().getString(R.string.close_txt), context.getResources().getString(R.string.share_txt), context.getResources().getString(R.string.cancel)};
                        AlertDialog builder = new AlertDialog.Builder(context).setItems(strings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // The request is sent and its reply is not used. The card
                                        // is removed locally right after, without waiting for the
                                        // server to answer.
                                        AppActions.fetchDetailById(item.getAsk().getId() + "", new SimpleCallback() {

                                            @Override
                                            public void onResponse(Object response, int id) {
                                                handleResult((ResultData2) response, id);
                                            }

                                            public void handleResult(ResultData2 response, int id) {
                                            }
                                        });
                                        // Matches on the question id, not the video id.
                                        // TextUtils.equals accepts null ids without throwing. Only
                                        // type 1 entries are examined, and Iterator.remove deletes
                                        // during the walk without a
                                        // ConcurrentModificationException.
                                        for (Iterator<QuestionsRecommendModel> it = questions.iterator(); it.hasNext(); ) {
                                            QuestionsRecommendModel model = it.next();
                                            if (model.getType() == 1) {
                                                if (TextUtils.equals(item.getAsk().getId(), model.getAsk().getId()))
                                                    it.remove();
                                            }
                                        }
                                        // A full refresh is needed because every later card shifts
                                        // position. The refresh also re-runs the even/odd padding,
                                        // so cards switch columns correctly.
                                        RecommendAdapter.this.notifyDataSetChanged();
                                        dialog.dismiss();
                                        break;
                                    case 1:
                                        // Share copies the nickname, text, video id, cover and
                                        // video URL into a VideoListItemBean.RowsBean for the
                                        // share dialog. It reads getVideo() directly, so it needs
                                        // the question to have a video.
                                        if (ClickThrottle500ms.allowClick()) {
                                            VideoListItemBean.RowsBean bean = new VideoListItemBean.RowsBean();
                                            // The share title is the nickname followed by the
                                            // localized asked-a-question suffix.
                                            bean.setAnickName(item.getAsk().getUser().getNickName() + context.getResources().getString(R.string.ask_a_question_in_mirrorer_txt));
                                            bean.setContent(item.getAsk().getContent());
                                            bean.setId(item.getAsk().getVideo().getId());
                                            bean.setQVideoImg(item.getAsk().getVideo().getPicUrl());
                                            bean.setVUrl(item.getAsk().getVideo().getVUrl());
                                            showFocusDialog(bean);
                                        }
                                        break;
                                    case 2:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).create();
                        builder.show();
                    } else {
                        // Cards owned by other users get three entries in this order: not
                        // interested, share, cancel.
                        String[] strings = new String[]{context.getResources().getString(R.string.no_intrested_txt), context.getResources().getString(R.string.share_txt), context.getResources().getString(R.string.cancel)};
                        AlertDialog builder = new AlertDialog.Builder(context).setItems(strings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // Posts a flag with value "1" for this video on behalf of
                                        // the current user. The menu is dismissed at once, and the
                                        // card is removed only later, inside the callback.
                                        AppActions.postVideoFlag(((BaseActivity) context).mUid, item.getAsk().getVideo().getId(), "1", new SimpleCallback() {
                                            @Override
                                            public void onResponse(Object response, int id) {
                                                handleResult((ResultData2) response, id);
                                            }

                                            public void handleResult(ResultData2 response, int id) {
                                                // Only status 1 counts as success. In that case an
                                                // EventBusInfo with code 215 is posted on the shared
                                                // bus, and removeQuestion drops every question card
                                                // whose video id matches.
                                                if (response.getStatus() == 1) {
                                                    BusProvider.getInstance().post(new EventBusInfo(215));
                                                    removeQuestion(item.getAsk().getVideo().getId());
                                                }
                                            }

                                            // The override only delegates to SimpleCallback. On a
                                            // failed request nothing is removed and the card stays
                                            // visible.
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                super.onError(call, e, id);
                                            }
                                        });
                                        dialog.dismiss();
                                        break;
                                    case 1:
                                        if (ClickThrottle500ms.allowClick()) {
                                            VideoListItemBean.RowsBean bean = new VideoListItemBean.RowsBean();
                                            bean.setAnickName(item.getAsk().getUser().getNickName() + context.getResources().getString(R.string.ask_a_question_in_mirrorer_txt));
                                            bean.setContent(item.getAsk().getContent());
                                            bean.setId(item.getAsk().getVideo().getId());
                                            bean.setQVideoImg(item.getAsk().getVideo().getPicUrl());
                                            bean.setVUrl(item.getAsk().getVideo().getVUrl());
                                            showFocusDialog(bean);
                                        }
                                        break;
                                    case 2:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).create();
                        builder.show();
                    }
                }
            });
        } else if (item.getType() == 2) {
            // Answer card: the heart view is shown with the unlock image, and the watch label
            // shows the purchase count instead of an answer count.
            helper.setVisible(R.id.iv_heart, true);
            helper.setText(R.id.content, item.getAnswer().getAsk().getContent());
            helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getAnswer().getAsk().getFieldId()).getField());
            helper.setText(R.id.watch, item.getAnswer().getPurchaseCount() + "");
            // Unlike the question branch, the answer's video is read without a null check, so
            // answer items are expected to carry a video.
            Glide.with(context).load(item.getAnswer().getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into((RoundImageView) helper.getView(R.id.video_cover));
            if (!TextUtils.isEmpty(item.getAnswer().getUser().getHeadImgUrl()))
                Glide.with(context).load(item.getAnswer().getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.ic_default_head_img).into((CircleImageView) helper.getView(R.id.m_a_img));
            helper.setText(R.id.m_a_name, item.getAnswer().getUser().getNickName());
            helper.setText(R.id.tv_status, context.getResources().getString(R.string.answer_txt));
            // The asker's name is written into m_q_name and then hidden on the next line.
            helper.setText(R.id.m_q_name, item.getAnswer().getAsk().getUser().getNickName());
            helper.setVisible(R.id.m_q_name, false);
            helper.setImageResource(R.id.iv_heart, R.mipmap.unlock);
            // Same distance rule as for questions. For example, 2500 m becomes 25 after rounding
            // the ×10 value, which shows as "2.5km".
            float distance = item.getAnswer().getVideo() == null ? 0 : item.getAnswer().getVideo().getDistance();
            String distanceText = distance >= 1000 ? ((float) Math.round((distance / 1000) * 10) / 10) + "km" : ((int) distance) + "m";
            helper.setText(R.id.tv_left, distanceText);
            // The menu button is hidden on answer cards, but its click listener is still attached
            // below.
            helper.setVisible(R.id.iv_pop, false);
            helper.setOnClickListener(R.id.iv_pop, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The owner of an answer gets only share and cancel, so here which 0 is share
                    // and which 1 is cancel.
                    if (item.getAnswer().getUser().getId() == Integer.parseInt(((BaseActivity) context).mUid)) {
                        String[] strings = new String[]{context.getResources().getString(R.string.share_txt), context.getResources().getString(R.string.cancel)};
                        AlertDialog builder = new AlertDialog.Builder(context).setItems(strings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        if (ClickThrottle500ms.allowClick()) {
                                            VideoListItemBean.RowsBean bean = new VideoListItemBean.RowsBean();
                                            bean.setAnickName(item.getAnswer().getUser().getNickName() + context.getResources().getString(R.string.answer_a_question_in_mirrorer_txt));
                                            bean.setContent(item.getAnswer().getAsk().getContent());
                                            bean.setId(item.getAnswer().getVideo().getId());
                                            bean.setQVideoImg(item.getAnswer().getVideo().getPicUrl());
                                            bean.setVUrl(item.getAnswer().getVideo().getVUrl());
                                            showFocusDialog(bean);
                                        }
                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).create();
                        builder.show();
                    } else {
                        String[] strings = new String[]{context.getResources().getString(R.string.no_intrested_txt), context.getResources().getString(R.string.share_txt), context.getResources().getString(R.string.cancel)};
                        AlertDialog builder = new AlertDialog.Builder(context).setItems(strings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // Same not-interested flow as for questions. The flag
                                        // targets the answer's video id and the menu closes
                                        // immediately.
                                        AppActions.postVideoFlag(((BaseActivity) context).mUid, item.getAnswer().getVideo().getId(), "1", new SimpleCallback() {
                                            @Override
                                            public void onResponse(Object response, int id) {
                                                handleResult((ResultData2) response, id);
                                            }

                                            public void handleResult(ResultData2 response, int id) {
                                                if (response.getStatus() == 1) {
                                                    BusProvider.getInstance().post(new EventBusInfo(215));
                                                    // On status 1, removeAnswer drops every answer card
                                                    // whose answer video id matches.
                                                    removeAnswer(item.getAnswer().getVideo().getId());
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                super.onError(call, e, id);
                                            }
                                        });
                                        dialog.dismiss();
                                        break;
                                    case 1:
                                        if (ClickThrottle500ms.allowClick()) {
                                            VideoListItemBean.RowsBean bean = new VideoListItemBean.RowsBean();
                                            bean.setAnickName(item.getAnswer().getUser().getNickName() + "在瞬语中回答了问题");
                                            bean.setContent(item.getAnswer().getAsk().getContent());
                                            bean.setId(item.getAnswer().getVideo().getId());
                                            bean.setQVideoImg(item.getAnswer().getVideo().getPicUrl());
                                            bean.setVUrl(item.getAnswer().getVideo().getVUrl());
                                            showFocusDialog(bean);
                                        }
                                        break;
                                    case 2:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).create();
                        builder.show();
                    }
                }
            });
        }

        // An avatar tap opens the profile screen. role is 0 for a question card (its asker) and 1
        // for any other card (its answerer). keyUseUid carries the matching user's id.
        helper.setOnClickListener(R.id.m_a_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                intent.putExtra("role", item.getType() == 1 ? 0 : 1);
                intent.putExtra("keyUseUid", item.getType() == 1 ? item.getAsk().getUser().getId() : item.getAnswer().getUser().getId());
                context.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.video_cover, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The throttle decides whether this tap proceeds; openDetail does all the work.
                if (ClickThrottle500ms.allowClick()) openDetail(item);
            }
        });


    }

    /**
     * Deletes every type 2 entry whose answer video id equals id, then refreshes the grid. id must
     * be non-null because equals is called on it.
     */
    private void removeAnswer(String id) {

        for (Iterator<QuestionsRecommendModel> it = questions.iterator(); it.hasNext(); ) {
            QuestionsRecommendModel model = it.next();
            if (model.getType() == 2) if (id.equals(model.getAnswer().getVideo().getId())) it.remove();
        }
        RecommendAdapter.this.notifyDataSetChanged();
    }

    /**
     * The question counterpart of removeAnswer: it matches type 1 entries on the question's video
     * id. This differs from the close action, which matches on the question id.
     */
    private void removeQuestion(String id) {

        for (Iterator<QuestionsRecommendModel> it = questions.iterator(); it.hasNext(); ) {
            QuestionsRecommendModel model = it.next();
            if (model.getType() == 1) if (id.equals(model.getAsk().getVideo().getId())) it.remove();
        }
        RecommendAdapter.this.notifyDataSetChanged();
    }

    /**
     * Reports a view action through postVideoActionWithType and then starts the detail screen at
     * once, without waiting for the reply. The last argument is "1" for questions and "2" for
     * answers, matching the item type.
     */
    private void openDetail(final QuestionsRecommendModel item) {
        if (item.getType() == 1) {
            AppActions.postVideoActionWithType(((BaseActivity) context).mUid, "1", item.getAsk().getVideo().getId(), "1", new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResult((ResultData2) response, id);
                }

                public void handleResult(ResultData2 response, int id) {
                    if (response != null && response.getStatus() == 1) {
                    }
                }
            });
            // The question detail screen takes a QuestionToBeBean.RowsBean. It is built field by
            // field from the question, its asker and its video.
            QuestionToBeBean.RowsBean rows = new QuestionToBeBean.RowsBean();
            rows.setQuestionvideourl(item.getAsk().getVideo().getVUrl());
            rows.setQuestionpicurl(item.getAsk().getVideo().getPicUrl());
            rows.setAskheadpic(item.getAsk().getUser().getHeadImgUrl());
            rows.setAskname(item.getAsk().getUser().getNickName());
            rows.setAsksex(item.getAsk().getUser().getSex());
            rows.setAskposition(item.getAsk().getUser().getPosition());
            rows.setAskcompany(item.getAsk().getUser().getCompany());
            rows.setField(item.getAsk().getField());
            rows.setFieldId(item.getAsk().getFieldId());
            rows.setContent(item.getAsk().getContent());
            // The question id is held as a string and converted here. A non-numeric id throws
            // NumberFormatException before the screen starts.
            rows.setQuestionid(Integer.parseInt(item.getAsk().getId()));
            rows.setAskid(item.getAsk().getUser().getId());
            rows.setVideoId(item.getAsk().getVideo().getId());
            Intent intent = new Intent(context, QuestionVideoDetailsActivity.class);
            intent.putExtra("userInfo", rows);
            context.startActivity(intent);
        } else if (item.getType() == 2) {
            AppActions.postVideoActionWithType(((BaseActivity) context).mUid, "1", item.getAnswer().getVideo().getId(), "2", new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResult((ResultData2) response, id);
                }

                // On status 1 the local click count is raised by one, so the model reflects the
                // view without a reload. Because the request is asynchronous, this runs after the
                // detail screen has already been launched.
                public void handleResult(ResultData2 response, int id) {
                    if (response != null && response.getStatus() == 1)
                        item.getAnswer().setClickCount(item.getAnswer().getClickCount() + 1);
                }
            });
            // The answer detail screen gets the video URL plus an item converted by
            // ItemConverter.toHotItem from this model.
            Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
            intent.putExtra("video_uri", item.getAnswer().getVideo().getVUrl());
            intent.putExtra("video_user_info", ItemConverter.toHotItem(item));
            context.startActivity(intent);
        }
    }

    /**
     * One VideoFocusDialog is created on first use and reused for every later share from this
     * adapter. Each call fills it with the new bean through showShareAuthor.
     */
    private void showFocusDialog(VideoListItemBean.RowsBean bean) {
        if (focusDialog == null)
            focusDialog = new VideoFocusDialog(context);
        focusDialog.showShareAuthor(bean, false);
    }
}
