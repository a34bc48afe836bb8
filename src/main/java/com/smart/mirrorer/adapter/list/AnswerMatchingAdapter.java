/*
 * Binds each ToAnswer into the matching-answer row: avatar, nickname, star score, answer count,
 * position and company, and a price or free label. Each bind starts a fresh two-minute countdown.
 * The timer is stored as the countdown view's tag, and any timer left on the recycled view is
 * cancelled first. When the countdown finishes, the whole row is hidden. Tapping the call icon
 * posts the answerer's ids to the immediate-call endpoint under a load dialog. The mode given at
 * construction decides whether the call icon or the appoint icon is visible.
 */
package com.smart.mirrorer.adapter.list;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.greendao.entry.homeitem.ToAnswer;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DateUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

//等待推送
public class AnswerMatchingAdapter extends BaseQuickAdapter<ToAnswer> {

    /**
     * Same list reference that is handed to the base adapter.
     */
    private List<ToAnswer> answers;
    private String question;
    private Activity activity;
    /**
     * Mode values compared in convert: MODE_APPOINT shows the appoint icon, and any other value
     * shows the call icon.
     */
    public static final int MODE_CALL=0;
    public static final int MODE_APPOINT=1;
    /**
     * Defaults to MODE_CALL, so the three-argument constructor shows the call icon.
     */
    private int mode=MODE_CALL;

    public AnswerMatchingAdapter(Activity activity, List<ToAnswer> list, String question) {
        super(R.layout.item_matching_answer, list);
        this.activity = activity;
        answers = list;
        this.question = question;
    }

    /**
     * Any mode other than MODE_APPOINT is rendered exactly like MODE_CALL.
     */
    public AnswerMatchingAdapter(Activity activity, List<ToAnswer> list, String question,int mode) {
        super(R.layout.item_matching_answer, list);
        this.activity = activity;
        answers = list;
        this.question = question;
        this.mode=mode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ToAnswer answer) {
        final TextView nameTv = (TextView) helper.getView(R.id.m_tv_name);
        TextView scoreTv = (TextView) helper.getView(R.id.m_tv_score);
        TextView countTv = (TextView) helper.getView(R.id.m_tv_count);
        TextView companyTv = (TextView) helper.getView(R.id.m_tv_position_and_company);
        ImageView callIcon = (ImageView) helper.getView(R.id.m_iv_call_icon);
        final ImageView appointIcon = (ImageView) helper.getView(R.id.m_iv_appoint_icon);
        TextView price = (TextView) helper.getView(R.id.m_tv_answer_price);
        RelativeLayout root_view=(RelativeLayout)helper.getView(R.id.m_rl_root_view);
        final TextView countdown=(TextView)helper.getView(R.id.m_ask_matching_countdown);

        // Row views are recycled, so the tag may still hold a running timer from an earlier item.
        // Cancelling it stops that timer from writing into this TextView or hiding this row later.
        Object oldTimer = countdown.getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        // Runs for 120000 ms (2 * 60 * 1000) and ticks every 1000 ms. The started timer is kept as
        // the view tag so the next bind of this view can cancel it.
        countdown.setTag(new CountDownTimer(2 * 60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long l) {
                // Integer division floors the remaining time. For example, l = 95400 gives second
                // = 95, then sec = 35, shown as "01:35", and l = 65000 gives "01:05". Because the
                // first tick comes just under 120000, "02:00" is never shown.
                long second = l / 1000;
                KLog.e("剩余时间:"+second);
                if (second >= 60) {
                    long sec = second - 60;
                    if (sec < 10) {
                        countdown.setText("01:0" + sec);
                    } else {
                        countdown.setText("01:" + sec);
                    }
                } else {
                    // Below one minute, values under 10 get a leading zero: 9 seconds shows
                    // "00:09".
                    if (second >= 10) {
                        countdown.setText("00:" + second);
                    } else {
                        countdown.setText("00:0" + second);
                    }
                }
            }
            @Override
            public void onFinish() {
                // Hides the whole row view. This adapter never makes it visible again, so a
                // recycled view stays hidden.
                helper.getConvertView().setVisibility(View.GONE);
            }
        }.start());



        final CircleImageView headImg = (CircleImageView) helper.getView(R.id.m_civ_head_img);
        Glide.with(activity).load(answer.getData().getHeadImgUrl()).into(headImg);
        nameTv.setText(answer.getData().getNickName());
        // Concatenating with "" passes a String. TextView.setText(int) would treat a number as a
        // resource id.
        scoreTv.setText("" + answer.getData().getStar());
        countTv.setText(answer.getData().getAnswer() + "答");
        String pos = answer.getData().getPosition();
        String com = answer.getData().getCompany();
        // Company is only shown when position is non-empty, as "position@company".
        companyTv.setText(TextUtils.isEmpty(pos) ? ("") : (pos + "@" + com));
        // A charge of 0 shows the free label. Any other charge is put as text into the
        // tutor_minute_price format string.
        price.setText(answer.getData().getCharge() == 0 ? "免费" : AppUtils.getFormattedString(R.string.tutor_minute_price, new Object[]{"" + answer.getData().getCharge()}));

        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when ClickThrottle500ms.allowClick permits the tap.
                if (ClickThrottle500ms.allowClick()) {
                    requestAnswer(answer);
                }

            }
        });

        if(mode==MODE_APPOINT){
            callIcon.setVisibility(View.GONE);
            appointIcon.setVisibility(View.VISIBLE);
        }else{
            callIcon.setVisibility(View.VISIBLE);
            appointIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 网络请求立即通话接口
     *
     * @param answer 要通话的人
     */
    private void requestAnswer(final ToAnswer answer) {
        ((BaseActivity) activity).showLoadDialog();
        // The activity casts require the host to be a BaseActivity, otherwise a ClassCastException
        // is thrown before the request is sent.
        KLog.e("toAnswer "+answer);
        KLog.e("url "+ ApiEndpoints.immediatelyUrl);
        KLog.e("id = " + answer.getData().getVid());
        KLog.e("aId = " + answer.getData().getId());
        // Sends the video id as "id" and the answerer's id as "aId" in a POST form.
        OkHttpUtils.post()
                .url(ApiEndpoints.immediatelyUrl)
                .addParams("id", "" + answer.getData().getVid())
                .addParams("aId", answer.getData().getId())
                .build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object respon, int id) {
                        // Assumes the callback delivers a ResultData2; any other type throws
                        // ClassCastException here.
                        handleResponse((ResultData2) respon, id);
                    }
                    public void handleResponse(ResultData2 respone, int id) {
                        ((BaseActivity) activity).dismissLoadDialog();
                        KLog.e("立即通话 respone = " + respone);
                        // A status of 1 only logs; no further action is taken on success.
                        if (respone != null && (respone.getStatus() == 1)) {
                            KLog.e("等待推送13,启动直播  AskMatchingAdapter" + DateUtils.formatNow());
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The load dialog must be dismissed on failure as well, or it would stay
                        // on screen.
                        super.onError(call, e, id);
                        ((BaseActivity) activity).dismissLoadDialog();
                        ToastUtils2.showShort("通话失败,稍后再试");
                    }
                });
    }

}
