// Stand-in for the NetEase IM cloud, which can't be had: an in-process one. It keeps the account logged in on this
// process (one client per process), the observers registered here, every P2P message sent (the history) and the chat
// rooms entered. A message or custom notification addressed to the logged-in account reaches the observers registered
// here; callbacks and events run on the main looper, as the SDK's do.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalCloud {
    public static final Observers<StatusCode> STATUS = new Observers<>();
    public static final Observers<List<IMMessage>> MESSAGES = new Observers<>();
    public static final Observers<CustomNotification> NOTIFICATIONS = new Observers<>();
    public static final Observers<List<ChatRoomMessage>> ROOM_MESSAGES = new Observers<>();

    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final List<IMMessage> history = new ArrayList<>();

    private LocalCloud() {
    }

    public static synchronized String getAccount() {
        return account;
    }

    public static StatusCode getStatus() {
        return status;
    }

    /** Logs account in (or out with null) on this process and tells the status observers. */
    public static void setStatus(String newAccount, StatusCode newStatus) {
        synchronized (LocalCloud.class) {
            account = newAccount;
            status = newStatus;
        }
        STATUS.dispatch(newStatus);
    }

    public static synchronized void addHistory(IMMessage message) {
        history.add(message);
    }

    public static synchronized List<IMMessage> getHistory() {
        return new ArrayList<>(history);
    }

    /** Forgets everything: history, login and observers (for a fresh start, e.g. between tests). */
    public static void clear() {
        synchronized (LocalCloud.class) {
            history.clear();
            account = null;
            status = StatusCode.UNLOGIN;
        }
        STATUS.clear();
        MESSAGES.clear();
        NOTIFICATIONS.clear();
        ROOM_MESSAGES.clear();
    }

    /** True when the message or notification is addressed to the account logged in on this process. */
    public static boolean isForMe(String sessionId) {
        String me = getAccount();
        return me != null && me.equals(sessionId);
    }

    public static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    /** Observers registered for one kind of event. */
    public static final class Observers<T> {
        private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        public void register(Observer<T> observer, boolean register) {
            if (!register) {
                list.remove(observer);
            } else if (!list.contains(observer)) {
                list.add(observer);
            }
        }

        void clear() {
            list.clear();
        }

        public void dispatch(final T event) {
            for (final Observer<T> o : list) {
                post(() -> o.onEvent(event));
            }
        }
    }

    /** A call's outcome, known at once and handed to the callback set on it. */
    public static final class Result<T> implements AbortableFuture<T> {
        private final T value;
        private final int code;
        private final Throwable exception;
        private boolean aborted;

        private Result(T value, int code, Throwable exception) {
            this.value = value;
            this.code = code;
            this.exception = exception;
        }

        public static <T> Result<T> success(T value) {
            return new Result<>(value, 200, null);
        }

        public static <T> Result<T> failed(int code) {
            return new Result<>(null, code, null);
        }

        public static <T> Result<T> exception(Throwable e) {
            return new Result<>(null, 0, e);
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(() -> {
                if (aborted) {
                    return;
                }
                if (exception != null) {
                    callback.onException(exception);
                } else if (code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }
}
