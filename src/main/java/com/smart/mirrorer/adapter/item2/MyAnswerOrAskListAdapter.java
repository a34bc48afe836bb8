/*
 * Fills item_my_answer_or_ask rows with one question and its answer. Each row shows the asker's
 * avatar and name, the field-tagged question, the answer thumbnail with its mm:ss duration, the
 * unlock count, and a star rating and remark when present. The left and right padding alternate
 * with row parity. Taps go to the answer video screen, which also reports a view action, to the
 * asker's profile, or to a share/cancel menu that calls shareAnswer. No state is held between
 * rows; each bind reads only the row and the signed-in uid.
 */
package com.smart.mirrorer.adapter.item2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.listener.SizeListener;
import com.smart.mirrorer.qiniu.core.activity.ShareForStreamActivity;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.smart.mirrorer.view.popupwindow.VideoShareWindow;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class MyAnswerOrAskListAdapter extends BaseQuickAdapter<LookItemInfo4Hot.RowsBean> {
    private BaseActivity activity;
    private VideoShareWindow popup;
    private SizeListener listener;

    public void setListener(SizeListener listener) {
        this.listener = listener;
    }

    public MyAnswerOrAskListAdapter(BaseActivity activity, List<LookItemInfo4Hot.RowsBean> data) {
        super(R.layout.item_my_answer_or_ask, data);
        this.activity = activity;

    }


    @Override
    protected void convert(BaseViewHolder holder, final LookItemInfo4Hot.RowsBean item) {
        // Parity picks the mirrored padding: an even row such as 0 gets 12dp left and 6dp right,
        // an odd row gets 6dp left and 12dp right, and both get 30dp on top.
        int layoutPosition = holder.getLayoutPosition();
        if (layoutPosition % 2 == 0) {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 30), DensityUtil.dp2px(mContext, 6), 0);
        } else {
            holder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 30), DensityUtil.dp2px(mContext, 12), 0);
        }

        //计算时长
        long s = item.getCalltime() * 1000;
        // The duration in seconds is multiplied by 1000 and formatted in UTC so the device's zone
        // offset cannot change it. For 59 s this yields "00:59". Because the pattern has no hour
        // field, a 3600 s call shows "00:00".
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String calldate = formatter.format(s);


        // Builds the question as HTML: the underlined field name colored per field id by UiStyles,
        // then the question content in a fixed color. The answer label is always the ask_txt
        // string.
        holder.setText(R.id.m_tv_answer_name, item.getQnickName()).
                setText(R.id.m_tv_appraise_body, item.getRemark()).
                setText(R.id.m_tv_video_time, calldate).
                setText(R.id.m_tv_question, Html.fromHtml("<font color='" + UiStyles.colorForField(item.getFieldId()) + "'><u>" +
                        UiStyles.findFieldById(item.getFieldId()).getField() + "</u></font>" +
                        "<font color='#D9000000'> " + item.getContent() + "</font>")).
                setText(R.id.tv_times, "" + item.getUnlockCount()).
                setText(R.id.m_tv_answer, activity.getResources().getString(R.string.ask_txt));

        (holder.getView(R.id.m_tv_ask_name)).setVisibility(View.INVISIBLE);

        //加载头像
        Glide.with(activity).load(item.getQImg().trim()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into((ImageView) holder.getView(R.id.m_civ_answer_head_img));

        // Shows wait_answer both while a non-null answer image loads and, directly, when the image
        // is null.
        if (item.getaVideoImg() != null) {
            Glide.with(activity).load(item.getaVideoImg().trim())
                    .placeholder(R.mipmap.wait_answer)
                    .into((ImageView) holder.getView(R.id.m_civ_video_answer_img));
        } else {
            ((ImageView) holder.getView(R.id.m_civ_video_answer_img)).setImageResource(R.mipmap.wait_answer);
        }
        ((AutoAppraiseRatingBar) holder.getView(R.id.m_rb_score)).setCountSelected(item.getStarScore());
        // The rating bar is shown only for a non-zero star score, and the remark only when it is
        // non-empty.
        holder.setVisible(R.id.m_rb_score, item.getStarScore() != 0);
        holder.setVisible(R.id.m_tv_appraise_body, !TextUtils.isEmpty(item.getRemark()));

        //播放视频
        holder.setOnClickListener(R.id.m_civ_video_answer_img, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ClickThrottle500ms.allowClick() gates the tap. On a pass, the video url, the row
                // itself and keyIsSelf=true go to AnswerVideoDetailsActivity.
                if (ClickThrottle500ms.allowClick()) {
                    Intent intent = new Intent(activity, AnswerVideoDetailsActivity.class);
                    intent.putExtra("video_uri", item.getVUrl());
                    intent.putExtra("video_user_info", item);
                    intent.putExtra("keyIsSelf", true);
                    AppUtils.startActivityWithFade(activity, intent);
                    // Then posts action "1" for this row's id with the activity's mUid.
                    AppActions.postVideoAction(activity.mUid, "1", item.getId(), null);
                }
            }
        });
        //跳转到用户信息卡片
        holder.setOnClickListener(R.id.m_civ_answer_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                // Role 0 with the asker's QId selects whose profile opens.
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", item.getQId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });

        holder.setOnClickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks that the signed-in uid equals neither the row's AId nor its QId,
                // comparing as strings. Either way the same share/cancel dialog is built.
                if (!String.valueOf(item.getAId()).equals(MyApp.getUserManager().uid.get()) && !String.valueOf(item.getQId()).equals(MyApp.getUserManager().uid.get())) {
                    String[] strings = {activity.getResources().getString(R.string.share_txt),
                            activity.getResources().getString(R.string.cancel)};
                    new android.support.v7.app.AlertDialog.Builder(activity).setItems(strings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only index 0, share, does anything; choosing cancel simply closes
                            // the item dialog.
                            switch (which) {
                                case 0:
                                    shareAnswer(activity, item);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create().show();
                } else {
                    String[] strings = {activity.getResources().getString(R.string.share_txt),
                            activity.getResources().getString(R.string.cancel)};
                    new android.support.v7.app.AlertDialog.Builder(activity).setItems(strings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    shareAnswer(activity, item);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create().show();
                }
            }
        });
    }


    /**
     * 分享回答
     */
    private void shareAnswer(Activity activity, LookItemInfo4Hot.RowsBean item) {
        // Sends the answer id as vid, plus the question video image, the answerer's nickname and
        // the question content, to ShareForStreamActivity. The start is a plain startActivity, not
        // the fade helper.
        String qVideoImg = item.getQVideoImg();
        Intent intent = new Intent(activity, ShareForStreamActivity.class);
        intent.putExtra("vid", item.getId());
        intent.putExtra("qVideoImg", qVideoImg);
        intent.putExtra("nickName", item.getAnickName());
        intent.putExtra("content", item.getContent());
        activity.startActivity(intent);

    }
}
