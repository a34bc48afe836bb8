/*
 * Binds answer records into cards showing the answerer, an optional remark, the call duration, the
 * unlock count, the asker, and the question text prefixed with its coloured field name. Tapping
 * the video cover opens the answer video screen and reports a view action. Tapping the avatar
 * opens the answerer's profile. The more button offers a share that passes the item's details to
 * the stream share screen.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.qiniu.core.activity.ShareForStreamActivity;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.view.popupwindow.VideoShareWindow;

import java.util.List;
import java.util.Locale;

public class MyAnswerAdapter extends BaseQuickAdapter<LookItemInfo4Hot.RowsBean> {

    /**
     * Hosting activity, used as the context for every started screen and as the source of mUid for
     * the view report.
     */
    private BaseActivity activity;
    private VideoShareWindow sharePopup;

    public MyAnswerAdapter(BaseActivity activity, List<LookItemInfo4Hot.RowsBean> dataList) {
        super(R.layout.item_my_answer_or_ask, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LookItemInfo4Hot.RowsBean item) {
        // Even layout positions get 12dp left and 6dp right padding, and odd ones the mirror
        // image, so a pair placed side by side has 12dp between them and 12dp at each outer edge.
        // Every branch sets all four sides because holders are reused.
        if (baseViewHolder.getLayoutPosition() % 2 == 0) {
            baseViewHolder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 12.0F), DensityUtil.dp2px(mContext, 12.0F), DensityUtil.dp2px(mContext, 6.0F), 0);
        } else {
            baseViewHolder.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 6.0F), DensityUtil.dp2px(mContext, 12.0F), DensityUtil.dp2px(mContext, 12.0F), 0);
        }
        // calltime is taken as seconds and turned into milliseconds. For 125 seconds, 125000 /
        // 60000 gives 2 and 125000 / 1000 % 60 gives 5, shown as 02:05. Minutes are not wrapped,
        // so 3700 seconds shows 61:40.
        long videoTime = item.getCalltime() * 1000;
        String strVideoTime = String.format(Locale.US, "%02d:%02d", videoTime / 60000, (videoTime / 1000) % 60);
        // The question line is HTML: the field name looked up by id, underlined in that field's
        // colour, then the content in #D9000000. The remark view is hidden when the remark is
        // empty or null.
        baseViewHolder.setText(R.id.m_tv_answer_name, item.getAnickName())/*回答者名*/
                .setText(R.id.m_tv_appraise_body, item.getRemark())/*回答评价内容*/
                .setText(R.id.m_tv_video_time, strVideoTime)
                .setText(R.id.m_tv_question, Html
                        .fromHtml("<font color='" + UiStyles.colorForField(item.getFieldId()) + "'><u>" + UiStyles.findFieldById(item.getFieldId()).getField() + "</u></font><font color='#D9000000'> " + item.getContent() + "</font>"))

                .setText(R.id.tv_times, item.getUnlockCount() + "")
                .setText(R.id.m_tv_ask_name, item.getQnickName() + "")
                .setVisible(R.id.m_tv_appraise_body, !TextUtils.isEmpty(item.getRemark()))
                .setVisible(R.id.m_rb_score, false);


        // A null avatar URL falls back to the default head icon; setting it explicitly stops a
        // reused view from keeping the previous row's image.
        if (item.getAImg() != null) {
            Glide.with(mContext)
                    .load(item.getAImg().trim())
                    .into(((ImageView) baseViewHolder.getView(R.id.m_civ_answer_head_img)));
        } else {
            ((ImageView) baseViewHolder.getView(R.id.m_civ_answer_head_img)).setImageResource(R.mipmap.icon_home_head_img_default);
        }
        // wait_answer serves both as the loading placeholder and as the image when there is no
        // cover URL.
        if (item.getaVideoImg() != null) {
            Glide.with(mContext)
                    .load(item.getaVideoImg().trim()).placeholder(R.mipmap.wait_answer)
                    .into(((ImageView) baseViewHolder.getView(R.id.m_civ_video_answer_img)));
        } else {
            ((ImageView) baseViewHolder.getView(R.id.m_civ_video_answer_img)).setImageResource(R.mipmap.wait_answer);
        }


        baseViewHolder.setOnClickListener(R.id.m_civ_video_answer_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps refused by the click throttle return early, so no screen opens and nothing
                // is reported.
                if (!ClickThrottle500ms.allowClick()) return;
                Intent mIntent = new Intent(activity, AnswerVideoDetailsActivity.class);
                mIntent.putExtra("video_uri", item.getVUrl());
                mIntent.putExtra("video_user_info", item);
                mIntent.putExtra("keyIsSelf", true);
                AppUtils.startActivityWithFade(activity, mIntent);

                // The view action is sent with a null callback after the screen starts, so its
                // outcome is never checked.
                AppActions.postVideoAction(activity.mUid, "1", item.getId(), null);
            }
        });
        baseViewHolder.setOnClickListener(R.id.m_civ_answer_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps are not throttled; the profile screen gets role 1 and the answerer's
                // id.
                Intent mIntent = new Intent(activity, UserInfomationActivity.class);
                mIntent.putExtra("role", 1);
                mIntent.putExtra("keyUseUid", item.getAId());
                AppUtils.startActivityWithFade(activity, mIntent);
            }
        });

        baseViewHolder.setOnClickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog lists share at index 0 and cancel at index 1; only index 0 acts, and
                // choosing cancel just closes the dialog.
                String[] lists = new String[]{activity.getResources().getString(R.string.share_txt)
                        , activity.getResources().getString(R.string.cancel)};

                new AlertDialog.Builder(activity)
                        .setItems(lists, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        shareAnswer(activity, item);
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();

            }
        });
    }

    /**
     * The share screen gets the item id as vid, the question video image as cover, the answerer's
     * nickname and the content text.
     */
    private void shareAnswer(Activity activity, LookItemInfo4Hot.RowsBean rowsBean) {
        String coverUrl = rowsBean.getQVideoImg();
        Intent shareIntent = new Intent(activity, ShareForStreamActivity.class);
        shareIntent.putExtra("vid", rowsBean.getId());
        shareIntent.putExtra("qVideoImg", coverUrl);
        shareIntent.putExtra("nickName", rowsBean.getAnickName());
        shareIntent.putExtra("content", rowsBean.getContent());
        activity.startActivity(shareIntent);
    }
}
