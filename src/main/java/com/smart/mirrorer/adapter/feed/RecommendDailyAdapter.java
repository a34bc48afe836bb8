/*
 * Binds daily recommended video rows, each either a question (videotype 1) or an answer (videotype
 * 2), and picks whose avatar, name, title and follow state to show and whether the like, comment
 * and reward buttons appear. Every bind rewires the row's clicks: profile taps open
 * UserInfomationActivity, cover taps go through openDetails, share builds a VideoListItemBean for
 * one shared VideoFocusDialog, and like, comment and reward go to listeners set from outside.
 * Follow requests post to the server, set the follow flag on the row's bean in the response
 * callback, and redraw that row by position. The BaseActivity passed in supplies the Context and
 * the mUid sent with every request.
 */
package com.smart.mirrorer.adapter.feed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.api2.ItemConverter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.conversation.RecommedDailyDataBean;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.FlagListener;
import com.smart.mirrorer.listener.QuestionVideoListener;
import com.smart.mirrorer.listener.QuestionsRecommendListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.VideoFocusDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 视频列表适配器
 */

public class RecommendDailyAdapter extends BaseQuickAdapter<RecommedDailyDataBean.RowsBean> {
    /**
     * Serves as the Glide context, starts every activity opened from a row, and supplies mUid for
     * requests.
     */
    private BaseActivity activity;
    /**
     * Created on first share in showFocusDialog and reused for every later share.
     */
    private VideoFocusDialog focusDialog;
    /**
     * Optional; the like click updates the row first and then calls onToggle only when this is
     * set.
     */
    private FlagListener likeListener;
    /**
     * Optional; checked for null before each comment click is forwarded.
     */
    private QuestionVideoListener commentListener;
    /**
     * Optional; checked for null before each reward click is forwarded.
     */
    private QuestionsRecommendListener rewardListener;


    public void setLikeListener(FlagListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setCommentListener(QuestionVideoListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setRewardListener(QuestionsRecommendListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public RecommendDailyAdapter(BaseActivity activity, List<RecommedDailyDataBean.RowsBean> list) {
        super(R.layout.item_search_recommed_daily, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecommedDailyDataBean.RowsBean item) {
        // Type 1 shows the asker and type 2 the answerer with the asker in q_name. For any other
        // value neither branch runs, so the texts and icons keep whatever a recycled holder last
        // showed; only the cover and the click listeners are set.
        if (item.getVideotype() == 1) {
            Glide.with(activity).load(item.getAskheadpic()).centerCrop().placeholder(R.mipmap.ic_default_head_img)
                    .into((CircleImageView) holder.getView(R.id.a_head_img));
            holder.setText(R.id.a_name, item.getAskname());
            // Holders are recycled, so an answer row's asker name would linger here without this
            // reset.
            holder.setText(R.id.q_name, "");

            holder.setText(R.id.tv_da, "问");
            // Position P and company C give "P · C"; an empty position with company C gives " ·
            // C", with the leading separator.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(item.getAskposition())) {
                builder.append(item.getAskposition());
            }
            if (!TextUtils.isEmpty(item.getAskcompany())) {
                builder.append(" · " + item.getAskcompany());
            }

            holder.setText(R.id.a_positon_and_company, builder);
            // Question rows get no like, comment or reward controls.
            holder.setVisible(R.id.ll_like, false);
            holder.setVisible(R.id.ll_comment, false);
            holder.setVisible(R.id.ll_shang, false);

            // The follow icon shows only while the flag is 0; any other value hides it.
            if (item.getAskisfollow() == 0) {
                holder.setImageResource(R.id.iv_focus, R.mipmap.focus);
                holder.setVisible(R.id.iv_focus, true);
            } else {
                holder.setVisible(R.id.iv_focus, false);
            }
        } else if (item.getVideotype() == 2) {
            Glide.with(activity).load(item.getAnswerheadpic()).centerCrop().placeholder(R.mipmap.ic_default_head_img)
                    .into((CircleImageView) holder.getView(R.id.a_head_img));
            holder.setText(R.id.a_name, item.getAnswername());
            holder.setText(R.id.q_name, item.getAskname());

            holder.setText(R.id.tv_da, "答");

            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(item.getAnswerposition())) {
                builder.append(item.getAnswerposition());
            }
            if (!TextUtils.isEmpty(item.getAnswercompany())) {
                builder.append(" · " + item.getAnswercompany());
            }

            holder.setText(R.id.a_positon_and_company, builder);
            holder.setVisible(R.id.ll_like, true);
            holder.setVisible(R.id.ll_comment, true);
            holder.setVisible(R.id.ll_shang, true);

            if (item.getAnswerisfollow() == 0) {
                holder.setImageResource(R.id.iv_focus, R.mipmap.focus);
                holder.setVisible(R.id.iv_focus, true);
            } else {
                holder.setVisible(R.id.iv_focus, false);
            }

            // 0 shows the empty heart and any other value the filled one.
            if (item.getIsLike() == 0) {
                holder.setImageResource(R.id.like_img, R.mipmap.home_like);
            } else {
                holder.setImageResource(R.id.like_img, R.mipmap.home_liked);
            }
            // Written as plain digits because the like click parses this text back into an int.
            holder.setText(R.id.like_count, item.getLikeCount() + "");
            holder.setText(R.id.comment_count, item.getRemarkCount() + "");
        }
        // The cover loads for every row type, including types that match neither branch.
        Glide.with(activity).load(item.getVideopicurl()).
                into((ImageView) holder.getView(R.id.video_cover));
        // The position is read at click time from getLayoutPosition, so it reflects where the row
        // is when tapped, not where it was bound.
        holder.setOnClickListener(R.id.iv_focus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFollowClick(item, holder.getLayoutPosition());
            }
        });

        holder.getView(R.id.a_head_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                // Role 0 opens the asker's profile and role 1 the answerer's; the name tap below
                // uses the same rule.
                if (item.getVideotype() == 1) {
                    intent.putExtra("keyUseUid", item.getAskid());
                    intent.putExtra("role", 0);
                } else {
                    intent.putExtra("keyUseUid", item.getAnswerid());
                    intent.putExtra("role", 1);
                }
                AppUtils.startActivityWithFade(activity, intent);
            }
        });

        holder.getView(R.id.a_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                if (item.getVideotype() == 1) {
                    intent.putExtra("keyUseUid", item.getAskid());
                    intent.putExtra("role", 0);
                } else {
                    intent.putExtra("keyUseUid", item.getAnswerid());
                    intent.putExtra("role", 1);
                }
                AppUtils.startActivityWithFade(activity, intent);
            }
        });

        holder.getView(R.id.q_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                // For question rows q_name holds empty text, and the intent is started with no
                // extras.
                if (item.getVideotype() != 1) {
                    intent.putExtra("keyUseUid", item.getAskid());
                    intent.putExtra("role", 0);
                }
                AppUtils.startActivityWithFade(activity, intent);
            }
        });

        holder.getView(R.id.video_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetails(item);
            }
        });

        holder.getView(R.id.video_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetails(item);
            }
        });

        holder.getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the tap when allowClick returns false, so rapid repeated taps do not
                // reopen the share dialog.
                if(!ClickThrottle500ms.allowClick()){
                    return ;
                }
                // The bean carries only what the share dialog reads: a sentence built from the
                // asker's or answerer's name by type, the content, like flag, video id, cover and
                // video URL.
                VideoListItemBean.RowsBean bean = new VideoListItemBean.RowsBean();
                if (item.getVideotype() == 1) {
                    bean.setAnickName(item.getAskname()+"在瞬语中提了问题");
                }else{
                    bean.setAnickName(item.getAnswername()+"在瞬语中回答了问题");
                }
                bean.setContent(item.getContent());
                bean.setIsLike(item.getIsLike());
                bean.setId(item.getVideoid());
                bean.setQVideoImg(item.getVideopicurl());
                bean.setVUrl(item.getVideourl());

                showFocusDialog(bean);
            }
        });
        holder.getView(R.id.ll_shang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickThrottle500ms.allowClick()){
                    return ;
                }

                if (rewardListener != null) {
                    LogUtil2.debug("traceurl", "videeee===" + item.getId());
                    // The row is converted with ItemConverter.dailyToVideoItem so the listener
                    // receives the common video item type.
                    rewardListener.onVideoItemSelected(ItemConverter.dailyToVideoItem(item));
                }
            }
        });
        holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickThrottle500ms.allowClick()){
                    return ;
                }

                if (commentListener != null) {
                    // Passes the converted item and the row's current position, so the listener
                    // can locate the row.
                    commentListener.onVideoItemClick(ItemConverter.dailyToVideoItem(item), holder.getLayoutPosition());
                }
            }
        });

        holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag ends true for a new like and false for an unlike. The count is read from
                // the TextView, not the bean. For example, "5" while unliked becomes "6" with the
                // filled heart and isLike 1, and onToggle(videoid, true) is called. Unliking at
                // "0" stays at "0".
                boolean flag = true;
                if (item.getIsLike() == 0) {
                    holder.setImageResource(R.id.like_img, R.mipmap.home_liked);
                    String count = ((TextView) holder.getView(R.id.like_count)).
                            getText().toString();
                    count = Integer.parseInt(count) + 1 + "";
                    holder.setText(R.id.like_count, count);

                    item.setIsLike(1);
                    Toast.makeText(activity, "已点赞", Toast.LENGTH_SHORT).show();
                } else {
                    holder.setImageResource(R.id.like_img, R.mipmap.home_like);
                    String count = ((TextView) holder.getView(R.id.like_count)).
                            getText().toString();
                    if (Integer.parseInt(count) <= 0) {
                        count = "0";
                    } else {
                        count = Integer.parseInt(count) - 1 + "";
                    }
                    flag = false;

                    holder.setText(R.id.like_count, count);

                    item.setIsLike(0);
                    Toast.makeText(activity, "取消点赞", Toast.LENGTH_SHORT).show();
                }

                // The UI and bean are changed before the listener runs; nothing here rolls them
                // back.
                if (likeListener != null) {
                    likeListener.onToggle(item.getVideoid(), flag);
                }
            }
        });
    }

    /**
     * Question rows copy their fields into a QuestionToBeBean for QuestionVideoDetailsActivity.
     * Answer rows report a view and open AnswerVideoDetailsActivity at once, without waiting for
     * the response.
     */
    private void openDetails(final RecommedDailyDataBean.RowsBean item) {
        if (item.getVideotype() == 1) {//跳转问题详情页
            QuestionToBeBean.RowsBean beanE = new QuestionToBeBean.RowsBean();
            beanE.setQuestionvideourl(item.getVideourl());
            beanE.setQuestionpicurl(item.getVideopicurl());
            beanE.setAskheadpic(item.getAskheadpic());
            beanE.setAskname(item.getAskname());
            beanE.setAsksex(item.getAsksex());
            beanE.setAskposition(item.getAskposition());
            beanE.setAskcompany(item.getAskcompany());
            beanE.setField(item.getField());
            beanE.setFieldId(item.getFieldId());
            beanE.setContent(item.getContent());
            // Integer.parseInt throws NumberFormatException if the video id string is not numeric.
            beanE.setQuestionid(Integer.parseInt(item.getVideoid()));
            beanE.setAskid(item.getAskid());
            beanE.setVideoId(item.getVideoid());
            Intent j = new Intent(activity, QuestionVideoDetailsActivity.class);
            j.putExtra("userInfo", beanE);
            j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(j);
        } else {    //跳转回答详情页
            // Sends action "1" for this uid and video. Only a non-null response with status 1
            // increments the bean's watch count; the row is not redrawn here.
            AppActions.postVideoAction(activity.mUid,
                    "1", item.getVideoid(), new SimpleCallback<ResultData2>() {
                        @Override
                        public void onResponse(ResultData2 response, int id) {
                            if (response != null && response.getStatus() == 1) {
                                item.setWatch(item.getWatch() + 1);
                            }
                        }
                    });

            Intent intent = new Intent(activity, AnswerVideoDetailsActivity.class);
            intent.putExtra("video_uri", item.getVideourl());
            intent.putExtra("video_user_info", ItemConverter.dailyToHotItem(item));
            activity.startActivity(intent);
        }
    }

    /**
     * Reusing one dialog avoids creating a new window on each share; the false flag is passed to
     * showShareAuthor unchanged.
     */
    private void showFocusDialog(VideoListItemBean.RowsBean bean) {
        if (focusDialog == null) {
            focusDialog = new VideoFocusDialog(activity);
        }
        focusDialog.showShareAuthor(bean, false);
    }

    /**
     * Null items are ignored and no request is sent.
     */
    private void onFollowClick(RecommedDailyDataBean.RowsBean item, int position) {
        if (item != null) {
            follow(item, position);
        }

    }

    /**
     * buid is the asker id for type 1 and the answerer id otherwise. Any call that reaches
     * onResponse counts as success, because data is not inspected. The flag becomes 1 and
     * notifyItemChanged rebinds the row at the position captured at click time, which hides the
     * follow icon.
     */
    private void follow(final RecommedDailyDataBean.RowsBean item, final int position) {
        LogUtil2.error("traceurl", "uid===" + activity.mUid);
        LogUtil2.error("traceurl", "buid===" + (item.getVideotype() == 1 ? ("" + item.getAskid()) : ("" + item.getAnswerid())));
        OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                .addParams("uid", activity.mUid)
                .addParams("buid", item.getVideotype() == 1 ? ("" + item.getAskid()) : ("" + item.getAnswerid()))
                .build().execute(new SimpleCallback<ResultData2>() {
            @Override
            public void onResponse(ResultData2 data, int id) {
                ToastUtils2.showShort("关注成功");
                if (item.getVideotype() == 1) {
                    item.setAskisfollow(1);
                } else {
                    item.setAnswerisfollow(1);
                }
                notifyItemChanged(position);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure only a toast appears; the bean and row are left as they were.
                e.printStackTrace();
                ToastUtils2.showShort("关注失败");
            }
        });
    }

    /**
     * Mirrors follow against deleteFollowUrl. Success sets the flag back to 0, so the rebind shows
     * the follow icon again.
     */
    private void unfollow(final RecommedDailyDataBean.RowsBean item, final int position) {
        OkHttpUtils.post().url(ApiEndpoints.deleteFollowUrl)
                .addParams("uid", activity.mUid)
                .addParams("buid", item.getVideotype() == 1 ? ("" +item.getAskid()) : ("" +item.getAnswerid()))
                .build().execute(new SimpleCallback<ResultData2>() {
            @Override
            public void onResponse(ResultData2 data, int id) {
                ToastUtils2.showShort("取消关注成功");
                if (item.getVideotype() ==1) {
                    item.setAskisfollow(0);
                }else{
                    item.setAnswerisfollow(0);
                }
                notifyItemChanged(position);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                ToastUtils2.showShort("取消关注失败");
            }
        });
    }
}
