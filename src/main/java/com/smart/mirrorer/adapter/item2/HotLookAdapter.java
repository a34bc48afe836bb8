/*
 * Binds hot-list rows (LookItemInfo4Hot.RowsBean) into the item_my_answer_or_ask layout for a
 * BaseQuickAdapter. A row with videotype 1 gets the question look and any other row gets the
 * answer look. convert fills the views and attaches three click handlers: the video image leads to
 * openDetail, the head image opens a profile, and the more button opens a dialog that calls share
 * or, for the row's asker or answerer, toggleStatus. toggleStatus posts to a close or open
 * endpoint and, on success, drops the row from the adapter's data and redraws the list.
 */
package com.smart.mirrorer.adapter.item2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.AskBean3;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.qiniu.core.activity.ShareForStreamActivity;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.Call;

public class HotLookAdapter extends BaseQuickAdapter<LookItemInfo4Hot.RowsBean> {

    /**
     * Host screen, used as the Glide context, the dialog owner and the starting point for other
     * screens, and whose mUid is sent when a view is reported.
     */
    private BaseActivity activity;

    public HotLookAdapter(BaseActivity activity, List<LookItemInfo4Hot.RowsBean> data) {
        super(R.layout.item_my_answer_or_ask, data);
        this.activity = activity;
    }

    /**
     * Fills one recycled row; helper and bean are final so the click listeners created below can
     * capture them for this row.
     */
    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final LookItemInfo4Hot.RowsBean bean) {
        // Even layout positions get 12dp on the left and 6dp on the right, odd positions the
        // mirror image; the top is always 30dp and the bottom 0.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 12.0F), DensityUtil.dp2px(mContext, 30.0F), DensityUtil.dp2px(mContext, 6.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 6.0F), DensityUtil.dp2px(mContext, 30.0F), DensityUtil.dp2px(mContext, 12.0F), 0);
        }

        long time = bean.getCalltime() * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.format(time);

        // videotype 1 selects the question look: it shows the answer count and watch count, the
        // asker's name and the "ask" label, and hides the answer block; any other value falls to
        // the answer look.
        if (bean.getVideotype() == 1) {
            helper.setVisible(R.id.iv_clock, false);
            helper.setVisible(R.id.video_type_icon, false);
            helper.setVisible(R.id.m_tv_video_time, true);
            helper.setVisible(R.id.tv_times, true);
            helper.setText(R.id.m_tv_video_time, bean.getAnswerCount() + " " + mContext.getResources().getString(R.string.answer_count_txt));
            //设置感兴趣的人数
            helper.setText(R.id.tv_times, bean.getWatch() + " " + mContext.getResources().getString(R.string.intreated));
            //设置问题与领域
            helper.setText(R.id.m_tv_question, Html.fromHtml(
                   "<font color='" + UiStyles.colorForField(bean.getFieldId()) + "'><u>"
                    + UiStyles.findFieldById(bean.getFieldId()).getField() + "</u></font>"
                    + "<font color='#D9000000'> " + bean.getContent() + "</font>"));
            helper.setText(R.id.m_tv_answer_name, bean.getQnickName());
            helper.setVisible(R.id.iv_clock, false);
            helper.setVisible(R.id.iv_more, true);
            helper.setVisible(R.id.my_questions_has_answer_ll, false);
            helper.setText(R.id.m_tv_answer, mContext.getResources().getString(R.string.ask_txt));
            helper.setText(R.id.m_tv_ask_name, "");
            helper.setImageResource(R.id.video_type_icon, R.mipmap.heart);
            // The unguarded trim() means this branch needs a non-null asker image URL; Glide shows
            // the default head image until the load finishes.
            Glide.with(activity).load(bean.getqImg().trim()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into((ImageView) helper.getView(R.id.m_civ_answer_head_img));

            if (bean.getaVideoImg() != null) {
                Glide.with(activity).load(bean.getqVideoImg()).centerCrop().placeholder(R.mipmap.wait_answer).into((ImageView) helper.getView(R.id.m_civ_video_answer_img));
            } else {
                ((ImageView) helper.getView(R.id.m_civ_video_answer_img)).setImageResource(R.mipmap.wait_answer);
            }
        } else {
            // Answer look: the answerer is the main name, the asker's nickname goes in the
            // secondary name view, and the answer block is shown.
            helper.setVisible(R.id.iv_more, true);
            helper.setVisible(R.id.m_tv_ask_name, true);
            helper.setVisible(R.id.my_questions_has_answer_ll, true);
            helper.setText(R.id.m_tv_answer, mContext.getResources().getString(R.string.answer_txt));
            helper.setText(R.id.m_tv_answer_name, bean.getAnickName());
            helper.setText(R.id.m_tv_ask_name, "" + bean.getQnickName());
            helper.setImageResource(R.id.video_type_icon, R.mipmap.unlock);

            // When no answerer image is present, the default head drawable is set directly instead
            // of starting a Glide load.
            if (bean.getAImg() != null) {
                Glide.with(activity).load(bean.getaImg().trim()).into((ImageView) helper.getView(R.id.m_civ_answer_head_img));
            } else {
                ((ImageView) helper.getView(R.id.m_civ_answer_head_img)).setImageResource(R.mipmap.icon_home_head_img_default);
            }

            // Without an answer video image, the generic video placeholder is shown.
            if (bean.getaVideoImg() != null) {
                Glide.with(activity).load(bean.getaVideoImg().trim()).into((ImageView) helper.getView(R.id.m_civ_video_answer_img));
            } else {
                ((ImageView) helper.getView(R.id.m_civ_video_answer_img)).setImageResource(R.mipmap.bg_home_item_video_default_img);
            }
        }

        helper.setText(R.id.m_tv_appraise_body, bean.getRemark());
        // This runs for both looks, so it sets the final question text in every row: the field
        // name, underlined and in the field's colour from UiStyles, followed by the content in a
        // fixed dark colour.
        helper.setText(R.id.m_tv_question, Html.fromHtml(
                "<font color='" + UiStyles.colorForField(bean.getFieldId()) + "'><u>"
                        + UiStyles.findFieldById(bean.getFieldId()).getField() + "</u></font>"
                        + "<font color='#D9000000'> " + bean.getContent() + "</font>"));
        // The remark view is hidden when the remark is null or empty; its text is still set first.
        helper.setVisible(R.id.m_tv_appraise_body, !TextUtils.isEmpty(bean.getRemark()));
        // A star score of 0 hides the rating bar; the bar still receives the score on the next
        // line.
        helper.setVisible(R.id.m_rb_score, bean.getStarScore() == 0 ? false : true);
        ((AutoAppraiseRatingBar) helper.getView(R.id.m_rb_score)).setCountSelected(bean.getStarScore());

        helper.setOnClickListener(R.id.m_civ_video_answer_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps refused by ClickThrottle500ms are dropped, so a quick double tap does not
                // open the detail screen twice.
                if (ClickThrottle500ms.allowClick()) {
                    openDetail(bean);
                }
            }
        });

        //点击头像
        helper.setOnClickListener(R.id.m_civ_answer_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Question rows show the asker, so the profile opened is the asker's (getQId);
                // answer rows open the answerer's (getAId). This handler has no click throttle.
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", bean.getVideotype() == 1 ? bean.getQId() : bean.getAId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        helper.setOnClickListener(R.id.iv_more, new View.OnClickListener() {//更多功能按钮
            @Override
            public void onClick(View v) {
                // Both ids are turned into strings before being compared with the signed-in user's
                // uid. A match on either the answerer or the asker gives the three-item menu with
                // the status toggle.
                if (String.valueOf(bean.getAId()).equals(MyApp.getUserManager().userInfo.getUid()) || String.valueOf(bean.getQId()).equals(MyApp.getUserManager().userInfo.getUid())) {//提问有回答跟回答 的人可以让视频自己上不上架
                    // The middle label depends on status: 0 shows set_close_txt, and any other
                    // value shows set_open_txt, matching the endpoint toggleStatus will call.
                    String[] menuItems = new String[]{mContext.getResources().getString(R.string.share_txt), bean.getStatus() == 0 ? mContext.getResources().getString(R.string.set_close_txt) : mContext.getResources().getString(R.string.set_open_txt), mContext.getResources().getString(R.string.cancel_txt)};
                    new AlertDialog.Builder(activity).setItems(menuItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index 2 (cancel) needs no case, because tapping any item in a
                            // setItems list closes the AlertDialog.
                            switch (which) {
                                case 0:
                                    share(activity, bean);
                                    break;
                                case 1:
                                    // The position is read when the menu item is tapped, not when
                                    // the row was bound, so it reflects any moves since binding.
                                    toggleStatus(bean, helper.getAdapterPosition());
                                    break;
                            }
                        }
                    }).create().show();

                } else {
                    // Other users only get share and cancel, so indices 0 and 1 are the only ones
                    // handled here.
                    String[] menuItems = new String[]{mContext.getResources().getString(R.string.share_txt), mContext.getResources().getString(R.string.cancel_txt)};
                    new AlertDialog.Builder(activity).setItems(menuItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    share(activity, bean);
                                    break;
                                case 1:
                                    dialog.dismiss();
                                    break;

                            }
                        }
                    }).create().show();
                }
            }
        });

    }

    /**
     * Question rows are repacked into a QuestionToBeBean.RowsBean for
     * QuestionVideoDetailsActivity. Answer rows are passed as they are to
     * AnswerVideoDetailsActivity, and the view is then reported through AppActions.
     */
    private void openDetail(LookItemInfo4Hot.RowsBean bean) {
        if (bean.getVideotype() == 1) {
            QuestionToBeBean.RowsBean rowsBean = new QuestionToBeBean.RowsBean();
            rowsBean.setQuestionvideourl(bean.getVUrl());
            rowsBean.setQuestionpicurl(bean.getQVideoImg());
            rowsBean.setAskheadpic(bean.getqImg());
            rowsBean.setAskname(bean.getQnickName());
            // The asker's sex is not read from the row; the fixed value -1 is passed instead.
            rowsBean.setAsksex(-1);
            rowsBean.setAskposition(bean.getQposition());
            rowsBean.setAskcompany(bean.getQcompany());
            rowsBean.setField(bean.getField());
            rowsBean.setFieldId(bean.getFieldId());
            rowsBean.setContent(bean.getContent());
            rowsBean.setAskid(bean.getQId());
            // The row id is a string that must parse as a decimal int; for example "123" gives
            // question id 123, while a non-numeric id makes parseInt throw. The same string is
            // also kept unchanged as the video id.
            rowsBean.setQuestionid(Integer.parseInt(bean.getId()));
            rowsBean.setVideoId(bean.getId());
            rowsBean.setQuestionstatus(bean.getStatus());

            Intent intent = new Intent(mContext, QuestionVideoDetailsActivity.class);
            intent.putExtra("userInfo", rowsBean);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, AnswerVideoDetailsActivity.class);
            intent.putExtra("video_uri", bean.getVUrl());
            intent.putExtra("video_user_info", bean);
            //是否是自己的回答视频
            intent.putExtra("keyIsSelf", String.valueOf(bean.getAId()).equals(MyApp.getUserManager().userInfo.getUid()));
            AppUtils.startActivityWithFade(activity, intent);
            // The view is reported only after the detail screen has been started, using the host's
            // mUid and the row id.
            AppActions.postVideoAction(activity.mUid, "1", bean.getId(), null);
        }
    }

    /**
     * Shares through ShareForStreamActivity, passing the row id, the question video image, the
     * answerer's nickname and the question content.
     */
    private void share(final Activity activity, final LookItemInfo4Hot.RowsBean bean) {
        String qVideoImg = bean.getQVideoImg();

        Intent it = new Intent(activity, ShareForStreamActivity.class);
        it.putExtra("vid", bean.getId());
        it.putExtra("qVideoImg", qVideoImg);
        it.putExtra("nickName", bean.getAnickName());
        it.putExtra("content", bean.getContent());
        activity.startActivity(it);
    }

    private void toggleStatus(final LookItemInfo4Hot.RowsBean bean, final int position) {
        String url;
        // The current status decides the call: status 0 posts to the close endpoint, and any other
        // value posts to the open endpoint.
        if (bean.getStatus() == 0) {
            url = ApiEndpoints.closeQuestionByIdUrl;
        } else {
            url = ApiEndpoints.openQuestionByIdUrl;
        }
        OkHttpUtils.post().url(url).addParams("id", bean.getId()).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // SimpleCallback passes the parsed body as an Object, which is cast to AskBean3. A
                // null body, or any status other than 1, counts as failure and leaves the list
                // untouched.
                AskBean3 ask = (AskBean3) response;
                if (ask == null || ask.getStatus() != 1) {
                    ToastUtils2.showShort(mContext.getResources().getString(R.string.set_failed_txt));
                    return;
                }
                ToastUtils2.showShort(mContext.getResources().getString(R.string.set_sucessed_txt));
                // On success the row is removed from mData at the position captured at tap time,
                // and the whole list is redrawn.
                mData.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

}
