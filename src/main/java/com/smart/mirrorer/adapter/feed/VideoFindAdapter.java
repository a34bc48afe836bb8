/*
 * Binds each video row into the item_video_find_head layout. Glide loads the answerer avatar and
 * the video cover, and the row's text fields, like state and follow button are filled from the
 * bean. Some taps act directly: profile and video taps start activities, and share opens a dialog.
 * Reward, comment, like, follow and popup-menu taps go to listeners supplied through the setters.
 * Those listeners are read at click time and may be null. Like taps change the row's view and bean
 * before the listener hears of them.
 */
package com.smart.mirrorer.adapter.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.ItemConverter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.FlagListener;
import com.smart.mirrorer.listener.QuestionActionListener;
import com.smart.mirrorer.listener.QuestionOrVideoListener;
import com.smart.mirrorer.listener.QuestionVideoListener;
import com.smart.mirrorer.listener.QuestionsRecommendListener;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.VideoFocusDialog;
import com.smart.mirrorer.view.popupwindow.ActionPopupWindow;

import java.util.List;

public class VideoFindAdapter extends BaseQuickAdapter<VideoListItemBean.RowsBean> {

    /**
     * Used for Glide, intents, toasts and dialogs; the popup path casts it to Activity and mode 2
     * casts it to BaseActivity, so an Activity context is needed for those taps.
     */
    private Context context;
    /**
     * Created on the first share tap and reused for every later row.
     */
    private VideoFocusDialog focusDialog;
    /**
     * Receives the whole row when its ll_shang area is tapped.
     */
    private QuestionsRecommendListener rewardListener;
    private FlagListener likeListener;
    private QuestionVideoListener commentListener;
    private QuestionActionListener followListener;
    private QuestionOrVideoListener popupListener;
    // list mode; mode 2 hands video clicks to AppActionUtils instead of the details page
    private int mode;

    /**
     * Each listener field is read inside the click handlers, so setting one after rows are bound
     * still affects taps on those rows.
     */
    public void setFollowListener(QuestionActionListener followListener) {
        this.followListener = followListener;
    }

    public void setPopupListener(QuestionOrVideoListener popupListener) {
        this.popupListener = popupListener;
    }

    public void setLikeListener(FlagListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setCommentListener(QuestionVideoListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setRewardListener(QuestionsRecommendListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * The layout is fixed for every row; mode is kept for the video-tap branch and is also passed
     * to ActionPopupWindow.
     */
    public VideoFindAdapter(Context context, List<VideoListItemBean.RowsBean> data, int mode) {
        super(R.layout.item_video_find_head, data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final VideoListItemBean.RowsBean item) {
        Glide.with(context).load(item.getAImg()).placeholder(R.mipmap.ic_default_head_img).into((CircleImageView) helper.getView(R.id.a_head_img));
        helper.setText(R.id.a_name, item.getAnickName());
        helper.setText(R.id.q_name, item.getQnickName());
        helper.setText(R.id.tv_da, "答");

        helper.setText(R.id.q_name, item.getQnickName());


        // Position and company are joined with " · ", e.g. "Engineer" and "Acme" give "Engineer ·
        // Acme"; with only a company the text starts with the separator, and with neither it is
        // empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getAposition())) {
            sb.append(item.getAposition());
        }
        if (!TextUtils.isEmpty(item.getAcompany())) {
            sb.append(" · " + item.getAcompany());
        }
        helper.setText(R.id.a_positon_and_company, sb);
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.field, item.getField());

        // The formatted month-day value is concatenated with "" so setText receives a String.
        helper.setText(R.id.create_time, DateUtil.formatMonthDay(Long.valueOf(item.getDatetime())) + "");
        // Only 0 counts as not liked; any other value shows the liked icon.
        if (item.getIsLike() == 0) {
            helper.setImageResource(R.id.like_img, R.mipmap.home_like);
        } else {
            helper.setImageResource(R.id.like_img, R.mipmap.home_liked);
        }
        // Only 1 hides the follow button; every other value shows it.
        if (item.getAisfollow() == 1) {
            helper.getView(R.id.ib_focus).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ib_focus).setVisibility(View.VISIBLE);
        }
        // The answerer's id is forwarded as a String through onNotice.
        helper.getView(R.id.ib_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followListener != null) {
                    followListener.onNotice(item.getAId() + "");
                }
            }
        });

        helper.setText(R.id.like_count, item.getLikeCount() + "");

        helper.setText(R.id.comment_count, item.getCommentCount() + "");
        Glide.with(context).load(item.getAVideoImg()).into((ImageView) helper.getView(R.id.video_cover));
        // The avatar and answerer name open the answerer's profile, while the asker name opens the
        // asker's profile; all three pass role 1.
        helper.getView(R.id.a_head_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getAId());
                AppUtils.startIntent(context, intent);
            }
        });
        helper.getView(R.id.a_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                intent.putExtra("role" , 1);
                intent.putExtra("keyUseUid" , item.getAId());
                AppUtils.startIntent(context ,intent);
            }
        });

        helper.getView(R.id.q_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getQId());
                AppUtils.startIntent(context, intent);
            }
        });
        // The cover and the video_state view run identical logic, so a change to one branch must
        // be copied to the other.
        helper.getView(R.id.video_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 2){
                    Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
                    intent.putExtra("video_uri",item.getVUrl());
                    // The row is converted by ItemConverter so the details page gets its own item
                    // type alongside the video URL.
                    intent.putExtra("video_user_info", ItemConverter.videoToHotItem(item));
                    AppUtils.startIntent(context,intent);
                }else {
                    AppActionUtils.openVideoPlayback(item.getId() ,item.getAId() + "" , (BaseActivity) context);
                }
            }
        });

        helper.getView(R.id.video_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 2){
                    Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
                    intent.putExtra("video_uri",item.getVUrl());
                    intent.putExtra("video_user_info", ItemConverter.videoToHotItem(item));
                    AppUtils.startIntent(context,intent);
                }else {
                    AppActionUtils.openVideoPlayback(item.getId() ,item.getAId() + "" , (BaseActivity) context);
                }
            }
        });
        // The share area opens the shared focus dialog rather than calling a listener.
        helper.getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFocusDialog(item);
            }
        });
        helper.getView(R.id.ll_shang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardListener != null){
                    rewardListener.onVideoItemSelected(item);
                }
            }
        });
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null){
                    // The holder's current layout position is read at tap time, so it reflects any
                    // moves since binding.
                    commentListener.onVideoItemClick(item , helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the TextView rather than from the bean, so a
                // displayed "5" becomes "6" on like and "4" on unlike. Only isLike is written to
                // the bean; its like count field keeps its old value.
                boolean likeOperator = false;
                if (item.getIsLike() == 0) {
                    helper.setImageResource(R.id.like_img, R.mipmap.home_liked);
                    helper.setText(R.id.like_count, Integer.parseInt(((TextView) helper.getView(R.id.like_count)).getText().toString()) + 1 + "");
                    item.setIsLike(1);
                    likeOperator = true;
                    Toast.makeText(context, "已点赞", Toast.LENGTH_SHORT).show();
                } else {
                    helper.setImageResource(R.id.like_img, R.mipmap.home_like);
                    helper.setText(R.id.like_count, Integer.parseInt(((TextView) helper.getView(R.id.like_count)).getText().toString()) - 1 + "");
                    item.setIsLike(0);
                    likeOperator = false;
                    Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
                }
                // likeOperator is true when the tap left the row liked and false when it removed
                // the like; the listener gets the row id, not its position.
                if (likeListener != null) {
                    likeListener.onToggle(item.getId(), likeOperator);
                }
            }
        });

        helper.getView(R.id.m_iv_show_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the row's follow flag and the adapter mode, presumably to choose
                // which actions it offers.
                final ActionPopupWindow popupWindow = new ActionPopupWindow((Activity) context, item.getAisfollow() , mode);
                int[] location = new int[2];
                v.getLocationOnScreen(location);

                popupWindow.show(v);
                // Each popup action forwards its own code (25, 26 or 27) with the row when a
                // listener is set, and dismisses the popup even when none is set.
                popupWindow.setHideListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       if (popupListener != null){
                           popupListener.onVideoAt(25,item);
                       }
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setUnfocusListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupListener != null){
                            popupListener.onVideoAt(26 , item);
                        }
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setTipListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupListener != null){
                            popupListener.onVideoAt(27 , item);
                        }
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The dialog is built once from the adapter's context and then only re-shown with the tapped
     * row, with the second argument always false.
     */
    private void showFocusDialog(VideoListItemBean.RowsBean qbean) {
        if (focusDialog == null)
            focusDialog = new VideoFocusDialog(context);
        focusDialog.showShareQuestion(qbean , false);
    }
}
