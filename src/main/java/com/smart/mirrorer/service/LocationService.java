/*
 * Gets location fixes while the service is started and passes each one to the app. onCreate only
 * builds the listener. Each onStartCommand tears down any earlier client and starts a new one with
 * high-accuracy, address, GPS and POI options. Every callback stores the fix in MyApp.location and
 * posts it on BusProvider's bus as EVENT_GET_LOCATION_DATA. onDestroy unregisters and stops
 * whichever client is current.
 */
package com.smart.mirrorer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.socks.library.KLog;

public class LocationService extends Service {

    private LocationClient locationClient;
    private BDLocationListener locationListener;

    @Override
    public void onCreate() {
        // One listener serves every client that startLocation creates, so moving it from the old
        // client to the new one keeps a single callback path.
        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    MyApp.location = location;
                    BusProvider.getInstance().post(new EventBusInfo<>(EventType.EVENT_GET_LOCATION_DATA,location));
                } else {
                    // A null callback still gives subscribers the last stored fix; if none was
                    // ever stored, nothing is posted.
                    if (MyApp.location != null) {
                        BusProvider.getInstance().post(new EventBusInfo<>(EventType.EVENT_GET_LOCATION_DATA, MyApp.location));
                    }
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {

        // The service is start-only; a bindService call reaches this and throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        super.onDestroy();
    }

    /**
     * 启动百度定位SDK
     */
    private synchronized void startLocation() {
        // A repeated start command replaces the client instead of adding a second one, so the
        // listener gets fixes from one client only.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationClient = new LocationClient(LocationService.this);
        LocationClientOption option = new LocationClientOption();
        //设置定位精度由高
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //30分钟
        option.setScanSpan(1000*60*30);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        KLog.e("wanggang", "sddsdsdsd");
        // Options and listener are attached before start() so the client begins with this
        // configuration.
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);//注册回调监听接口
        locationClient.start();
    }
}
