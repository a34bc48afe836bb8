// Stand-in for NetEase IM SDK's MsgServiceObserve: incoming messages and custom notifications for this client.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        LocalCloud.MESSAGES.register(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        LocalCloud.NOTIFICATIONS.register(observer, register);
    }
}
