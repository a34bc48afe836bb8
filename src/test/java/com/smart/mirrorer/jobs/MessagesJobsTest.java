/*
 * Checks the Messages tab's unread badge and conversation list, using TestSession for backend
 * calls and the LocalCloud IM client behind NimHelper. Each test makes new users with unique phone
 * numbers from a static counter. mainLoaded then logs this user into IM and builds Main, waiting
 * until the field list, the user info and the IM account are ready. LocalCloud is cleared before
 * and after every test.
 */
package com.smart.mirrorer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.TestBackend;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.fragment.home.HomeConversationFragment;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.nim.NimHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The Messages tab's badge and conversation list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    /**
     * Shared by all tests in the class, so phone numbers never repeat; the first is 13700170001.
     */
    private static int phones;

    /** Earlier tests' apps left their push observers in the IM stand-in: only this app's own may count pushes. */
    @Before
    public void onlyThisAppObserves() {
        LocalCloud.clear();
        // The clear also drops this app's observer, so it is registered again right away.
        NimHelper.registerCustomNotificationObserver(MyApp.getInstance(), MyApp.getInstance().getDaoSession());
    }

    @After
    public void tearDown() {
        LocalCloud.clear();
    }

    /** Two users like my answer video (as the video screens post it): the Messages tab's badge counts their pushes. */
    @Test
    public void likePushesShowOnMessagesBadge() throws Exception {
        SharedPrefsHelper.clear(); // no unread counts left from earlier tests of this sandbox
        String asker = TestSession.signUp(phone(), "m17questioner");
        String me = TestSession.signIn(phone(), "m17liked");
        // The asker posts a question, and me answers it with a video (type 3); the newest answers
        // row is the video that gets liked.
        TestSession.post("insertQuestionAltUrl", "uid", asker, "content", "m17 liked question", "fieldId", "1",
                "videourl", "q.mp4", "pictureurl", "q.jpg");
        TestSession.post("questionActionUrl", "qid", lastId("questions"), "uid", me, "type", "3",
                "answervideourl", "a.mp4", "answervideocoverurl", "a.jpg");
        String video = lastId("answers");
        MainActivity main = mainLoaded(me);
        // Waits out the after-login window, so both like pushes below are counted.
        afterLoginWindow();
        for (int i = 0; i < 2; i++) {
            // Each like comes from a freshly signed-up fan.
            TestSession.post("insertLikeUrl", "vId", video, "uId", TestSession.signUp(phone(), "m17fan" + i));
        }
        TextView badge = main.findViewById(R.id.tv_instantConversationRedPoint);
        // The badge must become visible and show "2", one for each like.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
    }

    /** A chat message about a question comes in: the Messages tab lists its conversation, unread. */
    @Test
    public void chatShowsInConversationList() throws Exception {
        String peer = TestSession.signUp(phone(), "m17peer");
        String me = TestSession.signIn(phone(), "m17reader");
        MainActivity main = mainLoaded(me);
        ((RadioButton) main.findViewById(R.id.rb_msg)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // Finds the conversation fragment among Main's fragments and takes its root view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeConversationFragment) {
                tab = f.getView();
            }
        }
        RecyclerView list = tab.findViewById(R.id.recycler);
        // The list starts empty, so the message sent below is the only row.
        assertEquals(0, list.getAdapter().getItemCount());

        IMMessage message = MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "Still keen to talk?");
        Map<String, Object> ext = new HashMap<>();
        // The remote extension gives the message type 6 and a video id; the sender is set to the
        // peer, so it arrives in me's P2P session.
        ext.put("msg_type", 6);
        ext.put("vid", "9017");
        message.setRemoteExtension(ext);
        message.setFromAccount(peer);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measure and layout make the RecyclerView bind row 0, which the assertions read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Still keen to talk?", ((TextView) row.findViewById(R.id.m_tv_content)).getText().toString());
        // One unread message gives a count of "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.m_tv_msg_count)).getText().toString());
    }

    // ---- helpers ----

    private static String phone() {
        // The counter is incremented before formatting and padded to four digits.
        return String.format("1370017%04d", ++phones);
    }

    /** What the way in does before every job: fields, NIM login (login screen), user (Main). */
    private static MainActivity mainLoaded(String uid) throws InterruptedException {
        MyApp.loadFieldData();
        NimHelper.loginNim(uid, uid, "select_way");
        // Nulling the cached user makes the wait below see Main's own load rather than a previous
        // test's.
        BaseActivity.mUserInfo = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ready once fields are loaded, the user info is set and LocalCloud's account equals this
        // uid.
        waitFor(() -> !MyApp.fieldList.isEmpty() && BaseActivity.mUserInfo != null
                && uid.equals(LocalCloud.getAccount()));
        return main;
    }

    /** NimHelper passes on only two pushes in the 5 s after a login; the pushes a test sends come after that. */
    private static void afterLoginWindow() throws InterruptedException {
        // launcherAppTime holds the window's end in wall-clock milliseconds; the loop sleeps and
        // idles until that time has passed.
        long end = (Long) SharedPrefsHelper.getValue("launcherAppTime", 0L);
        while (System.currentTimeMillis() <= end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String lastId(String table) {
        List<Map<String, Object>> rows = TestBackend.get().rows(table);
        // The newest row is the last in the list; an empty table throws IndexOutOfBoundsException.
        return String.valueOf(rows.get(rows.size() - 1).get("id"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle drains work posted during the last poll, so the closing check sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
