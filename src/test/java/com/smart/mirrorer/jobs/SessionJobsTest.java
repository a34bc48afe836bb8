/*
 * Runs whole flows under Robolectric: questions, live video sessions, payment and rating, text
 * chat, broadcasts and replays. Other users act through direct TestSession posts to the test
 * backend, while the signed-in user drives real screens. mainLoaded prepares each test as the
 * app's entry screens would, then waits out the short window after login in which pushes are
 * limited, so later backend acts reach the app as pushes that start screens or post notifications.
 * A started screen is found with started or through the activity's shadow queue, then built from
 * that intent. waitFor here polls like ProfileJobsTest's version but fails the test on timeout,
 * and tearDown clears LocalCloud after each test.
 */
package com.smart.mirrorer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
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
import com.smart.mirrorer.activity.conversation.ChatRoomNewActivity;
import com.smart.mirrorer.activity.conversation.ConversationHistoryActivity;
import com.smart.mirrorer.activity.conversation.SystemMessagesActivity;
import com.smart.mirrorer.activity.home.LiveVideoStreamingActivity;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.VideoPlayBackActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.service.PhoneService;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.nim.NimHelper;
import com.smart.mirrorer.activity.other.AppraiseActivity2_2_1;
import com.smart.mirrorer.greendao.entry.homeitem.NoPay;
import com.smart.mirrorer.activity.other.AskActivity;
import com.smart.mirrorer.activity.other.LiveActivity;
import com.smart.mirrorer.activity.other.PlayRecordVideoActivity;
import com.smart.mirrorer.activity.other.QuestionsToBeAnsweredActivity;
import com.smart.mirrorer.activity.other.StockDialogActivity;
import com.smart.mirrorer.activity.other.UnPayActivity;
import com.smart.mirrorer.activity.other.WantAnswerMeActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.fragment.askandanswer.ConversationMyAnswerFragment;
import com.smart.mirrorer.view.AppraiseRatingBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Incoming questions, live video sessions, paying and rating, text chat, live
 * broadcasts, replays, a push from another user's act. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * LocalCloud holds message history and the logged-in account in static state, so it is cleared
     * after every test.
     */
    @After
    public void tearDown() {
        LocalCloud.clear();
    }

    /**
     * A direct question from another user appears in the answerer's list. Playing it and tapping
     * chat must open a chat to the asker and write both a backend chat row and a NIM message. The
     * question must also appear among open questions and in the system messages.
     */
    @Test
    public void handleIncomingQuestions() throws Exception {
        String asker = TestSession.signUp("13700050001", "asker17");
        String me = TestSession.signIn("13700050002", "answerer17");
        mainLoaded(me);
        JsonObject sent = TestSession.post("insertDirectQuestionUrl", "uid", asker, "content", "How to scale?",
                "videourl", "q17.mp4", "pictureurl", "q17.jpg", "fieldId", "1", "answerslist", me);
        assertEquals(1, sent.get("status").getAsInt());

        WantAnswerMeActivity list = Robolectric.buildActivity(WantAnswerMeActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Measuring and laying out at 1080×1920 creates the view holders. Without this step,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_rl_play_video).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayRecordVideoActivity.class.getName(), play.getComponent().getClassName());

        PlayRecordVideoActivity player = Robolectric.buildActivity(PlayRecordVideoActivity.class, play).setup().get();
        player.findViewById(R.id.tv_chat).performClick();
        // The chat screen starts only after a network reply, so the queue is polled with peek
        // before the intent is taken.
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent chat = shadowOf(player).getNextStartedActivity();
        assertEquals(ChatRoomNewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(asker, chat.getStringExtra("otherUid"));
        // The backend's chat table must hold a row addressed to the asker, and the local NIM
        // history must hold a message in the asker's session.
        assertTrue(TestBackend.get().rows("chat").stream().anyMatch(r -> asker.equals(r.get("receiveUserId"))));
        assertTrue(LocalCloud.getHistory().stream().anyMatch(m -> asker.equals(m.getSessionId())));

        QuestionsToBeAnsweredActivity open = Robolectric.buildActivity(QuestionsToBeAnsweredActivity.class).setup().get();
        RecyclerView openList = open.findViewById(R.id.m_recycler_view);
        waitFor(() -> openList.getVisibility() == View.VISIBLE);
        assertTrue(openList.getAdapter().getItemCount() >= 1);

        // the question also waits in the system messages, in its own words
        SystemMessagesActivity inbox = Robolectric.buildActivity(SystemMessagesActivity.class).setup().get();
        // The expected line is the asker's nickname, a space, the ask_text string, and then the
        // question text.
        String told = "asker17 " + inbox.getString(R.string.ask_text) + "How to scale?";
        waitFor(() -> textShown(inbox, told));
    }

    /**
     * The answerer's device joins the NIM room, and reporting that channel to the backend must
     * call the asker into LiveVideoStreamingActivity. There the test checks a like, the countdown
     * and a confirmed hang-up, which must end at the rating screen with a positive call time.
     */
    @Test
    public void liveVideoAnswerSession() throws Exception {
        String answerer = TestSession.signUp("13700050003", "answerer18");
        String me = TestSession.signIn("13700050004", "asker18");
        MainActivity main = mainLoaded(me);
        String qid = TestSession.post("insertQuestionUrl", "qId", me, "content", "Live question 18", "questionType", "1")
                .getAsJsonObject("data").get("id").getAsString();
        JsonObject live = TestSession.post("beginVideoUrl", "questionid", qid, "aId", answerer, "charge", "1")
                .getAsJsonObject("data");
        String vid = live.get("vid").getAsString();
        // the answerer's device joins the room and reports its channel: the backend calls the asker in (push "13")
        long[] channel = new long[1];
        AVChatManager.getInstance().joinRoom2(live.get("room").getAsString(), AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            public void onSuccess(AVChatData data) { channel[0] = data.getChatId(); }
            public void onFailed(int code) { }
            public void onException(Throwable e) { }
        });
        // A channel id of 0 means joinRoom2 has not answered yet.
        waitFor(() -> channel[0] != 0);
        TestSession.post("addAnswerUrl", "id", vid, "channelid", String.valueOf(channel[0]));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVideoStreamingActivity.class.getName(), call.getComponent().getClassName());

        // Permissions and the bound PhoneService must be in place before the room screen is
        // created.
        deviceReady();
        LiveVideoStreamingActivity room = Robolectric.buildActivity(LiveVideoStreamingActivity.class, call).setup().get();
        waitFor(() -> textShown(room, "Live question 18") && textShown(room, "answerer18"));
        // one like in the room shows 1 (the page's count starts at 0)
        TextView likes = room.findViewById(R.id.tv_like_count);
        assertEquals("0", likes.getText().toString());
        Thread.sleep(500); // past ClickThrottle500ms (wall clock)
        room.findViewById(R.id.iv_like).performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));

        // the answerer joins (the AV SDK's event): the hour counts down; the asker hangs up and the session ends with its call time
        room.onUserJoined(answerer);
        TextView left = room.findViewById(R.id.tv_duaration);
        // startsWith("59:5") is true from 59:59 down to 59:50, so the countdown must have run for
        // at least one second.
        waitFor(() -> left.getText().toString().startsWith("59:5"));
        room.findViewById(R.id.ll_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps tv_queding in the hang-up dialog's view tree to confirm ending the session.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_queding).performClick();
        waitFor(room::isFinishing);
        // started skips any other screens until the rating screen appears. Its user_info extra
        // carries the ended session's data.
        NoPay.DataBean ended = (NoPay.DataBean) started(AppraiseActivity2_2_1.class).getSerializableExtra("user_info");
        assertTrue(ended.getCalltime() > 0);
    }

    /**
     * Another user's paid purchase gives the asker a balance before a 185-second session at charge
     * 2 ends. The asker then rates the answerer and, on asking again, is stopped by the unpaid
     * bill. One payment route fails, the wallet route succeeds, and once the order is settled,
     * asking no longer opens the bill screen.
     */
    @Test
    public void payAndRateFinishedSession() throws Exception {
        String answerer = TestSession.signUp("13700050005", "answerer19");
        String me = TestSession.signIn("13700050006", "asker19");
        // the asker's balance: another user buys the asker's answer to their question (WeChat, confirmed paid)
        String other = TestSession.signUp("13700050015", "other19");
        TestSession.post("insertQuestionAltUrl", "uid", other, "content", "Other question 19", "fieldId", "1",
                "videourl", "q19.mp4", "pictureurl", "q19.jpg");
        // The asker answers the other user's newest question with a video, and the pay order that
        // follows buys that answer. lastId reads the newest row ids.
        TestSession.post("questionActionUrl", "qid", lastId("questions"), "uid", me, "type", "3",
                "answervideourl", "a19.mp4", "answervideocoverurl", "a19.jpg");
        TestSession.post("wechatPayUrl", "uid", other, "cashmoney", "50", "type", "2", "videoid", lastId("answers"));
        assertTrue(TestBackend.get().markPaid(TestBackend.get().unpaidOrders(Long.parseLong(other)).get(0)));
        MainActivity main = mainLoaded(me);
        String qid = TestSession.post("insertQuestionUrl", "qId", me, "content", "Paid question 19", "questionType", "1")
                .getAsJsonObject("data").get("id").getAsString();
        String vid = TestSession.post("beginVideoUrl", "questionid", qid, "aId", answerer, "charge", "2")
                .getAsJsonObject("data").get("vid").getAsString();
        // The channel id is 9 followed by vid; for example, vid 12 gives 912. endVideoUrl must
        // name the same channel.
        TestSession.post("addAnswerUrl", "id", vid, "channelid", "9" + vid);
        TestSession.post("endVideoUrl", "channelid", "9" + vid, "questionsType", "1", "calltime", "185");

        // the session's end reaches the asker (push "10"): rate the answerer
        Intent rateIntent = started(AppraiseActivity2_2_1.class);
        assertEquals(AppraiseActivity2_2_1.class.getName(), rateIntent.getComponent().getClassName());
        AppraiseActivity2_2_1 rate = Robolectric.buildActivity(AppraiseActivity2_2_1.class, rateIntent).setup().get();
        assertTrue(textShown(rate, "answerer19"));
        ((AppraiseRatingBar) rate.findViewById(R.id.act_appraise_rb_score)).setCountSelected(4);
        ((EditText) rate.findViewById(R.id.act_appraise_et_appraise_content)).setText("Clear answer");
        rate.findViewById(R.id.act_appraise_tv_sumbit_icon).performClick();
        waitFor(rate::isFinishing);
        // The stars table must hold a row from asker to answerer with this remark and four stars.
        // starCount is read as a Number and compared as 4.0, so either an integer or a decimal
        // stored value matches.
        assertTrue(TestBackend.get().rows("stars").stream().anyMatch(r -> me.equals(String.valueOf(r.get("fromUid")))
                && answerer.equals(String.valueOf(r.get("toUid"))) && "Clear answer".equals(r.get("remark"))
                && Double.valueOf(4).equals(((Number) r.get("starCount")).doubleValue())));
        // the rated session offers its share (event 248)
        assertEquals(StockDialogActivity.class.getName(), started(StockDialogActivity.class).getComponent().getClassName());

        // asking again first checks unpaid orders: the session's bill (3 paid minutes at 2) opens UnPayActivity
        MsgInfo target = new MsgInfo();
        target.setAccount(answerer);
        // The target passed to AskActivity carries only the answerer's account.
        Activity ask = Robolectric.buildActivity(AskActivity.class,
                new Intent().putExtra("to_ask_some_body_info", target)).setup().get();
        Intent unpaidIntent = started(UnPayActivity.class);
        assertEquals(UnPayActivity.class.getName(), unpaidIntent.getComponent().getClassName());
        UnPayActivity unpaid = Robolectric.buildActivity(UnPayActivity.class, unpaidIntent).setup().get();
        // The cost text must be exactly ¥6.0, with the currency sign and one decimal place.
        assertEquals("¥6.0", ((TextView) unpaid.findViewById(R.id.m_tv_cost)).getText().toString());
        assertTrue(((TextView) unpaid.findViewById(R.id.m_tv_minute_price)).getText().toString()
                .startsWith(unpaid.getString(R.string.guider_info_minite_price, "2.0")));
        // 185 seconds is 3 minutes and 5 seconds, which is shown as 03:05.
        assertEquals("03:05", ((TextView) unpaid.findViewById(R.id.m_tv_length)).getText().toString());
        unpaid.findViewById(R.id.m_tv_sure_go_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View payChoice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first route chosen, pop_pay_style_alipay_layout, must fail: pay_failed is toasted,
        // the screen stays open and the order stays unpaid.
        payChoice.findViewById(R.id.pop_pay_style_alipay_layout).performClick();
        payChoice.findViewById(R.id.tv_pay_commite).performClick();
        String failed = unpaid.getString(R.string.pay_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unpaid.isFinishing());
        assertFalse(TestBackend.get().unpaidOrders(Long.parseLong(me)).isEmpty());
        // the wallet's balance covers the bill (wallet_v2)
        unpaid.findViewById(R.id.m_tv_sure_go_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second attempt picks the wallet option, and the pay_sucess toast is the sign that it
        // was accepted.
        payChoice.findViewById(R.id.pop_pay_style_wallet_layout).performClick();
        payChoice.findViewById(R.id.tv_pay_commite).performClick();
        String paid = unpaid.getString(R.string.pay_sucess);
        waitFor(() -> paid.equals(ShadowToast.getTextOfLatestToast()));
        // once the Alipay order for the bill is confirmed paid, the bill is settled: the answerer is paid, asking goes on
        assertTrue(TestBackend.get().markPaid(TestBackend.get().unpaidOrders(Long.parseLong(me)).get(0)));
        // After the bill's order is paid, the answerer's balance must be 6.0, within 0.001.
        assertEquals(6.0, TestBackend.get().balance(Long.parseLong(answerer)), 0.001);
        Activity again = Robolectric.buildActivity(AskActivity.class,
                new Intent().putExtra("to_ask_some_body_info", target)).setup().get();
        // Real time passes so the check's reply can arrive before the looper runs it once.
        Thread.sleep(1500); // the unpaid-bill check's reply
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every screen the new AskActivity started; none of them may be UnPayActivity.
        for (Intent opened; (opened = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertFalse(UnPayActivity.class.getName().equals(opened.getComponent().getClassName()));
        }
    }

    /**
     * The answerer opens a chat from a played question and sends a text. The text must show, clear
     * the input, be stored under the chat's session id and reach the asker's NIM history. A reply
     * carrying the chat's extension must show, and the conversation history must list the chat and
     * reopen it.
     */
    @Test
    public void paidTextChat() throws Exception {
        String asker = TestSession.signUp("13700050007", "asker20");
        String me = TestSession.signIn("13700050008", "answerer20");
        mainLoaded(me);
        TestSession.post("insertDirectQuestionUrl", "uid", asker, "content", "Chat question 20", "videourl", "q20.mp4",
                "fieldId", "1", "answerslist", me);

        // from the questions sent to me: play it, then ask for a chat
        WantAnswerMeActivity list = Robolectric.buildActivity(WantAnswerMeActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_rl_play_video).performClick();
        PlayRecordVideoActivity player = Robolectric.buildActivity(PlayRecordVideoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        player.findViewById(R.id.tv_chat).performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent open = shadowOf(player).getNextStartedActivity();
        // chatItemId ties this screen to the backend's chat rows, which store it as session.
        // getIntExtra returns 0 only when the extra is absent.
        int chatId = open.getIntExtra("chatItemId", 0);
        ChatRoomNewActivity chat = Robolectric.buildActivity(ChatRoomNewActivity.class, open).setup().get();
        java.lang.reflect.Field self = ChatRoomNewActivity.class.getDeclaredField("selfUserInfo");
        self.setAccessible(true);
        waitFor(() -> { // sending needs the screen's load of my own profile (its nickname goes with each text)
            try {
                return self.get(chat) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        EditText input = chat.findViewById(R.id.et_chat_txt);
        input.setText("What stack do you use?");
        Thread.sleep(600); // past ClickThrottle500ms, which the chat request's tap started
        chat.findViewById(R.id.tv_send).performClick();
        // The input box being emptied is the sign that the send went through.
        waitFor(() -> input.getText().length() == 0);
        assertTrue(textShown(chat, "What stack do you use?"));
        assertTrue(TestBackend.get().rows("chat").stream().anyMatch(r -> "What stack do you use?".equals(r.get("content"))
                && String.valueOf(chatId).equals(String.valueOf(r.get("session")))));
        assertTrue(LocalCloud.getHistory().stream().anyMatch(m -> asker.equals(m.getSessionId())
                && "What stack do you use?".equals(m.getContent())));

        // the other side's reply comes in through NIM
        IMMessage reply = MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "Java, mostly");
        Map<String, Object> ext = new HashMap<>();
        ext.put("msgType", 1);
        ext.put("chatItemId", chatId);
        ext.put("accumulativeId", 2);
        reply.setRemoteExtension(ext);
        reply.setFromAccount(asker);
        reply.setPushContent("Java, mostly");
        // The second argument false marks the message as a first send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(reply, false);
        waitFor(() -> textShown(chat, "Java, mostly"));

        // the conversation history lists the chat under my answers; its row reopens this chat
        ConversationHistoryActivity history = Robolectric.buildActivity(ConversationHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView answered = null;
        // The answer fragment is found by type among the history screen's fragments, and its
        // recyclerview lists my answered chats.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationMyAnswerFragment) {
                answered = f.getView().findViewById(R.id.recyclerview);
            }
        }
        // Copied into an effectively final local so the lambda below can use it.
        RecyclerView rows = answered;
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) row.findViewById(R.id.tv_content)).getText().toString().contains("Chat question 20"));
        row.findViewById(R.id.layout_content).performClick();
        // Tapping the row must reopen a chat room carrying the same chatItemId.
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals(ChatRoomNewActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(chatId, again.getIntExtra("chatItemId", 0));
    }

    /**
     * Opens the chat under ProfileJobsTest.shown's lock, so the received videos cannot have
     * arrived yet. Tapping the received-video cover must then start no screen.
     */
    @Test
    public void chatCoverTappedBeforeTheVideosLoad() throws Exception {
        String asker = TestSession.signUp("13700050019", "asker20b");
        String me = TestSession.signIn("13700050020", "answerer20b");
        mainLoaded(me);
        TestSession.post("insertDirectQuestionUrl", "uid", asker, "content", "Chat question 20b", "videourl", "q20b.mp4",
                "fieldId", "1", "answerslist", me);
        WantAnswerMeActivity list = Robolectric.buildActivity(WantAnswerMeActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_rl_play_video).performClick();
        PlayRecordVideoActivity player = Robolectric.buildActivity(PlayRecordVideoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        player.findViewById(R.id.tv_chat).performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent open = shadowOf(player).getNextStartedActivity();
        Thread.sleep(600); // past ClickThrottle500ms, which the chat request's tap started
        // the received-video cover, tapped before the received videos have come: nothing to play yet
        ChatRoomNewActivity chat = ProfileJobsTest.shown(Robolectric.buildActivity(ChatRoomNewActivity.class, open));
        chat.findViewById(R.id.video_cover_receive).performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /**
     * A streaming answerer is followed by the viewer, and a collection with a preview an hour
     * ahead is added. The banner must show the answerer, and its reminder tap must mark the
     * preview followed on the backend. The list card must open the replay player with the
     * session's vid.
     */
    @Test
    public void browseLiveBroadcasts() throws Exception {
        String asker = TestSession.signUp("13700050009", "asker21");
        String answerer = TestSession.signUp("13700050010", "answerer21");
        String me = TestSession.signIn("13700050011", "viewer21");
        mainLoaded(me);
        String vid = liveSession(asker, answerer, "Live question 21");
        TestSession.post("addFollowUrl", "uid", me, "buid", answerer);
        long plate = TestBackend.get().addCollection(2, "Masters 21", "", 3, Long.parseLong(answerer), Long.parseLong(answerer));
        // 3600_000L is one hour in milliseconds, so the preview starts an hour from now, inside
        // the collection whose id addCollection returned.
        long preview = TestBackend.get().addLivePreview(plate, "Preview theme 21", System.currentTimeMillis() + 3600_000L);

        Activity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // the coming session on the banner, whose reminder the viewer sets
        View banner = live.findViewById(R.id.rollPagerView);
        // Each poll measures and lays out the banner at exactly 1080×600, so pages created after
        // the data arrives get laid out too.
        waitFor(() -> {
            banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            banner.layout(0, 0, 1080, 600);
            TextView name = banner.findViewById(R.id.m_tv_name);
            return banner.getVisibility() == View.VISIBLE && name != null && "answerer21".equals(name.getText().toString());
        });
        banner.findViewById(R.id.iv_tip).performClick();
        waitFor(() -> {
            try {
                // The first row of the viewer's preview list must be this preview, with isFollow
                // equal to 1 after the reminder tap.
                JsonObject row = TestSession.post("findLivePreviewDataUrl", "user.id", me).getAsJsonObject("data")
                        .getAsJsonArray("rows").get(0).getAsJsonObject();
                return row.get("id").getAsLong() == preview && row.get("isFollow").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        RecyclerView list = live.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("answerer21", ((TextView) card.findViewById(R.id.a_name)).getText().toString());
        card.findViewById(R.id.video_cover).performClick();
        waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent watch = shadowOf(live).getNextStartedActivity();
        assertEquals(VideoPlayBackActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(vid, watch.getStringExtra("vid"));
    }

    /**
     * Following the answerer before the session starts makes the backend post a notification,
     * whose content intent opens the replay screen. There the question and answerer must show, and
     * one like must read 1 both on screen and as isLike from getRtmpPlayUrl.
     */
    @Test
    public void watchLiveSession() throws Exception {
        String asker = TestSession.signUp("13700050012", "asker22");
        String answerer = TestSession.signUp("13700050013", "answerer22");
        String me = TestSession.signIn("13700050014", "viewer22");
        mainLoaded(me);
        TestSession.post("addFollowUrl", "uid", me, "buid", answerer);
        // the followed answerer goes live: the backend pushes "70001", whose notification opens the replay screen
        String vid = liveSession(asker, answerer, "Live question 22");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() > 0);
        // The PendingIntent's saved intent is read through its shadow, so the screen can be built
        // with it.
        Intent watch = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();

        deviceReady();
        VideoPlayBackActivity player = Robolectric.buildActivity(VideoPlayBackActivity.class, watch).setup().get();
        RecyclerView page = player.findViewById(R.id.recyclerview);
        page.measure(0, 0);
        page.layout(0, 0, 1080, 1920);
        assertTrue(textShown(player, "Live question 22") && textShown(player, "answerer22"));
        View like = page.findViewById(R.id.iv_like);
        TextView likes = page.findViewById(R.id.tv_like_count);
        // idleFor moves the looper clock one second ahead and runs everything due in that second
        // before the like tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        like.performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));
        assertEquals(1, TestSession.post("getRtmpPlayUrl", "id", vid, "uids", me).getAsJsonObject("data").get("isLike").getAsInt());
    }

    /**
     * Uses the same notification path, but the camera and microphone are denied while the screen
     * is created. They are granted afterwards through the permission callback, and the page must
     * then show the question and answerer.
     */
    @Test
    public void watchLiveSessionGrantingCameraAndMicFirst() throws Exception {
        String asker = TestSession.signUp("13700050016", "asker22b");
        String answerer = TestSession.signUp("13700050017", "answerer22b");
        String me = TestSession.signIn("13700050018", "viewer22b");
        mainLoaded(me);
        TestSession.post("addFollowUrl", "uid", me, "buid", answerer);
        liveSession(asker, answerer, "Live question 22b");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() > 0);
        Intent watch = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();

        // first launch: the screen shows while the camera and microphone prompt is still open
        deviceReady();
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        VideoPlayBackActivity player = Robolectric.buildActivity(VideoPlayBackActivity.class, watch).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Request code 4 and two granted results are passed straight to the activity's permission
        // callback.
        player.onRequestPermissionsResult(4, perms, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView page = player.findViewById(R.id.recyclerview);
        waitFor(() -> {
            page.measure(0, 0);
            page.layout(0, 0, 1080, 1920);
            return textShown(player, "Live question 22b") && textShown(player, "answerer22b");
        });
    }

    /** What the device gives the video screens: camera and microphone granted, the app's PhoneService bound. */
    private static void deviceReady() {
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        device.grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent phone = new Intent(RuntimeEnvironment.getApplication(), PhoneService.class);
        // After this mapping, binding PhoneService with this intent returns the binder of a
        // service instance created here.
        device.setComponentNameAndServiceForBindServiceForIntent(phone, phone.getComponent(),
                Robolectric.buildService(PhoneService.class).create().get().onBind(phone));
    }

    /** A session the answerer is streaming: begun on the asker's question, the answerer in the room. */
    private static String liveSession(String asker, String answerer, String question) throws Exception {
        String qid = TestSession.post("insertQuestionUrl", "qId", asker, "content", question, "questionType", "1")
                .getAsJsonObject("data").get("id").getAsString();
        String vid = TestSession.post("beginVideoUrl", "questionid", qid, "aId", answerer, "charge", "1")
                .getAsJsonObject("data").get("vid").getAsString();
        // The channel id is 9 followed by vid, the same form that payAndRateFinishedSession uses.
        TestSession.post("addAnswerUrl", "id", vid, "channelid", "9" + vid);
        return vid;
    }

    /**
     * Returns the id of the table's most recently added row. An empty table makes get throw
     * IndexOutOfBoundsException.
     */
    private static String lastId(String table) {
        List<Map<String, Object>> rows = TestBackend.get().rows(table);
        return String.valueOf(rows.get(rows.size() - 1).get("id"));
    }

    /**
     * Searches every view in the window. FIND_VIEWS_WITH_TEXT matches a view whose text contains
     * the given text, ignoring case.
     */
    private static boolean textShown(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * What the way in does before every job: fields (first-run language pick), NIM login (login screen), user (Main),
     * signed in for a while.
     */
    private static MainActivity mainLoaded(String uid) throws InterruptedException {
        MyApp.loadFieldData();
        NimHelper.loginNim(uid, uid, "select_way");
        // Cleared first so the wait below sees this user's profile rather than one left by an
        // earlier test.
        BaseActivity.mUserInfo = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !MyApp.fieldList.isEmpty() && BaseActivity.mUserInfo != null
                && uid.equals(LocalCloud.getAccount()));
        // NimHelper passes on only two pushes in the 5 s after a login: the other users act after that
        long end = (Long) SharedPrefsHelper.getValue("launcherAppTime", 0L);
        while (System.currentTimeMillis() <= end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /** The next screen of this class the app starts; screens the pushes open on the way (the call's) are passed by. */
    private static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // Reads the application-wide start queue, so screens started from any activity or from a
        // push are seen.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            // Intents for other classes at the head of the queue are thrown away until a match
            // appears or the queue is empty.
            while (app.peekNextStartedActivity() != null
                    && !screen.getName().equals(app.peekNextStartedActivity().getComponent().getClassName())) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        return app.getNextStartedActivity();
    }

    /**
     * Checks up to 300 times, 50 ms apart, then idles once more and asserts. A condition that is
     * never met fails the test after about 15 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
