package com.smart.mirrorer.fragment.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.msg.ConversationAdapter;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.event.notice.EmptyHolder;
import com.smart.mirrorer.event.notice.LabelHolder;
import com.smart.mirrorer.event.notice.ValueHolder;
import com.smart.mirrorer.greendao.MirrorerOpenHelper;
import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;
import com.smart.mirrorer.greendao.gen.ConversationInfoDao;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.util.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's chat conversations, read from the local conversation table (newest first). A row's
 * delete button comes back through onConversationChanged; a ValueHolder on the bus reloads. A P2P
 * chat message about a video, sent (the chat screen posts it on the bus) or received, becomes that
 * video's row: its last text and time, and one more unread unless that chat is open.
 */
public class MsgFragment extends BaseFragment {
    private ConversationInfoDao conversationDao;
    protected final List<ConversationInfo> conversations = new ArrayList<>();
    private ConversationAdapter conversationAdapter;
    /** The video whose chat is open, from the chat screen's LabelHolder ("" when none). */
    private String openVid = "";
    private final Observer<List<IMMessage>> incomingMessages = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                onChatMessage(message);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens_msg_list, container, false);
        setupConversations((RecyclerView) view.findViewById(R.id.recycler));
        return view;
    }

    /** Attaches the conversation list to rv, loads it and starts listening to the bus. */
    protected void setupConversations(RecyclerView rv) {
        conversationDao = new SchemaDaoMaster(new MirrorerOpenHelper(getActivity()).getWritableDb())
                .createSession().getConversationInfoDao();
        conversationAdapter = new ConversationAdapter(mBaseAct, this, conversations);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(conversationAdapter);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessages, true);
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessages, false);
    }

    protected void loadConversations() {
        conversations.clear();
        conversations.addAll(conversationDao.queryBuilder()
                .where(ConversationInfoDao.Properties.uidProperty.eq(mBaseAct.mUid))
                .orderDesc(ConversationInfoDao.Properties.sendTimeProperty)
                .list());
        conversationAdapter.notifyDataSetChanged();
    }

    /** A deleted row leaves the table and its unread messages leave the user's unread total. */
    public void onConversationChanged(ConversationInfo info) {
        if (info.getActionType() == ConversationInfo.ACTION_DELETE) {
            String key = "key_unread_chatting" + mBaseAct.mUid;
            int unread = (int) SharedPrefsHelper.getValue(key, 0);
            SharedPrefsHelper.putValue(key, Math.max(0, unread - info.getUnreadNum()));
            conversationDao.delete(info);
            EventBus.getDefault().post(new EmptyHolder());
        } else {
            conversationDao.update(info);
        }
        loadConversations();
    }

    /** A new or finished conversation reloads the list. */
    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        if (info.getType() == EventType.EVENT_TYPE_QUESTIONER_UPDATE_INSTANT_CONVERSATION
                || info.getType() == EventType.EVENT_TYPE_INSTANT_CONVERSATION) {
            loadConversations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationReload(ValueHolder holder) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatOpened(LabelHolder holder) {
        openVid = holder.getLabel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(IMMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        if (message.getSessionType() != SessionTypeEnum.P2P || extension == null || extension.get("vid") == null) {
            return;
        }
        String vid = String.valueOf(extension.get("vid"));
        boolean received = message.getDirect() == MsgDirectionEnum.In;
        ConversationInfo row = conversationDao.load(vid);
        if (row == null || !mBaseAct.mUid.equals(row.getUid())) {
            row = new ConversationInfo(vid, mBaseAct.mUid, ConversationInfo.ACTION_UNDEFINED, null, null, 0,
                    received ? message.getFromAccount() : message.getSessionId(), null, null, 0, 0);
        }
        row.setContent(message.getContent());
        row.setSendTime(message.getTime());
        if (received && !vid.equals(openVid)) {
            row.setUnreadNum(row.getUnreadNum() + 1);
            String key = "key_unread_chatting" + mBaseAct.mUid;
            SharedPrefsHelper.putValue(key, (int) SharedPrefsHelper.getValue(key, 0) + 1);
        }
        conversationDao.insertOrReplace(row);
        loadConversations();
    }
}
