// Stand-in for NetEase IM SDK's AVChatManager (4.x multi-party calls). No media runs here: rooms are names held in
// process, joining reports the channel to the callback and the state observers, renderers stay blank.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {
    /** Room already exists. */
    static final int CODE_ROOM_EXISTS = 417;
    /** No account logged in. */
    static final int CODE_UNLOGIN = 408;

    private static final AVChatManager instance = new AVChatManager();

    private final Set<String> rooms = new HashSet<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final LocalCloud.Observers<AVChatData> incomingCalls = new LocalCloud.Observers<>();
    private final Map<String, Long> chatIds = new HashMap<>();
    private long nextChatId = 1;

    public static AVChatManager getInstance() {
        return instance;
    }

    /**
     * This is empty here. The SDK's enableRtc starts its audio and video engine, which it expects
     * before a room is joined. The other empty media calls below likewise do nothing.
     */
    public void enableRtc() {
    }

    public void disableRtc() {
    }

    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void setParameters(AVChatParameters params) {
        parameters.putAll(params.getValues());
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void setupLocalVideoRender(AVChatVideoRender render, boolean mirror, int scalingType) {
    }

    public void setupRemoteVideoRender(String account, AVChatVideoRender render, boolean mirror, int scalingType) {
    }

    public void startVideoPreview() {
    }

    public void stopVideoPreview() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void setSpeaker(boolean speaker) {
    }

    public void switchCamera() {
    }

    public synchronized void createRoom(String roomName, String extraMessage, final AVChatCallback<AVChatChannelInfo> callback) {
        final boolean created = rooms.add(roomName);
        LocalCloud.post(() -> {
            if (created) {
                callback.onSuccess(new AVChatChannelInfo());
            } else {
                callback.onFailed(CODE_ROOM_EXISTS);
            }
        });
    }

    public synchronized void joinRoom2(String roomName, final AVChatType type, final AVChatCallback<AVChatData> callback) {
        final String me = LocalCloud.getAccount();
        // a channel's id is the same for everyone in the room: the answerer reports it, the asker's leave report names it
        Long id = chatIds.get(roomName);
        final long chatId = id != null ? id : nextChatId++;
        chatIds.put(roomName, chatId);
        LocalCloud.post(() -> {
            if (me == null) {
                callback.onFailed(CODE_UNLOGIN);
                return;
            }
            callback.onSuccess(new AVChatData(chatId, me, null, type));
            for (AVChatStateObserver o : stateObservers) {
                o.onJoinedChannel(200, null, null);
            }
        });
    }

    public void leaveRoom2(String roomName, final AVChatCallback<Void> callback) {
        LocalCloud.post(() -> {
            callback.onSuccess(null);
            for (AVChatStateObserver o : stateObservers) {
                o.onLeaveChannel();
            }
        });
    }

    /** No frame is ever rendered here, so there is nothing to snap. */
    public void takeSnapshot(final String account) {
        LocalCloud.post(() -> {
            for (AVChatStateObserver o : stateObservers) {
                o.onTakeSnapshotResult(account, false, null);
            }
        });
    }

    /**
     * The observer is kept, but nothing here ever dispatches to it, so no incoming call is
     * delivered. The SDK calls it when another account places a call to this one.
     */
    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCalls.register(observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (!register) {
            stateObservers.remove(observer);
        } else if (!stateObservers.contains(observer)) {
            stateObservers.add(observer);
        }
    }
}
