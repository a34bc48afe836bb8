/*
 * Runs the waiting screen for a posted question, whose data comes from the "ask_question_bean"
 * intent extra. A chronometer and an animated icon run while EventBus events on the main thread
 * add up to three answerers to one list. The same events also add profiles, fetched from the
 * server, to a second list. Each list backs its own adapter, so handlers change the list first and
 * then notify the adapter. Rematch posts the current answerer ids, then restarts the timer and
 * empties both lists. Leaving, by the back icon or back key, asks for confirmation and posts
 * status "3" for the question before finishing.
 */
package com.smart.mirrorer.activity.other;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.list.AnswerMatchingAdapter;
import com.smart.mirrorer.adapter.list.MatchingAnswerAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.AskBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.entry.homeitem.ToAnswer;
import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.recyclerviewdivider2.RecyclerDividerHelper;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Views are injected by AskMatchingActivity_ViewBinding through ButterKnife.bind, so none of the
 * bound fields can be used before onCreate binds them.
 */
public class AskMatchingActivity extends BaseActivity {


    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.m_ask_matching_rv)
    RecyclerView mAskMatchingRv;
    @BindView(R.id.m_ask_matching_rv_yuyue)
    RecyclerView mAskAppointRv;
    @BindView(R.id.m_ask_matching_iv_icon)
    ImageView mAskMatchingIvIcon;
    @BindView(R.id.m_tv_matching_hint)
    TextView mTvMatchingHint;
    @BindView(R.id.m_tv_rematch)
    TextView mAskMatchingTvAgain;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.m_ask_matching_tv_time)
    Chronometer mAskMatchingTvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Every request reads this question's id and content. Setup finishes the activity early when
     * the extra is absent.
     */
    private AskBean.DataBean askData;
    /**
     * Holds at most three answerers, enforced in the type 3 event branch, and is the list that
     * answerAdapter shows.
     */
    private List<ToAnswer> answers = new ArrayList<>();
    /**
     * Holds profiles appended by loadUserInfo, one per successful lookup with no duplicate check.
     * It is the list that appointAdapter shows.
     */
    private List<UserInfoBean> appointUsers = new ArrayList<>();
    private AnswerMatchingAdapter answerAdapter;
    private MatchingAnswerAdapter appointAdapter;

    /**
     * Kept in a field so the button listeners can dismiss it; each showExitDialog call replaces it
     * with a new dialog.
     */
    private DialogBuilder dialog;
    /**
     * Static, so it outlives this instance; every creation overwrites it with the question id, or
     * with null when the extra is missing.
     */
    public static String askId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_matching);
        // Binding must happen before initData, which writes to the bound views straight away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        askData = getIntent().getParcelableExtra("ask_question_bean");
        mTvTitle.setText("匹配中");
        rlTitleBar.setBackgroundColor(Color.parseColor("#f9f9f9"));
        mTvTitle.setTextColor(getResources().getColor(R.color.material_black60));
        mTvTitle.setTextSize(18);
        // askId is set before the null check, so a missing extra clears any id left from an
        // earlier screen.
        askId = askData == null ? null : askData.getId();
        if (askData == null) {
            finish();
        } else {
            // Starting the timer here makes the elapsed time count from when the screen opens.
            setMatchingTimer(true);
            tvContent.setText("问题：" + askData.getContent());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            LinearLayoutManager appointLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mAskMatchingRv.setLayoutManager(linearLayoutManager);
            mAskAppointRv.setLayoutManager(appointLayoutManager);
            answerAdapter = new AnswerMatchingAdapter(this, answers, askData.getContent(), 0);
            appointAdapter = new MatchingAnswerAdapter(this, appointUsers, askData.getContent());
            // Both adapters wrap the field lists themselves, so later code adds to or clears those
            // lists and only notifies, never re-setting the adapter.
            mAskMatchingRv.setAdapter(answerAdapter);
            mAskAppointRv.setAdapter(appointAdapter);
            mAskAppointRv.addItemDecoration(new RecyclerDividerHelper.DividerBuilder(this)
                    .color(Color.parseColor("#e5e5e5")).size(1).build());
            mAskMatchingRv.addItemDecoration(new RecyclerDividerHelper.DividerBuilder(this)
                    .color(Color.parseColor("#e5e5e5")).size(1).build());
            // The drawable is decoded as an animated GIF, and DiskCacheStrategy.SOURCE caches its
            // source data.
            Glide.with(this).load(R.drawable.matching_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mAskMatchingIvIcon);
        }
    }

    /**
     * Passing true resets the base to now, so each call restarts the count from zero; passing
     * false hides and stops the chronometer.
     */
    private void setMatchingTimer(boolean show) {
        if (show) {
            mAskMatchingTvTime.setVisibility(View.VISIBLE);
            mAskMatchingTvTime.setBase(SystemClock.elapsedRealtime());
            mAskMatchingTvTime.start();
            mAskMatchingTvTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer c) {
                    // Elapsed time is now minus base, and 2 * 60 * 1000 = 120000 ms, so the first
                    // tick after two minutes swaps the hint text. Nothing here switches it back.
                    long time = SystemClock.elapsedRealtime() - c.getBase();
                    if (time > 2 * 60 * 1000) {
                        mTvMatchingHint.setText("暂无回答者抢答，继续等待，或者换个问题试试");
                    }
                }
            });
        } else {
            mAskMatchingTvTime.setVisibility(View.GONE);
            mAskMatchingTvTime.stop();
        }
    }

    /**
     * The generated binding wires both ids to this method through debounced listeners.
     */
    @OnClick({R.id.m_iv_back, R.id.m_tv_rematch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv_rematch:
                rematch();
                break;
            case R.id.m_iv_back:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 重新问
     */
    private void rematch() {
        // Joins answerer ids with commas: answers with ids 7, 9 and 12 give "7,9,12". Entries with
        // null data are skipped, and an empty list sends an empty string.
        StringBuffer buffer = new StringBuffer();
        ToAnswer answer;
        for (int i = 0; i < answers.size(); i++) {
            answer = answers.get(i);
            if (answer.getData() != null) {
                buffer.append(i == answers.size() - 1 ?
                        answer.getData().getId()
                        : answer.getData().getId() + ",");
            }
        }
        // The question id and the joined answerer ids go to the refresh endpoint; the view reset
        // below happens only when the response arrives.
        OkHttpUtils.post().url(ApiEndpoints.refreshQuestionUrl)
                .addParams("video.id", askData.getId())
                .addParams("video.uid", buffer.toString())
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2 respone, int id) {
                // Only status 1 counts as success; a null response or any other status leaves the
                // screen as it was and shows no message.
                if (respone != null && respone.getStatus() == 1) {
                    ToastUtils2.showShort("重新匹配成功");
                    // Clearing both lists and calling notifyDataSetChanged empties both lists on
                    // screen in one step.
                    resetMatchingView();
                    answers.clear();
                    appointUsers.clear();
                    if (answerAdapter != null) answerAdapter.notifyDataSetChanged();
                    if (appointAdapter != null) appointAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 点击重新匹配后的界面复原
     */
    private void resetMatchingView() {
        setMatchingTimer(true);
        // The rematch button stays hidden until a third answerer arrives again.
        mAskMatchingTvAgain.setVisibility(View.GONE);
        mAskMatchingIvIcon.setVisibility(View.VISIBLE);
        mTvMatchingHint.setVisibility(View.VISIBLE);
    }


    private void showExitDialog() {
        dialog = DialogBuilder.create(this, R.layout.dialog_is_logout).show(false);
        // This local shadows the tvContent field and refers to the dialog's text view, not the
        // question text.
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_bianji);
        tvContent.setText("是否退出提问?");
        dialog.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming starts the cancel request; the activity finishes only later, if that
                // request succeeds.
                cancelAsk();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 取消问题
     */
    public void cancelAsk() {
        KLog.e("取消问题askMatchingActivity");
        // The loading dialog is dismissed on both the response path and the error path.
        showLoadDialog();
        // Sends status "3" for this question's id, and a status 1 reply finishes the activity.
        OkHttpUtils.post().url(ApiEndpoints.updateVideoUrl)
                .addParams("id", askData.getId())
                .addParams("status", "3")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2 respone, int id) {
                        dismissLoadDialog();
                        KLog.e("取消提问 respone = " + respone);
                        // A reply that is not a success closes the loader but keeps the screen
                        // open and shows no message.
                        if (respone != null && respone.getStatus() == 1) {
                            KLog.e("取消问题成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadDialog();
                        ToastUtils2.showShort("取消问题失败,稍后再试");
                    }
                });
    }

    /**
     * 匹配到人，并且把匹配到的人，显示在下面区域
     */
    @Override
    public void onEventMainThread(EventBusInfo info) {
        super.onEventMainThread(info);
        switch (info.getType()) {
            case 3: {//匹配到的回答者的信息
                // Every type 3 event stops the timer and hides the icon, even one that is dropped
                // because the list is already full.
                setMatchingTimer(false);
                mAskMatchingIvIcon.setVisibility(View.GONE);
                KLog.e("插入立即呼叫item " + info.getData());
                String data = (String) info.getData();
                ToAnswer answer = new Gson().fromJson(data, ToAnswer.class);
                KLog.e(answer.toString());
                // Only the first three answerers are kept. Adding the third sets the finished
                // hint, and the line after this block shows the rematch button.
                if (answers.size() < 3) {
                    answers.add(answer);
                    if (answers.size() >= 3) mTvMatchingHint.setText("匹配结束");
                    if (answerAdapter != null) {
                        // The new row is at the last index: going from two to three entries
                        // inserts at position 2.
                        answerAdapter.notifyItemInserted(answers.size() - 1);
                    } else {
                        answerAdapter = new AnswerMatchingAdapter(this, answers, askData.getContent());
                        mAskMatchingRv.setAdapter(answerAdapter);
                    }
                }
                mAskMatchingTvAgain.setVisibility(answers.size() >= 3 ? View.VISIBLE : View.GONE);
                break;
            }
            // Types 40 and 8 close the screen, and 8 also shows a toast; type 41 runs the same
            // cancel request as confirming the exit dialog.
            case 40:
                finish();
                break;
            case 41:
                cancelAsk();
                break;
            case 91://获取预约者头像昵称
                loadUserInfo((ConversationInfo) info.getData());
                break;
            case 8://匹配失败
                finish();
                ToastUtils2.showShort("未匹配到合适的回答者");
                break;
            default:
                break;
        }
    }

    /**
     * 获取预约者头像昵称
     */
    private void loadUserInfo(final ConversationInfo conversationInfo) {
        // mUid is not declared here and is inherited.
        KLog.e("buid:" + mUid + ",uid:" + conversationInfo);
        // Looks up the profile for the conversation's head-icon uid, with the current user sent as
        // buid. A status 1 reply attaches the conversation to the profile and appends it.
        OkHttpUtils.post().url(ApiEndpoints.findAllUsersUrl)
                .addParams("uid", conversationInfo.getHeadIconUid())
                .addParams("buid", mUid)
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2<UserInfoBean> respone, int id) {
                if (respone != null && respone.getStatus() == 1) {
                    UserInfoBean userInfoBean = respone.getData();
                    userInfoBean.setConversationInfo(conversationInfo);
                    appointUsers.add(userInfoBean);
                    if (appointAdapter != null) {
                        appointAdapter.notifyItemInserted(appointUsers.size() - 1);
                    } else {
                        appointAdapter = new MatchingAnswerAdapter(AskMatchingActivity.this, appointUsers, askData.getContent());
                        mAskAppointRv.setAdapter(answerAdapter);
                    }
                    // A loaded profile also stops the matching timer.
                    setMatchingTimer(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the list is left unchanged.
                KLog.e("获取预约信息失败:" + e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN half of a back press opens the dialog, so a single press opens one
        // dialog, not two.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
        }
        return false;
    }

}
