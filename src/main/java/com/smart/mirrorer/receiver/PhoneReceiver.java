/*
 * Turns phone broadcasts into bare Integer events on the default EventBus. An outgoing-call action
 * posts 99 at once. Any other action registers the shared listener for call-state changes. That
 * listener posts 100 when the line goes idle and 99 when it rings or goes off-hook. Subscribers
 * only receive these numbers, so they must match on the exact values.
 */
package com.smart.mirrorer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.smart.mirrorer.util.log.LogUtil2;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;

public class PhoneReceiver extends BroadcastReceiver {
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // States other than the three handled here post nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtil2.error("wanggangurl","挂断");
                    EventBus.getDefault().post(100);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtil2.error("wanggangurl","接听");
                    EventBus.getDefault().post(99);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtil2.error("wanggangurl","响铃:来电号码"+incomingNumber);
                    EventBus.getDefault().post(99);
                    break;
            }
        }
    };
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        KLog.e("action:"+action);
        // Outgoing calls skip the listener and post the same value that ringing and off-hook
        // produce.
        if(action.equals("android.intent.action.NEW_OUTGOING_CALL")) {//呼出
            EventBus.getDefault().post(99);
        }else {//呼入
            // Each non-outgoing broadcast calls listen again with the same listener object.
            TelephonyManager telephonyManager= (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
