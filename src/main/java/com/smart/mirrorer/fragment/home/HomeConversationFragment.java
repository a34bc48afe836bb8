package com.smart.mirrorer.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.conversation.ConversationHistoryActivity;
import com.smart.mirrorer.activity.conversation.InteractionActivity;
import com.smart.mirrorer.activity.conversation.SystemMessagesActivity;
import com.smart.mirrorer.activity.look.FriendActivity;
import com.smart.mirrorer.activity.msg.DynamicActivity;
import com.smart.mirrorer.activity.other.QuestionsToBeAnsweredActivity;
import com.smart.mirrorer.activity.other.WantAnswerMeActivity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.fragment.msg.MsgFragment;
import com.smart.mirrorer.util.SharedPrefsHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * The Messages tab: entries to the questions for me, the conversation history, system messages,
 * the feed and interactions, above the list of the user's conversations.
 */
public class HomeConversationFragment extends MsgFragment {
    @BindView(R.id.ll_want_answer)
    LinearLayout llWantAnswer;
    @BindView(R.id.tvHistoryCount)
    TextView tvHistoryCount;
    @BindView(R.id.ll_conversation_history)
    RelativeLayout llConversationHistory;
    @BindView(R.id.receiveWantAnswerCount)
    TextView receiveWantAnswerCount;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_gotofocus)
    TextView tvGotofocus;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvInteractCount)
    TextView tvInteractCount;
    @BindView(R.id.tvSystemCount)
    TextView tvSystemCount;
    @BindView(R.id.receiveQuestionCount)
    TextView receiveQuestionCount;
    @BindView(R.id.orderAskerCount)
    TextView orderAskerCount;
    @BindView(R.id.btn_addfriend)
    ImageView btnAddfriend;
    @BindView(R.id.tv_want_answer_me)
    TextView tvWantAnswerMe;
    private Unbinder unbinder;

    public static HomeConversationFragment newInstance() {
        return new HomeConversationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens_home_conversation, container, false);
        unbinder = ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadConversations();
                layout.finishRefresh();
            }
        });
        setupConversations(recycler);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void loadConversations() {
        super.loadConversations();
        flNodata.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        int unread = (int) SharedPrefsHelper.getValue("key_unread_chatting" + mBaseAct.mUid, 0);
        tvHistoryCount.setText(String.valueOf(unread));
        tvHistoryCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        super.onEventMainThread(info);
        if (info.getType() == EventType.EVENT_HOME_CONVERSATION_HISTORY_CLEAR) {
            tvHistoryCount.setVisibility(View.GONE);
        } else if (info.getType() >= EventType.EVENT_INTERACTION_THUMBUP_REFRESH_FINISHED
                && info.getType() <= EventType.EVENT_INTERACTION_FOCUS_REFRESH_FINISHED) {
            BusProvider.getInstance().post(new EventBusInfo<>(EventType.EVENT_TYPE_CONVERSATION_RED_POINT_GONE));
        }
    }

    @OnClick({R.id.ll_want_answer, R.id.ll_xiang_da_wo, R.id.ll_wait_answer, R.id.ll_conversation_history,
            R.id.ll_system_msg, R.id.ll_dynamic, R.id.ll_interact, R.id.ll_order_asker, R.id.tv_reload,
            R.id.tv_gotofocus, R.id.btn_addfriend, R.id.btn_findfriend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_want_answer:
            case R.id.ll_xiang_da_wo:
                mBaseAct.processCleanIntent(WantAnswerMeActivity.class);
                break;
            case R.id.ll_wait_answer:
                mBaseAct.processCleanIntent(QuestionsToBeAnsweredActivity.class);
                break;
            case R.id.ll_conversation_history:
            case R.id.ll_order_asker:
                mBaseAct.processCleanIntent(ConversationHistoryActivity.class);
                break;
            case R.id.ll_system_msg:
                mBaseAct.processCleanIntent(SystemMessagesActivity.class);
                break;
            case R.id.ll_dynamic:
                mBaseAct.processCleanIntent(DynamicActivity.class);
                break;
            case R.id.ll_interact:
                mBaseAct.processCleanIntent(InteractionActivity.class);
                break;
            case R.id.tv_reload:
                flNetworkError.setVisibility(View.GONE);
                loadConversations();
                break;
            case R.id.tv_gotofocus:
            case R.id.btn_addfriend:
            case R.id.btn_findfriend:
                mBaseAct.processCleanIntent(FriendActivity.class);
                break;
        }
    }
}
