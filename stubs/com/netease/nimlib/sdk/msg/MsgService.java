// Stand-in for NetEase IM SDK's MsgService: P2P messages go through the in-process LocalCloud, which keeps them as
// history and hands them to this client's observers when they are addressed to the account logged in here.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";
    /** Error code for a call made while no account is logged in. */
    static final int CODE_UNLOGIN = 408;

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String me = LocalCloud.getAccount();
        if (me == null) {
            message.setStatus(MsgStatusEnum.fail);
            return LocalCloud.Result.failed(CODE_UNLOGIN);
        }
        if (message.getFromAccount() == null) {
            message.setFromAccount(me);
        }
        message.setStatus(MsgStatusEnum.success);
        LocalCloud.addHistory(view(message, message.getSessionId(), MsgDirectionEnum.Out));
        if (message.getSessionType() == SessionTypeEnum.P2P && LocalCloud.isForMe(message.getSessionId())) {
            List<IMMessage> incoming = new ArrayList<>();
            incoming.add(view(message, message.getFromAccount(), MsgDirectionEnum.In));
            LocalCloud.MESSAGES.dispatch(incoming);
        }
        return LocalCloud.Result.success(null);
    }

    /** Keeps the message in the history without sending it. */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        LocalCloud.addHistory(view(message, message.getSessionId(), message.getDirect()));
        return LocalCloud.Result.success(null);
    }

    /** Stores the message's status and local extension on its entry in the history. */
    public void updateIMMessage(IMMessage message) {
        for (IMMessage kept : LocalCloud.getHistory()) {
            if (kept.getUuid() != null && kept.getUuid().equals(message.getUuid())) {
                kept.setStatus(message.getStatus());
                kept.setLocalExtension(message.getLocalExtension());
            }
        }
    }

    /** In the SDK this only mutes its own status-bar notices for the open chat; this stand-in shows none. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
    }

    /**
     * The conversation between the logged-in account and anchor's session, older (or newer) than the anchor; an
     * anchor with time 0 means from the latest.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                               int limit, boolean asc) {
        String me = LocalCloud.getAccount();
        String other = anchor.getSessionId();
        long t = anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : LocalCloud.getHistory()) {
            boolean mine = me != null && me.equals(m.getFromAccount()) && other != null && other.equals(m.getSessionId());
            boolean theirs = me != null && me.equals(m.getSessionId()) && other != null && other.equals(m.getFromAccount());
            if (!(mine || theirs) || (anchor.getUuid() != null && anchor.getUuid().equals(m.getUuid()))) {
                continue;
            }
            if (t != 0 && (direction == QueryDirectionEnum.QUERY_OLD ? m.getTime() > t : m.getTime() < t)) {
                continue;
            }
            found.add(view(m, other, mine ? MsgDirectionEnum.Out : MsgDirectionEnum.In));
        }
        Collections.sort(found, Comparator.comparingLong(IMMessage::getTime));
        if (found.size() > limit) {
            found = direction == QueryDirectionEnum.QUERY_OLD
                    ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                    : new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return LocalCloud.Result.success(found);
    }

    private static IMMessage view(IMMessage m, String sessionId, MsgDirectionEnum direct) {
        return m instanceof IMMessageImpl ? ((IMMessageImpl) m).copy(sessionId, direct) : m;
    }
}
