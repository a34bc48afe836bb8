/*
 * Watches the phone's call state for as long as the service exists. onCreate registers a listener
 * with TelephonyManager and onDestroy unregisters it by passing the same object with LISTEN_NONE.
 * The idle and ringing states are only logged. The off-hook state posts an EventBusInfo built from
 * 229 on BusProvider's bus. Callers in the same process can bind and take the service instance
 * from the returned binder.
 */
package com.smart.mirrorer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.log.LogUtil2;

public class PhoneService  extends Service {

    private TelephonyManager telephonyManager;
    private CallStateListener callStateListener;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new PhoneBinder, whose getService hands out this instance directly.
        return new PhoneBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //获取电话管理者
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The listener is kept in a field because onDestroy needs the same object to stop
        // listening.
        callStateListener = new CallStateListener();
        //监听电话状态
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting does no extra work, since listening already begins in onCreate.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //停止监听电话状态
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        //手动置空,gc及时回收
        callStateListener = null;
    }

    //电话状态的监听类(内部类)
    private class CallStateListener extends PhoneStateListener{
        /**
         * 当某个特定的电话状态变化时会调用该方法
         * @param state 当前电话的状态
         * @param incomingNumber 从哪个号码打来的电话
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            // Each branch catches its own exceptions so that a failure in logging or posting stays
            // inside the telephony callback.
            switch (state){
                case TelephonyManager.CALL_STATE_IDLE://空闲
                    try {
                        LogUtil2.error("wanggangurl", "空闲状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING://零响状态
                    try {
                        LogUtil2.error("wanggangurl", "零响状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://通话
                    try {
                        // Off-hook is the only state that reaches subscribers, as an EventBusInfo
                        // carrying the code 229.
                        BusProvider.getInstance().post(new EventBusInfo<>(229));

                        LogUtil2.error("wanggangurl", "通话状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }


    /**
     * 自定义Binder,当不是跨进程操作,那么可以返回一个自定义的Binder,其中提供方法给外部调用,让外部直接拿到service对象
     */
    public class PhoneBinder extends Binder {

        /**
         * 获取PhoneService实例
         * @return
         */
        public PhoneService getService(){
            // This returns the enclosing service itself, not a proxy.
            return PhoneService.this;
        }
    }


}
