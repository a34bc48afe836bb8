package com.smart.mirrorer.fragment.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.msg.ConversationAdapter;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.event.notice.EmptyHolder;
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

/**
 * The user's chat conversations, read from the local conversation table (newest first). A row's
 * delete button comes back through onConversationChanged; a ValueHolder on the bus reloads.
 */
public class MsgFragment extends BaseFragment {
    private ConversationInfoDao conversationDao;
    protected final List<ConversationInfo> conversations = new ArrayList<>();
    private ConversationAdapter conversationAdapter;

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
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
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
}
