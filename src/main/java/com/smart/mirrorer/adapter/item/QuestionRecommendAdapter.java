/*
 * Binds recommended answer videos in a BaseQuickAdapter list that uses the item_home_live layout.
 * Each row shows the question's field tag and text, the answerer's avatar, name, position and
 * company, the asker's name, a video cover, a follow button, and like and comment counts. The more
 * menu, like, comment and reward areas are hidden on every bind, although click handlers are still
 * attached to them. Taps either open screens directly (profiles, video playback, the share dialog)
 * or are forwarded to optional listeners set by the host. The context must be a BaseActivity,
 * since several handlers cast it to read mUid or to launch playback.
 */
package com.smart.mirrorer.adapter.item;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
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
import com.smart.mirrorer.listener.FlagListener;
import com.smart.mirrorer.listener.QuestionActionListener;
import com.smart.mirrorer.listener.QuestionOrVideoListener;
import com.smart.mirrorer.listener.QuestionVideoListener;
import com.smart.mirrorer.listener.QuestionsRecommendListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;
import com.smart.mirrorer.view.VideoFocusDialog;

import java.util.List;

public class QuestionRecommendAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {

    private Context context;
    /**
     * Created on the first share tap and reused for every later one.
     */
    private VideoFocusDialog focusDialog;
    /**
     * Each listener may stay null; its click handler then does nothing beyond any local UI change.
     */
    private QuestionActionListener followListener;
    private QuestionOrVideoListener moreMenuListener;
    private FlagListener praiseListener;
    private QuestionVideoListener commentListener;
    private QuestionsRecommendListener rewardListener;

    public void setFollowListener(QuestionActionListener followListener) {
        this.followListener = followListener;
    }

    public void setMoreMenuListener(QuestionOrVideoListener moreMenuListener) {
        this.moreMenuListener = moreMenuListener;
    }

    public void setPraiseListener(FlagListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setCommentListener(QuestionVideoListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setRewardListener(QuestionsRecommendListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * Rows inflate item_home_live, and the given list is handed to the base adapter as its data.
     */
    public QuestionRecommendAdapter(Context context, List<QuestionsRecommendModel> data) {
        super(R.layout.item_home_live, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionsRecommendModel item) {

        // Html.fromHtml turns the markup into styled text: the field name is underlined in the
        // colour UiStyles picks for the field id, then a space and the question text follow in a
        // fixed colour.
        helper.setText(R.id.content,Html.fromHtml(
                "<font color='" + UiStyles.colorForField(item.getAnswer().getAsk().getFieldId()) + "'>" +
                        "<u>" + UiStyles.findFieldById(item.getAnswer().getAsk().getFieldId()).getField() + "</u>" +
                        "</font>" +
                        "<font color='#D9000000'> " + item.getAnswer().getAsk().getContent() + "</font>"));
        // Example: position "P" and company "C" give "P · C"; a company alone gives " · C"; if
        // both are empty, the label is blank.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getAnswer().getUser().getPosition())) {

            builder.append(item.getAnswer().getUser().getPosition());
        }
        if (!TextUtils.isEmpty(item.getAnswer().getUser().getCompany())) {
            builder.append(" · " + item.getAnswer().getUser().getCompany());
        }
        helper.setText(R.id.a_positon_and_company,builder);
        // With no avatar URL, any Glide request still pending on this recycled view is cleared
        // before the default image is set, so an image loading for an earlier row cannot overwrite
        // it.
        if (!TextUtils.isEmpty(item.getAnswer().getUser().getHeadImgUrl())) {
            Glide.with(context)
                    .load(item.getAnswer().getUser().getHeadImgUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_default_head_img).into((CircleImageView)helper.getView(R.id.a_head_img));
        } else {
            Glide.clear((View) helper.getView(R.id.a_head_img));
            helper.setImageResource(R.id.a_head_img, R.mipmap.ic_default_head_img);
        }
        
            // The cover always loads through Glide and shows video_default until the picture
            // arrives.
            Glide.with(context)
                    .load(item.getAnswer().getVideo().getPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.video_default)
                    .into((RoundImageView) helper.getView(R.id.video_cover));

        helper.setText(R.id.a_name,item.getAnswer().getUser().getNickName());
        helper.setText(R.id.tv_da,context.getResources().getString(R.string.answer_txt));

        // The asker's name comes through the answer's ask and is made visible on every bind.
        helper.setText(R.id.q_name,item.getAnswer().getAsk().getUser().getNickName());
        helper.setVisible(R.id.q_name,true);
        // These four areas are hidden each time a row binds, while their click handlers are still
        // set further down.
        helper.setVisible(R.id.m_iv_show_pop, false);
        helper.setVisible(R.id.ll_like,false);
        helper.setVisible(R.id.ll_comment,false);
        helper.setVisible(R.id.ll_shang,false);
        // An isLike of 0 shows the empty like icon; any other value shows the filled one.
        if (item.getAnswer().getIsLike() == 0) {
            helper.setImageResource(R.id.like_img,R.mipmap.home_like);
        } else {
            helper.setImageResource(R.id.like_img,R.mipmap.home_liked);
        }
        LogUtil2.error("fffggggg","Isfollow==="+item.getAnswer().getUser().getIsFollow());
        // An answerer who is already followed (isFollow 1) gets no follow button. Otherwise the
        // button shows the Chinese image when MyApp.language is "zh", and the English image for
        // any other language.
        if (item.getAnswer().getUser().getIsFollow() == 1) {
            helper.getView(R.id.ib_focus).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ib_focus).setVisibility(View.VISIBLE);

            if (MyApp.language.equals("zh")){
                helper.setImageResource(R.id.ib_focus,R.mipmap.ic_add_focus_2);
            }else {
                helper.setImageResource(R.id.ib_focus,R.mipmap.follow_en);

            }

        }
        helper.setOnClickListener(R.id.ib_focus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followListener != null) {
                    // Hands the listener the row's current layout position along with the item.
                    followListener.onQuestionAction(helper.getLayoutPosition(), item);
                }
            }
        });
        // Counts are reset from the model on every bind; the like handler later reads this text
        // back to adjust it.
        helper.setText(R.id.like_count,""+item.getAnswer().getLikeCount());
        helper.setText(R.id.comment_count,item.getAnswer().getCommentCount()+"");
        helper.setOnClickListener(R.id.m_iv_show_pop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu offers unfollow only when the answerer is followed; otherwise it offers
                // just report and cancel.
                if (item.getAnswer().getUser().getIsFollow() == 1) {
                    String[] items = new String[]{ context.getResources().getString(R.string.cancel_focus_this_user)
                            , context.getResources().getString(R.string.report_this_video)
                            ,context.getResources().getString(R.string.cancel) };
                    new AlertDialog.Builder(context)
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        // Unfollow passes 26 and report passes 27 to
                                        // moreMenuListener.onQuestionAt; the cancel entry only
                                        // closes the dialog.
                                        case 0:
                                            if (moreMenuListener != null) {
                                                moreMenuListener.onQuestionAt(26, item);
                                            }
                                            dialog.dismiss();
                                            break;
                                        case 1:
                                            if (moreMenuListener != null) {
                                                moreMenuListener.onQuestionAt(27, item);
                                            }
                                            dialog.dismiss();
                                        case 2:
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            })
                            .create()
                            .show();
                } else {
                    String[] items = new String[]{ context.getResources().getString(R.string.report_this_video)
                            ,context.getResources().getString(R.string.cancel)  };
                    new AlertDialog.Builder(context)
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // In this shorter menu the report entry is index 0, so index 0
                                    // maps to 27 here.
                                    switch (which) {
                                        case 0:
                                            if (moreMenuListener != null) {
                                                moreMenuListener.onQuestionAt(27, item);
                                            }
                                            dialog.dismiss();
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
            }
        });

        helper.setOnClickListener(R.id.a_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                // For type 1 this opens the asker's profile with role 0; for any other type it
                // opens the answerer's profile with role 1. Tapping the name below does the same.
                intent.putExtra("role", item.getType() == 1 ? 0 : 1);
                intent.putExtra("keyUseUid", item.getType() == 1 ? item.getAsk().getUser().getId() : item.getAnswer().getUser().getId());
                context.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.a_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                intent.putExtra("role", item.getType() == 1 ? 0 : 1);
                intent.putExtra("keyUseUid", item.getType() == 1 ? item.getAsk().getUser().getId() : item.getAnswer().getUser().getId());
                context.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.q_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                // The asker's name always opens the profile of the answered question's asker with
                // role 0, whatever the item type.
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid",  item.getAnswer().getAsk().getUser().getId());
                context.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.video_cover,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback of the answer video with the current user's id, using the
                // context as the BaseActivity.
                AppActionUtils.openVideoPlayback(item.getAnswer().getVideo().getId(), ((BaseActivity)context).mUid, (BaseActivity)context);
            }
        });

        helper.getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle500ms.allowClick rejects are dropped, so a quick double
                // tap opens the dialog only once.
                if (ClickThrottle500ms.allowClick()) {
                    // The share dialog takes a video list row, so the answer's fields are copied
                    // into a new one; the nickname gets the answer_a_question_in_mirrorer_txt
                    // string appended.
                    VideoListItemBean.RowsBean mVideoBean = new VideoListItemBean.RowsBean();

                    mVideoBean.setAnickName(item.getAnswer().getUser().getNickName()+context.getResources().getString(R.string.answer_a_question_in_mirrorer_txt));
                    mVideoBean.setContent(item.getAnswer().getAsk().getContent());
                    mVideoBean.setIsLike(item.getAnswer().getIsLike());
                    mVideoBean.setQVideoImg(item.getAnswer().getVideo().getPicUrl());
                    mVideoBean.setVUrl(item.getAnswer().getVideo().getVUrl());
                    mVideoBean.setId(item.getAnswer().getVideo().getId());
                    showShareDialog(mVideoBean);
                }
            }
        });
        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLike;
                // The count is adjusted from the text currently shown, not from the model.
                // Example: a shown "5" that is not liked becomes "6" with the filled icon, and a
                // second tap turns it back into "5".
                if (item.getAnswer().getIsLike() == 0) {
                    helper.setImageResource(R.id.like_img,  R.mipmap.home_liked);

                    helper.setText(R.id.like_count,"" + (Integer.parseInt(((TextView)helper.getView(R.id.like_count)).getText().toString()) + 1));
                    item.getAnswer().setIsLike(1);
                    isLike = true;
                    Toast.makeText(context, context.getResources().getString(R.string.haved_praise), Toast.LENGTH_SHORT).show();
                }else {
                    helper.setImageResource(R.id.like_img, R.mipmap.home_like);

                   // A shown count of 0 or less is written as 0, so unliking never shows a
                   // negative number.
                   if (Integer.parseInt(((TextView)helper.getView(R.id.like_count)).getText().toString())<=0){
                       helper.setText(R.id.like_count,"" + 0);
                   }else {
                       helper.setText(R.id.like_count,"" + (Integer.parseInt(((TextView)helper.getView(R.id.like_count)).getText().toString()) - 1));

                   }
                    item.getAnswer().setIsLike(0);
                    isLike = false;
                    Toast.makeText(context, context.getResources().getString(R.string.cancel_praise), Toast.LENGTH_SHORT).show();
                }

                // The listener receives the answer id and the new state after the icon, the text
                // and the model flag have been updated.
                if (praiseListener != null) {

                    praiseListener.onToggle(item.getAnswer().getId(), isLike);
                }
            }
        });
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment taps use the same throttle and report the item with its current layout
                // position.
                if (ClickThrottle500ms.allowClick()) {
                    if (commentListener != null) {
                        commentListener.onQuestionItemClick(item, helper.getLayoutPosition());
                    }
                }
            }
        });
        helper.getView(R.id.ll_shang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reward taps use the same throttle and pass only the item to rewardListener.
                if (ClickThrottle500ms.allowClick()) {
                    if (rewardListener != null) {
                        rewardListener.onQuestionRecommend(item);
                    }
                }
            }
        });

    }

    /**
     * Opens the detail screen for a question (type 1) or an answer (type 2), posting a view action
     * for the matching video first; any other type does nothing.
     */
    private void openDetail(final QuestionsRecommendModel item) {
        if (item.getType() == 1) {
            // The last argument carries the item type as a string: "1" here and "2" in the answer
            // branch.
            AppActions.postVideoActionWithType(((BaseActivity)context).mUid, "1", item.getAsk().getVideo().getId(), "1", new SimpleCallback() {
                @Override
                public void onResponse(Object data, int code) {
                    handleResult((ResultData2) data, code);
                }

                public void handleResult(ResultData2 data, int code) {
                    if (data != null && data.getStatus() == 1) {
                    }
                }
            });
            // The question screen reads a QuestionToBeBean row, so the ask's user, video and
            // content fields are copied into a new one.
            QuestionToBeBean.RowsBean userInfo = new QuestionToBeBean.RowsBean();
            userInfo.setQuestionvideourl(item.getAsk().getVideo().getVUrl());
            userInfo.setQuestionpicurl(item.getAsk().getVideo().getPicUrl());
            userInfo.setAskheadpic(item.getAsk().getUser().getHeadImgUrl());
            userInfo.setAskname(item.getAsk().getUser().getNickName());
            userInfo.setAsksex(item.getAsk().getUser().getSex());
            userInfo.setAskposition(item.getAsk().getUser().getPosition());
            userInfo.setAskcompany(item.getAsk().getUser().getCompany());
            userInfo.setField(item.getAsk().getField());
            userInfo.setFieldId(item.getAsk().getFieldId());
            userInfo.setContent(item.getAsk().getContent());
            // The ask id is held as a string and parsed here; a non-numeric id makes
            // Integer.parseInt throw NumberFormatException.
            userInfo.setQuestionid(Integer.parseInt(item.getAsk().getId()));
            userInfo.setAskid(item.getAsk().getUser().getId());
            userInfo.setVideoId(item.getAsk().getVideo().getId());
            Intent intent = new Intent(context, QuestionVideoDetailsActivity.class);
            intent.putExtra("userInfo", userInfo);
            context.startActivity(intent);
        } else if (item.getType() == 2) {
            AppActions.postVideoActionWithType(((BaseActivity)context).mUid, "1", item.getAnswer().getVideo().getId(), "2", new SimpleCallback() {
                @Override
                public void onResponse(Object data, int code) {
                    handleResult((ResultData2) data, code);
                }

                public void handleResult(ResultData2 data, int code) {
                    // Only a response with status 1 increments the local click count, so a failed
                    // request leaves it unchanged.
                    if (data != null && data.getStatus() == 1) {
                        //更新点击
                        item.getAnswer().setClickCount(item.getAnswer().getClickCount() + 1);
                    }
                }
            });
            Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
            intent.putExtra("video_uri", item.getAnswer().getVideo().getVUrl());
            // ItemConverter.toHotItem converts the whole model into the extra the answer screen
            // expects.
            intent.putExtra("video_user_info", ItemConverter.toHotItem(item));
            context.startActivity(intent);
        }

    }

    /**
     * One dialog instance serves all rows; showShareAuthor receives the prepared row and false.
     */
    private void showShareDialog(VideoListItemBean.RowsBean item) {

        if (focusDialog == null) {
            focusDialog = new VideoFocusDialog(context);
        }
        focusDialog.showShareAuthor(item, false);
    }
}
