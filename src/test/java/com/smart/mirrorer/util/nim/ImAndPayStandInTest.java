package com.smart.mirrorer.util.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.bean.pay.PayResult;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.pay.AlipayHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The IM and payment stand-ins as the app uses them: NIM delivers to the addressed account only; Alipay answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ImAndPayStandInTest {

    @After
    public void tearDown() {
        LocalCloud.clear();
    }

    @Test
    public void messageAndNotificationReachTheAddressedAccountOnly() throws Exception {
        String me = TestSession.signIn("13700050020", "imUser");
        NimHelper.loginNim(me, me, "select_way");
        Robolectric.buildActivity(MainActivity.class).setup();
        List<IMMessage> received = new ArrayList<>();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(received::addAll, true);
        // NimHelper passes on only two pushes in the 5 s after a login; these come after that
        long loginWindowEnd = (Long) SharedPrefsHelper.getValue("launcherAppTime", 0L);
        while (System.currentTimeMillis() <= loginWindowEnd) {
            idle();
        }

        MsgService msg = NIMClient.getService(MsgService.class);
        msg.sendMessage(MessageBuilder.createTextMessage("someone-else", SessionTypeEnum.P2P, "not for me"), false);
        msg.sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "for me"), false);
        msg.sendCustomNotification(notice("someone-else", "{\"code\":\"19\",\"data\":{\"nickName\":\"x\",\"msg\":\"other\"}}"));
        msg.sendCustomNotification(notice(me, "{\"code\":\"19\",\"data\":{\"nickName\":\"payer\",\"msg\":\"paid you\"}}"));
        idle();

        assertEquals(1, received.size());
        assertEquals("for me", received.get(0).getContent());
        // NimHelper's observer hands code 19 to MainActivity, which keeps it in the pay-and-praise table
        assertEquals(1, MyApp.getInstance().getDaoSession().getPayAndPraiseMsgInfoDao().count());
        assertEquals("paid you", MyApp.getInstance().getDaoSession().getPayAndPraiseMsgInfoDao().loadAll().get(0)
                .getData().getMsg());
    }

    @Test
    public void alipayPaymentAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String order = AlipayHelper.buildPayOrderInfo("session", "video call", "6.0", "1001");
        PayResult result = new PayResult(new PayTask(activity).pay(order, true));
        assertNotEquals("9000", result.getResultStatus());
        assertTrue(result.getResultStatus().length() > 0);
    }

    private static CustomNotification notice(String to, String content) {
        CustomNotification n = new CustomNotification();
        n.setSessionId(to);
        n.setSessionType(SessionTypeEnum.P2P);
        n.setContent(content);
        return n;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
