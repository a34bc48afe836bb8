/*
 * Binds recommended items (QuestionsRecommendModel) into the item_my_answer_or_ask layout, which
 * HotLookAdapter also uses. A model with type 1 is shown as a question built from getAsk(); any
 * other type is shown as an answer built from getAnswer(). convert fills the views and attaches
 * click handlers for the video image (openDetail), the head image (profile) and the more menu
 * (share, and for the asker, toggleStatus). openDetail turns the model into the extras each detail
 * screen reads, while toggleStatus calls the close or open endpoint and removes the item on
 * success. getAsk() is read for both types by the menu owner check and by share.
 */
package com.smart.mirrorer.adapter.item2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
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
import com.smart.mirrorer.api2.ItemConverter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.AskBean3;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.qiniu.core.activity.ShareForStreamActivity;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

/**
 * 可能感兴趣的问题Item适配器
 */


public class RecommendQuestionAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {

    /**
     * Host screen: the Glide context, dialog owner and resource source, the starting point for
     * other screens, and the source of mUid for view reporting.
     */
    private BaseActivity activity;

    public RecommendQuestionAdapter(BaseActivity activity, List<QuestionsRecommendModel> data) {
        super(R.layout.item_my_answer_or_ask, data);
        this.activity = activity;
    }

    /**
     * Fills one recycled row from the model; helper and model are final so the listeners below can
     * capture them.
     */
    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final QuestionsRecommendModel model) {
        // Even layout positions get 12dp on the left and 6dp on the right, odd positions the
        // reverse; the top is 30dp and the bottom 0.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 12.0F), DensityUtil.dp2px(mContext, 30.0F), DensityUtil.dp2px(mContext, 6.0F), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 6.0F), DensityUtil.dp2px(mContext, 30.0F), DensityUtil.dp2px(mContext, 12.0F), 0);
        }

        // type 1 is a question: the counts, field-coloured text, asker name, head image and
        // question video image all come from getAsk(), and the answer block is hidden.
        if (model.getType() == 1) {
            helper.setVisible(R.id.iv_clock, false);
            helper.setVisible(R.id.video_type_icon, false);
            helper.setVisible(R.id.m_tv_video_time, true);
            helper.setVisible(R.id.tv_times, true);
            helper.setText(R.id.m_tv_video_time, model.getAsk().getAnswervideocount() + " " + mContext.getResources().getString(R.string.answer_count_txt));
            //设置感兴趣的人数
            helper.setText(R.id.tv_times, model.getAsk().getAnswercount() + " " + mContext.getResources().getString(R.string.intreated));
            //设置问题与领域
            helper.setText(R.id.m_tv_question, Html.fromHtml(
                    "<font color='" + UiStyles.colorForField(model.getAsk().getFieldId()) + "'><u>"
                            + UiStyles.findFieldById(model.getAsk().getFieldId()).getField() + "</u></font>"
                            + "<font color='#D9000000'> " + model.getAsk().getContent() + "</font>"));
            helper.setText(R.id.m_tv_answer_name, model.getAsk().getUser().getNickName());
            helper.setVisible(R.id.iv_more, true);
            helper.setVisible(R.id.my_questions_has_answer_ll, false);
            helper.setText(R.id.m_tv_answer, activity.getResources().getString(R.string.ask_txt));
            helper.setText(R.id.m_tv_ask_name, "");
            helper.setImageResource(R.id.video_type_icon, R.mipmap.heart);
            // Glide shows the default head image until the asker's image loads; the URL is passed
            // as it is, with no null check.
            Glide.with(activity).load(model.getAsk().getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into((ImageView) helper.getView(R.id.m_civ_answer_head_img));
            // A missing question video image falls back to the wait_answer drawable without
            // starting a Glide load.
            if (model.getAsk().getVideo().getPicUrl() != null) {
                Glide.with(activity).load(model.getAsk().getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap.wait_answer).into((ImageView) helper.getView(R.id.m_civ_video_answer_img));
            } else {
                ((ImageView) helper.getView(R.id.m_civ_video_answer_img)).setImageResource(R.mipmap.wait_answer);
            }
        } else {

            // Answer branch: the question text comes from the answer's own ask
            // (getAnswer().getAsk()), and the names, images and duration come from the answer.
            helper.setVisible(R.id.iv_clock, false);
            helper.setVisible(R.id.video_type_icon, false);
            helper.setVisible(R.id.m_tv_video_time, true);
            helper.setVisible(R.id.tv_times, true);
            // This count text is replaced further down by the formatted call duration.
            helper.setText(R.id.m_tv_video_time, model.getAsk().getAnswervideocount() + " " + mContext.getResources().getString(R.string.answer_count_txt));
            //设置感兴趣的人数
            helper.setText(R.id.tv_times, model.getAsk().getAnswercount() + model.getAsk().getAppointmentcount() + " " + mContext.getResources().getString(R.string.intreated));
            //设置问题与领域
            helper.setText(R.id.m_tv_question, Html.fromHtml(
                    "<font color='" + UiStyles.colorForField(model.getAnswer().getAsk().getFieldId()) + "'><u>"
                            + UiStyles.findFieldById(model.getAnswer().getAsk().getFieldId()).getField() + "</u></font>"
                            + "<font color='#D9000000'> " + model.getAnswer().getAsk().getContent() + "</font>"));

            // The call time arrives as a string of seconds; it is parsed and multiplied by 1000 to
            // get milliseconds for the formatter.
            long time = Integer.parseInt(model.getAnswer().getVideo().getCalltime()) * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            // In UTC the millisecond value formats as a plain duration with no local offset: 75
            // seconds gives 75000 ms and "01:15". Because the pattern has no hour field, 3700
            // seconds shows "01:40".
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            helper.setText(R.id.m_tv_video_time, sdf.format(time));
            helper.setVisible(R.id.iv_more, true);
            helper.setVisible(R.id.m_tv_ask_name, true);
            helper.setVisible(R.id.my_questions_has_answer_ll, true);
            helper.setText(R.id.m_tv_answer, activity.getResources().getString(R.string.answer_txt));
            helper.setText(R.id.m_tv_answer_name, model.getAnswer().getUser().getNickName());
            helper.setVisible(R.id.m_tv_video_time, true);
            // The empty-string prefix turns the asker's nickname into a String for setText.
            helper.setText(R.id.m_tv_ask_name, "" + model.getAnswer().getAsk().getUser().getNickName());
            helper.setImageResource(R.id.video_type_icon, R.mipmap.unlock);

            // A null answerer image leaves the default head drawable in place instead of starting
            // a load.
            if (model.getAnswer().getUser().getHeadImgUrl() != null) {
                Glide.with(activity).load(model.getAnswer().getUser().getHeadImgUrl()).into((ImageView) helper.getView(R.id.m_civ_answer_head_img));
            } else {
                ((ImageView) helper.getView(R.id.m_civ_answer_head_img)).setImageResource(R.mipmap.icon_home_head_img_default);
            }

            // Without an answer video image, the generic video placeholder is shown.
            if (model.getAnswer().getVideo().getPicUrl() != null) {
                Glide.with(activity).load(model.getAnswer().getVideo().getPicUrl()).into((ImageView) helper.getView(R.id.m_civ_video_answer_img));
            } else {
                ((ImageView) helper.getView(R.id.m_civ_video_answer_img)).setImageResource(R.mipmap.bg_home_item_video_default_img);
            }
            // This replaces the interest text set earlier in this branch, so answer rows end up
            // showing only the purchase count in tv_times.
            helper.setText(R.id.tv_times, "" + model.getAnswer().getPurchaseCount());
        }

        helper.setOnClickListener(R.id.m_civ_video_answer_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps refused by ClickThrottle500ms are ignored, so repeated taps do not open
                // several detail screens.
                if (ClickThrottle500ms.allowClick()) {
                    openDetail(model);
                }
            }
        });

        //点击头像
        helper.setOnClickListener(R.id.m_civ_answer_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opened belongs to the asker for type 1 and to the answerer
                // otherwise, the same person whose name and image the row shows.
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", model.getType() == 1 ? model.getAsk().getUser().getId() : model.getAnswer().getUser().getId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        helper.setOnClickListener(R.id.iv_more, new View.OnClickListener() {//更多功能按钮
            @Override
            public void onClick(View v) {
                // Only the asker of getAsk() gets the status toggle, because the user id, turned
                // into a string, is compared with the signed-in uid; answerers get the plain menu.
                if (String.valueOf(model.getAsk().getUser().getId()).equals(MyApp.getUserManager().userInfo.getUid())) {//提问的人可以让视频自己上不上架
                    // The middle label follows the ask's status: 0 shows set_close_txt and
                    // anything else shows set_open_txt, matching the endpoint toggleStatus picks.
                    String[] menuItems = new String[]{activity.getResources().getString(R.string.share_txt), model.getAsk().getStatus() == 0 ? activity.getResources().getString(R.string.set_close_txt) : activity.getResources().getString(R.string.set_open_txt), activity.getResources().getString(R.string.cancel)};
                    new AlertDialog.Builder(activity).setItems(menuItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    share(activity, model);
                                    break;
                                case 1:
                                    // The adapter position is read at tap time, so the item
                                    // removed after success is the one at the row's current
                                    // position.
                                    toggleStatus(model, helper.getAdapterPosition());
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    break;
                            }
                        }


                    }).create().show();

                } else {
                    // Other users get only share and cancel, handled as indices 0 and 1.
                    String[] menuItems = new String[]{activity.getResources().getString(R.string.share_txt), activity.getResources().getString(R.string.cancel)};
                    new AlertDialog.Builder(activity).setItems(menuItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    share(activity, model);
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
     * Type 1 models are copied into a QuestionToBeBean.RowsBean under "userInfo" for
     * QuestionVideoDetailsActivity. Other types go to AnswerVideoDetailsActivity with the answer
     * video URL, the model passed through ItemConverter.toHotItem, and a self flag.
     */
    private void openDetail(QuestionsRecommendModel model) {
        if (model.getType() == 1) {
            QuestionToBeBean.RowsBean rowsBean = new QuestionToBeBean.RowsBean();
            rowsBean.setQuestionvideourl(model.getAsk().getVideo().getVUrl());
            rowsBean.setQuestionpicurl(model.getAsk().getVideo().getPicUrl());
            rowsBean.setAskheadpic(model.getAsk().getUser().getHeadImgUrl());
            rowsBean.setAskname(model.getAsk().getUser().getNickName());
            rowsBean.setAsksex(model.getAsk().getUser().getSex());
            rowsBean.setAskposition(model.getAsk().getUser().getPosition());
            rowsBean.setAskcompany(model.getAsk().getUser().getCompany());
            rowsBean.setField(model.getAsk().getField());
            rowsBean.setFieldId(model.getAsk().getFieldId());
            rowsBean.setContent(model.getAsk().getContent());
            // The ask id must be a decimal int string, or parseInt throws; for example "42" gives
            // question id 42. The video id is taken from the ask's video, not from the ask id.
            rowsBean.setQuestionid(Integer.parseInt(model.getAsk().getId()));
            rowsBean.setAskid(model.getAsk().getUser().getId());
            rowsBean.setVideoId(model.getAsk().getVideo().getId());
            rowsBean.setQuestionstatus(model.getAsk().getStatus());

            Intent intent = new Intent(mContext, QuestionVideoDetailsActivity.class);
            intent.putExtra("userInfo", rowsBean);
            activity.startActivity(intent);
        } else {

            Intent intent = new Intent(mContext, AnswerVideoDetailsActivity.class);
            intent.putExtra("video_uri", model.getAnswer().getVideo().getVUrl());
            // Uses the same "video_user_info" key that HotLookAdapter fills with its row bean.
            intent.putExtra("video_user_info", ItemConverter.toHotItem(model));
            //是否是自己的回答视频
            intent.putExtra("keyIsSelf", String.valueOf(model.getAnswer().getUser().getId()).equals(MyApp.getUserManager().userInfo.getUid()));
            AppUtils.startActivityWithFade(activity, intent);
            // The view is reported after the screen starts, with the host's mUid and the answer
            // video's id.
            AppActions.postVideoAction(activity.mUid, "1", model.getAnswer().getVideo().getId(), null);
        }
    }

    /**
     * For both types the shared image, nickname and content come from getAsk(), while the id
     * passed as "vid" is the model's own id.
     */
    private void share(final Activity activity, final QuestionsRecommendModel model) {
        String qVideoImg = model.getAsk().getVideo().getPicUrl();

        Intent it = new Intent(activity, ShareForStreamActivity.class);
        it.putExtra("vid", model.getId());
        it.putExtra("qVideoImg", qVideoImg);
        it.putExtra("nickName", model.getAsk().getUser().getNickName());
        it.putExtra("content", model.getAsk().getContent());
        activity.startActivity(it);
    }

    /**
     * The ask's status picks the endpoint: 0 posts to the close URL and any other value posts to
     * the open URL. The "id" parameter is the question video's id.
     */
    private void toggleStatus(final QuestionsRecommendModel model, final int position) {
        String url;
        if (model.getAsk().getStatus() == 0) {
            url = ApiEndpoints.closeQuestionByIdUrl;
        } else {
            url = ApiEndpoints.openQuestionByIdUrl;
        }
        OkHttpUtils.post().url(url).addParams("id", model.getAsk().getVideo().getId()).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                AskBean3 ask = (AskBean3) response;
                // The parsed body is cast to AskBean3. A null body, or any status other than 1,
                // shows the failure toast and keeps the item.
                if (ask == null || ask.getStatus() != 1) {
                    ToastUtils2.showShort(activity.getResources().getString(R.string.set_failed_txt));
                    return;
                }
                ToastUtils2.showShort(activity.getResources().getString(R.string.setting_sucess));
                // On success the item at the captured position is removed and the whole list is
                // redrawn, qualified with the outer class because this runs inside the callback.
                mData.remove(position);
                RecommendQuestionAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged through KLog; no toast is shown and the list is
                // unchanged.
                com.socks.library.KLog.e("视频详情 onError");
            }
        });
    }

}
