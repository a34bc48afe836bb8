/*
 * Shows recommended questions (type 1) and answers (type 2) as grid cards, each with the author's
 * avatar and a pop-up menu, and drops cards the user closes or marks as not interesting. convert
 * sets the column padding and fills the card from the ask or the answer part. It wires the menu,
 * avatar, name and video cover as tap targets. Menu actions call AppActions and then edit the list
 * given to the constructor in place, followed by notifyDataSetChanged. Of these edits only
 * removeAnswerItem also fires the RefreshListener. The Activity must be a BaseActivity, because
 * its mUid is read as the current user id.
 */
package com.smart.mirrorer.adapter.recommend;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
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

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

public class RecommendDetailsAdapter2 extends BaseQuickAdapter<QuestionsRecommendModel> {
    /**
     * The list given to the constructor; each removal deletes entries from it in place before
     * notifyDataSetChanged.
     */
    private List<QuestionsRecommendModel> items;
    private Activity activity;
    /**
     * Built on the first share and reused for every later share.
     */
    private VideoFocusDialog focusDialog;
    /**
     * Optional. Only removeAnswerItem calls it, after answer cards are dropped; question removals
     * do not.
     */
    public RefreshListener listener;

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Every row uses item_recommend_details; the Activity is kept for resources, dialogs, toasts
     * and startActivity.
     */
    public RecommendDetailsAdapter2(Activity context, List<QuestionsRecommendModel> list) {
        super(R.layout.item_recommend_details, list);
        this.items = list;
        this.activity = context;
    }

    /**
     * Layout position of the first holder ever bound. It is set once and never reset, and it
     * decides which position parity is the right-hand column.
     */
    private int initialPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, final QuestionsRecommendModel item) {

        // Only the first bind sets it, so later scrolling and list changes keep the same column
        // split.
        if (initialPosition == -1) {
            initialPosition = helper.getLayoutPosition();
        }
        // Alternate the padding between the two grid columns
        if (helper.getLayoutPosition() % 2 == (initialPosition == 1 ? 0 : 1)) {
            // If the first bind was at position 1, even positions match 0. Position 2, for
            // example, gets left 6dp and right 12dp as the right-hand column. Any other first
            // position makes odd positions match 1 instead. The remaining positions get left 12dp
            // and right 6dp, so each column has a 12dp outer edge and the gap between columns is
            // 6+6 = 12dp.
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(activity, 6), DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 12), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 6), 0);
        }

        // Question card. It hides the left icon and the heart view and shows the answer-video
        // count and the number of people who want to answer, each followed by a string resource.
        if (item.getType() == 1) {

            helper.setVisible(R.id.ll_left_item, true);
            helper.setVisible(R.id.iv_left, false);
            helper.setVisible(R.id.iv_heart, false);
            helper.setVisible(R.id.tv_left, true);
            helper.setText(R.id.tv_left, item.getAsk().getAnswervideocount() + " " + activity.getResources().getString(R.string.answer_count_txt));
            helper.setText(R.id.watch, item.getAsk().getAnswercount() + " " + activity.getResources().getString(R.string.intreated));
            helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getAsk().getFieldId()).getField());
            helper.setText(R.id.content, item.getAsk().getContent());
            Glide.with(activity).load(item.getAsk().getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into(((RoundImageView) helper.getView(R.id.video_cover)));
            // A null or empty avatar URL skips Glide and sets the default head image directly;
            // otherwise that image is only the placeholder.
            if (!TextUtils.isEmpty(item.getAsk().getUser().getHeadImgUrl()))
                Glide.with(activity).load(item.getAsk().getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.ic_default_head_img).into(((CircleImageView) helper.getView(R.id.m_a_img)));
            else
                helper.setImageResource(R.id.m_a_img, R.mipmap.ic_default_head_img);
            helper.setImageResource(R.id.iv_heart, R.mipmap.heart);
            // The menu depends on ownership. The asker gets close, share and cancel; everyone else
            // gets share, not interested and cancel. Item positions in the switches follow the
            // order of the ss array.
            helper.setOnClickListener(R.id.iv_pop, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The asker's numeric id is compared with mUid parsed as an int, so a
                    // non-numeric mUid throws NumberFormatException here.
                    if (item.getAsk().getUser().getId() == Integer.parseInt(((BaseActivity) activity).mUid)) {
                        String[] ss = {activity.getResources().getString(R.string.close_txt), activity.getResources().getString(R.string.share_txt), activity.getResources().getString(R.string.cancel_txt)};
                        new AlertDialog.Builder(activity).setItems(ss, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case 0:
                                        // Close calls fetchDetailById with the question id and
                                        // ignores the reply. It then drops matching cards locally
                                        // at once, without waiting for the server.
                                        AppActions.fetchDetailById(item.getAsk().getId() + "", new SimpleCallback<ResultData2>() {
                                            @Override
                                            public void onResponse(ResultData2 response, int code) {
                                            }
                                        });
                                        // Walks the list with an Iterator so that removing entries
                                        // mid-loop does not throw ConcurrentModificationException.
                                        // Every type-1 entry with the same ask id is dropped, and
                                        // TextUtils.equals also counts two null ids as equal.
                                        Iterator<QuestionsRecommendModel> iterator = items.iterator();
                                        while (iterator.hasNext()) {
                                            QuestionsRecommendModel next = iterator.next();
                                            if (next.getType() == 1 && TextUtils.equals(item.getAsk().getId(), next.getAsk().getId())) {
                                                iterator.remove();
                                            }
                                        }
                                        notifyDataSetChanged();
                                        dialogInterface.dismiss();
                                        break;

                                    case 1:
                                        // Throttled so that fast repeat taps do not stack share
                                        // dialogs.
                                        if (ClickThrottle500ms.allowClick()) {

                                            // The share data holds the asker's nickname plus a
                                            // suffix string, the question text, and the question
                                            // video's id, cover and URL.
                                            final VideoListItemBean.RowsBean shareVideo = new VideoListItemBean.RowsBean();

                                            shareVideo.setAnickName(item.getAsk().getUser().getNickName() + activity.getResources().getString(R.string.ask_a_question_in_mirrorer_txt));
                                            shareVideo.setContent(item.getAsk().getContent());
                                            shareVideo.setId(item.getAsk().getVideo().getId());
                                            shareVideo.setQVideoImg(item.getAsk().getVideo().getPicUrl());
                                            shareVideo.setVUrl(item.getAsk().getVideo().getVUrl());

                                            showFocusDialog(shareVideo);
                                        }
                                        break;

                                    case 2:
                                        dialogInterface.dismiss();
                                        break;

                                    default:
                                        break;

                                }
                            }
                        }).create().show();
                    } else {
                        // Non-owner menu; share is first here, so the case numbers differ from the
                        // owner's menu.
                        String[] ss = {activity.getResources().getString(R.string.share_txt), activity.getResources().getString(R.string.no_intrested_txt), activity.getResources().getString(R.string.cancel_txt)};
                        new AlertDialog.Builder(activity).setItems(ss, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case 0:
                                        if (ClickThrottle500ms.allowClick()) {
                                            final VideoListItemBean.RowsBean shareVideo = new VideoListItemBean.RowsBean();

                                            shareVideo.setAnickName(item.getAsk().getUser().getNickName() + activity.getResources().getString(R.string.ask_a_question_in_mirrorer_txt));
                                            shareVideo.setContent(item.getAsk().getContent());
                                            shareVideo.setId(item.getAsk().getVideo().getId());
                                            shareVideo.setQVideoImg(item.getAsk().getVideo().getPicUrl());
                                            shareVideo.setVUrl(item.getAsk().getVideo().getVUrl());
                                            showFocusDialog(shareVideo);
                                        }
                                        break;

                                    case 1:
                                        // Not interested asks the server to flag the question for
                                        // this user. Only a status of 1 removes the card and shows
                                        // the success toast; any other status shows the failure
                                        // toast. The dialog closes straight away, before the reply
                                        // arrives.
                                        AppActions.postQuestionFlag(((BaseActivity) activity).mUid, item.getAsk().getId(), new SimpleCallback<ResultData2>() {
                                            @Override
                                            public void onResponse(ResultData2 response, int code) {
                                                if (response.getStatus() == 1) {
                                                    removeQuestionItem(item.getAsk().getId());

                                                    ToastUtils.showShort(activity.getResources().getString(R.string.no_intrested_handle_sucess_txt));
                                                } else {
                                                    ToastUtils.showShort(activity.getResources().getString(R.string.no_intrested_handle_failed_txt));
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int code) {
                                                // Errors are only passed to the superclass handler,
                                                // so the card stays and no toast is shown.
                                                super.onError(call, e, code);
                                            }
                                        });
                                        dialogInterface.dismiss();
                                        break;

                                    case 2:
                                        dialogInterface.dismiss();
                                        break;

                                    default:
                                        break;

                                }
                            }
                        }).create().show();

                    }
                }
            });
        } else if (item.getType() == 2) {
            // Answer card. Unlike the question branch, it does not touch the visibility of the
            // left icon, the heart or the left text.
            helper.setVisible(R.id.ll_left_item, true);
            // The call time in seconds is scaled to milliseconds and printed as mm:ss in UTC. For
            // example "95" shows "01:35", and a non-numeric value throws NumberFormatException.
            long cPlaySeconds = Integer.parseInt(item.getAnswer().getVideo().getCalltime()) * 1000;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");//时间
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String time = simpleDateFormat.format(cPlaySeconds);
            helper.setText(R.id.tv_left, time);
            // The field and the text come from the question this answer belongs to, not from the
            // answer itself.
            helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getAnswer().getAsk().getFieldId()).getField());
            helper.setText(R.id.content, item.getAnswer().getAsk().getContent());
            helper.setText(R.id.watch, item.getAnswer().getPurchaseCount() + "");
            Glide.with(activity).load(item.getAnswer().getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into(((RoundImageView) helper.getView(R.id.video_cover)));
            if (!TextUtils.isEmpty(item.getAnswer().getUser().getHeadImgUrl()))
                Glide.with(activity).load(item.getAnswer().getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.ic_default_head_img).into(((CircleImageView) helper.getView(R.id.m_a_img)));
            else
                helper.setImageResource(R.id.m_a_img, R.mipmap.ic_default_head_img);
            // Answer cards show the unlock icon where question cards show the heart.
            helper.setImageResource(R.id.iv_heart, R.mipmap.unlock);
            // Every user gets the same answer menu: share, not interested, cancel.
            helper.setOnClickListener(R.id.iv_pop, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] ss = {activity.getResources().getString(R.string.share_txt), activity.getResources().getString(R.string.no_intrested_txt), activity.getResources().getString(R.string.cancel_txt)};
                    new AlertDialog.Builder(activity).setItems(ss, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case 0:
                                    if (ClickThrottle500ms.allowClick()) {

                                        final VideoListItemBean.RowsBean shareVideo = new VideoListItemBean.RowsBean();

                                        // An answer share is titled with the answerer's nickname
                                        // and an answer suffix, but carries the question's text
                                        // and the answer video's id, cover and URL.
                                        shareVideo.setAnickName(item.getAnswer().getUser().getNickName() + activity.getResources().getString(R.string.answer_a_question_in_mirrorer_txt));
                                        shareVideo.setContent(item.getAnswer().getAsk().getContent());
                                        shareVideo.setId(item.getAnswer().getVideo().getId());
                                        shareVideo.setQVideoImg(item.getAnswer().getVideo().getPicUrl());
                                        shareVideo.setVUrl(item.getAnswer().getVideo().getVUrl());
                                        showFocusDialog(shareVideo);
                                    }
                                    break;

                                case 1:
                                    // Not interested flags the answer's video with the argument
                                    // "1". On status 1, every answer card for that video id is
                                    // removed and the refresh listener fires. Other statuses
                                    // change nothing and show no toast.
                                    AppActions.postVideoFlag(((BaseActivity) activity).mUid, item.getAnswer().getVideo().getId(), "1", new SimpleCallback<ResultData2>() {
                                        @Override
                                        public void onResponse(ResultData2 response, int code) {

                                            if (response.getStatus() == 1) {
                                                removeAnswerItem(item.getAnswer().getVideo().getId());
                                            }

                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int code) {
                                            super.onError(call, e, code);
                                        }
                                    });
                                    // Closes the menu right away; the removal, if any, happens
                                    // later in the callback.
                                    dialogInterface.dismiss();
                                    break;
                                case 2:
                                    dialogInterface.dismiss();

                                    break;
                                default:
                                    break;

                            }
                        }
                    }).create().show();
                }
            });
        }

        // The avatar and the name open the same profile. A question card passes role 0 with the
        // asker's id; an answer card passes role 1 with the answerer's id.
        helper.setOnClickListener(R.id.m_a_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle500ms.allowClick()) {
                    Intent intent = new Intent(activity, UserInfomationActivity.class);
                    intent.putExtra("role", item.getType() == 1 ? 0 : 1);
                    intent.putExtra("keyUseUid", item.getType() == 1 ? item.getAsk().getUser().getId() : item.getAnswer().getUser().getId());
                    activity.startActivity(intent);
                }
            }
        });

        helper.setOnClickListener(R.id.m_a_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle500ms.allowClick()) {
                    Intent intent = new Intent(activity, UserInfomationActivity.class);
                    intent.putExtra("role", item.getType() == 1 ? 0 : 1);
                    intent.putExtra("keyUseUid", item.getType() == 1 ? item.getAsk().getUser().getId() : item.getAnswer().getUser().getId());
                    activity.startActivity(intent);

                }
            }
        });

        // Every card type sends throttled cover taps to openVideo.
        helper.setOnClickListener(R.id.video_cover, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle500ms.allowClick()) {
                    openVideo(item);
                }
            }
        });
    }


    /**
     * Removes every answer entry whose video id equals id, then redraws the whole list and calls
     * the listener if one is set. Question entries are never touched. id must not be null, since
     * equals is called on it.
     */
    private void removeAnswerItem(String id) {
        Iterator<QuestionsRecommendModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            QuestionsRecommendModel next = iterator.next();
            if (next.getType() == 2 && id.equals(next.getAnswer().getVideo().getId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();

        if (listener != null) {
            listener.onRefresh();

        }
    }

    /**
     * Reports the tapped video to postVideoActionWithType, with "1" as the final argument for a
     * question and "2" for an answer. It then starts the detail screen without waiting for the
     * reply.
     */
    private void openVideo(final QuestionsRecommendModel item) {
        if (item.getType() == 1) {

//点击
            AppActions.postVideoActionWithType(((BaseActivity) activity).mUid, "1", item.getAsk().getVideo().getId(), "1", new SimpleCallback<ResultData2>() {
                @Override
                public void onResponse(ResultData2 response, int code) {
                    if (response != null && response.getStatus() == 1) {

                    }
                }
            });
            // Copies the asker's profile, the field, the text and the video into the bean sent as
            // "userInfo". The question id must be numeric for parseInt.
            QuestionToBeBean.RowsBean bean = new QuestionToBeBean.RowsBean();
            bean.setQuestionvideourl(item.getAsk().getVideo().getVUrl());
            bean.setQuestionpicurl(item.getAsk().getVideo().getPicUrl());
            bean.setVideoId(item.getAsk().getVideo().getId());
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
            Intent intent = new Intent(activity, QuestionVideoDetailsActivity.class);
            intent.putExtra("userInfo", bean);
            activity.startActivity(intent);
        } else if (item.getType() == 2) {

            AppActions.postVideoActionWithType(((BaseActivity) activity).mUid, "1", item.getAnswer().getVideo().getId(), "2", new SimpleCallback<ResultData2>() {
                @Override
                public void onResponse(ResultData2 response, int code) {
                    // On status 1 the answer's click count goes up by one in the model, which may
                    // happen after the detail screen has already opened.
                    if (response != null && response.getStatus() == 1) {
                        item.getAnswer().setClickCount(item.getAnswer().getClickCount() + 1);

                    }
                }
            });

            {
                // The answer screen gets the video URL plus the whole model converted by
                // ItemConverter.toHotItem.
                Intent intent = new Intent(activity, AnswerVideoDetailsActivity.class);
                intent.putExtra("video_uri", item.getAnswer().getVideo().getVUrl());
                intent.putExtra("video_user_info", ItemConverter.toHotItem(item));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Creates one VideoFocusDialog for this Activity on first use and reuses it; showShareAuthor
     * is called with false as its second argument.
     */
    private void showFocusDialog(VideoListItemBean.RowsBean showVideo) {
        if (focusDialog == null) {
            focusDialog = new VideoFocusDialog(activity);
        }

        focusDialog.showShareAuthor(showVideo, false);
    }

    /**
     * Drops every question entry with this ask id and redraws the list. Unlike removeAnswerItem it
     * does not call the listener. id must not be null, since equals is called on it.
     */
    private void removeQuestionItem(String id) {
        Iterator<QuestionsRecommendModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            QuestionsRecommendModel next = iterator.next();
            if (next.getType() == 1 && id.equals(next.getAsk().getId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }
}
