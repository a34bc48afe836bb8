/*
 * Binds history rows into alternating padded cells that show the answer video cover, the
 * answerer's avatar and name, and the asker's name. The padding parity is taken from the first
 * bound row's position. convert sets no click listeners, so these cells are display-only.
 */
package com.smart.mirrorer.adapter.recommend;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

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
import com.smart.mirrorer.bean.other.MyHistoryBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.RefreshListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;
import com.smart.mirrorer.view.VideoFocusDialog;

import java.util.List;

public class RecommendDetailsAdapter extends BaseQuickAdapter<MyHistoryBean.RowsBean> {
    /**
     * This is an optional refresh callback that the host sets through setListener.
     */
    public RefreshListener listener;
    /**
     * Holds the share dialog, which is built only on first use.
     */
    private VideoFocusDialog focusDialog;
    private List<MyHistoryBean.RowsBean> items;
    /**
     * Holds the layout position of the first bound row, or -1 before any bind. It decides which
     * parity gets the narrow left padding.
     */
    private int firstPosition = -1;


    /**
     * The activity is used for Glide loads, dp conversion and string resources.
     */
    private Activity activity;

    //构造函数，记得把你的item传进去
    public RecommendDetailsAdapter(Activity activity, List<MyHistoryBean.RowsBean> items) {
        super(R.layout.item_recommend_details, items);
        this.items = items;
        this.activity = activity;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyHistoryBean.RowsBean item) {
        // Captured once, so later binds keep the same parity rule.
        if (firstPosition == -1) {
            firstPosition = holder.getLayoutPosition();
        }
        // With firstPosition 1, even positions pad left 6dp and right 12dp. Otherwise odd
        // positions do, so with firstPosition 0, position 1 pads left 6dp and position 0 pads left
        // 12dp.
        if (holder.getLayoutPosition() % 2 == (firstPosition == 1 ? 0 : 1)) {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(activity, 6), DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 12), 0);
        } else {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 6), 0);
        }
        // The left item block is shown on every row.
        holder.setVisible(R.id.ll_left_item, true);

        Glide.with(activity).
                load(item.getAVideoImg()).
                centerCrop().
                placeholder(R.mipmap.wait_answer)
                .into((RoundImageView) holder.getView(R.id.video_cover));
        // With no answer image URL, the default head image is set directly, so a reused row does
        // not show an earlier avatar.
        if (!TextUtils.isEmpty(item.getAImg())) {
            Glide.with(activity).load(item.getAImg())
                    .centerCrop().
                    placeholder(R.mipmap.ic_default_head_img)
                    .into((CircleImageView) holder.getView(R.id.m_a_img));
        } else {
            holder.setImageResource(R.id.m_a_img, R.mipmap.ic_default_head_img);
        }
        // History rows carry the answer label and show both the answerer's and the asker's
        // nicknames.
        holder.setText(R.id.m_a_name, item.getAnickName());
        holder.setText(R.id.tv_status, activity.getResources().getString(R.string.answer_txt));
        holder.setText(R.id.m_q_name, item.getQnickName()).
                setVisible(R.id.m_q_name, true);
        // The heart view shows the unlock icon and the overflow button is hidden, so these rows
        // have no share menu.
        holder.setImageResource(R.id.iv_heart, R.mipmap.unlock).
                setVisible(R.id.iv_pop, false);
    }


    private void showFocusDialog(VideoListItemBean.RowsBean video) {
        if (focusDialog == null) {
            focusDialog = new VideoFocusDialog(activity);
        }

        focusDialog.showShareAuthor(video, false);
    }


    private void onQuestionIdChanged(String id) {
    }


    private void onVideoIdChanged(String id) {
    }


    private void openDetail(QuestionsRecommendModel item) {
        //1 是跳转到问题 2是跳转到回答
        if (item.getType() == 1) {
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
            userInfo.setQuestionid(Integer.parseInt(item.getAsk().getId()));
            userInfo.setAskid(item.getAsk().getUser().getId());//进入问题的提问人
            userInfo.setVideoId(item.getAsk().getVideo().getId());

            Intent intent = new Intent(activity, QuestionVideoDetailsActivity.class);
            intent.putExtra("userInfo", userInfo);
            activity.startActivity(intent);
        } else if (item.getType() == 2) {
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
            Intent intent = new Intent(activity, AnswerVideoDetailsActivity.class);
            intent.putExtra("video_uri", item.getAnswer().getVideo().getVUrl());
            intent.putExtra("video_user_info", ItemConverter.toHotItem(item));
            activity.startActivity(intent);
        }
    }


}
