/*
 * Forwards each location fix from the Baidu location SDK to the default EventBus, paired with the
 * tag given at construction so subscribers can match fixes by tag; hot spot messages are ignored.
 */
package com.smart.mirrorer.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.smart.mirrorer.event.EventBusInfo;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;

public class BaiduLocationListener implements BDLocationListener {
    int tag;

    public BaiduLocationListener(int tag) {
        this.tag = tag;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        KLog.e("jdoe", "MyLocationListenerr");
        EventBus.getDefault().post(new EventBusInfo<>(tag, location));
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }
}
