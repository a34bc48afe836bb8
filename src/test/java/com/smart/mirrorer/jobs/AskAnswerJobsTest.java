/*
 * Robolectric tests that drive the app's asking and answering screens end to end against the
 * in-process TestBackend, then check the rows and files stored there or the text the screens show.
 * A test signs in through TestSession with a new number from phone(), builds a screen, waits for
 * its content, taps views, and builds the next screen from the intent the last one started.
 * Uploads, network replies and IM messages arrive off the main thread, so the wait helpers both
 * advance the main looper's clock and sleep in real time. MyApp.fieldList and
 * BaseActivity.mUserInfo are static app state that some tests load first and then rely on.
 */
package com.smart.mirrorer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
import com.smart.mirrorer.activity.ask.HomeAskHistortyActivity;
import com.smart.mirrorer.activity.home.ChoseVideoCoverActivity;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.home.RecordShortVideoActivity;
import com.smart.mirrorer.activity.home.RecordVideoChoseCoverActivity;
import com.smart.mirrorer.activity.home.SendQuestionVideoActivity;
import com.smart.mirrorer.activity.home.TakeVideoShortActivity;
import com.smart.mirrorer.activity.other.AskActivity;
import com.smart.mirrorer.activity.other.ChatRoomActivity;
import com.smart.mirrorer.activity.other.HistoryQuestionsActivity;
import com.smart.mirrorer.activity.other.QuestionCategoryTypeChoiceActivity;
import com.smart.mirrorer.activity.other.QuestionsToBeAnsweredActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.adapter.question2.QuestionToBeAdapter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.util.nim.NimHelper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Asking and answering: a video question, a direct question, an instant ask, a video answer. */
@RunWith(RobolectricTestRunner.class)
public class AskAnswerJobsTest {
    /**
     * Counter behind phone(). It is incremented before use, so the first number ends in 0001.
     */
    private static int seq;

    @Test
    public void askByRecordingAVideo() throws Exception {
        String me = TestSession.signIn(phone(), "g4asker");
        loadFields();
        // record() returns the intent the recorder started, which carries the clip's path. Only
        // the file name is kept, because the stored row's videourl and the backend's file lookup
        // both use the bare name.
        Intent recorded = record(Robolectric.buildActivity(TakeVideoShortActivity.class).setup().get());
        String video = new File(recorded.getStringExtra("saveShortVideoPath")).getName();
        ChoseVideoCoverActivity cover = Robolectric.buildActivity(ChoseVideoCoverActivity.class, recorded).setup().get();
        // tv_selectCover becomes visible once the cover screen is ready, and btn_next is only
        // tapped after that.
        waitFor(() -> cover.findViewById(R.id.tv_selectCover).getVisibility() == View.VISIBLE);
        tap(cover.findViewById(R.id.btn_next));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be read only once.
        Intent next = shadowOf(cover).getNextStartedActivity();
        assertEquals(SendQuestionVideoActivity.class.getName(), next.getComponent().getClassName());
        SendQuestionVideoActivity send = Robolectric.buildActivity(SendQuestionVideoActivity.class, next).setup().get();
        ((EditText) send.findViewById(R.id.et_question)).setText("how to start a shop");
        RecyclerView fields = send.findViewById(R.id.categoryRecyclerView);
        // The category rows fill in asynchronously, so the first row only exists after this wait.
        waitFor(() -> fields.getChildCount() > 0);
        tap(fields.getChildAt(0).findViewById(R.id.tv_category));
        tap(send.findViewById(R.id.tv_save));
        // The question was typed as "how to start a shop", but the test expects it stored with its
        // spaces removed, so the lookup uses "howtostartashop".
        waitFor(() -> row("questions", "content", "howtostartashop") != null);
        Map<String, Object> q = row("questions", "content", "howtostartashop");
        assertEquals(me, String.valueOf(q.get("uid")));
        // both uploads' messages reach the handler: the question is stored once
        settle();
        // The count runs after settle(), so a second store caused by the other upload would be
        // counted here.
        assertEquals(1, TestBackend.get().rows("questions").stream().filter(r -> "howtostartashop".equals(r.get("content"))).count());
        assertEquals(video, q.get("videourl"));
        // The row's videourl and pictureurl must both name files that the backend actually
        // received.
        assertNotNull(TestBackend.get().file(video));
        assertNotNull(TestBackend.get().file(String.valueOf(q.get("pictureurl"))));
    }

    @Test
    public void sendAgainAfterTheCoverFailedToUpload() throws Exception {
        TestSession.signIn(phone(), "g4retry");
        loadFields();
        Intent recorded = record(Robolectric.buildActivity(TakeVideoShortActivity.class).setup().get());
        String video = new File(recorded.getStringExtra("saveShortVideoPath")).getName();
        ChoseVideoCoverActivity cover = Robolectric.buildActivity(ChoseVideoCoverActivity.class, recorded).setup().get();
        waitFor(() -> cover.findViewById(R.id.tv_selectCover).getVisibility() == View.VISIBLE);
        tap(cover.findViewById(R.id.btn_next));
        Intent next = shadowOf(cover).getNextStartedActivity();
        // the cover file is missing at the first send: only the video uploads
        File pic = new File(next.getStringExtra("videoCoverPic"));
        File aside = new File(pic.getPath() + ".aside");
        assertTrue(pic.renameTo(aside));
        SendQuestionVideoActivity send = Robolectric.buildActivity(SendQuestionVideoActivity.class, next).setup().get();
        ((EditText) send.findViewById(R.id.et_question)).setText("how to retry a send");
        RecyclerView fields = send.findViewById(R.id.categoryRecyclerView);
        waitFor(() -> fields.getChildCount() > 0);
        tap(fields.getChildAt(0).findViewById(R.id.tv_category));
        tap(send.findViewById(R.id.tv_save));
        // This waits only for the video upload, which can go through without the cover.
        waitFor(() -> TestBackend.get().file(video) != null);
        settle();
        // the cover is back and the user sends again: the question is stored once
        assertTrue(aside.renameTo(pic));
        // This is the second send of the same screen, now with the cover file restored.
        tap(send.findViewById(R.id.tv_save));
        waitFor(() -> row("questions", "content", "howtoretryasend") != null);
        settle();
        // Exactly one row must exist, so the retry must not add a second question next to anything
        // the first send stored.
        assertEquals(1, TestBackend.get().rows("questions").stream().filter(r -> "howtoretryasend".equals(r.get("content"))).count());
        assertNotNull(TestBackend.get().file(String.valueOf(row("questions", "content", "howtoretryasend").get("pictureurl"))));
    }

    @Test
    public void askASpecificPersonDirectly() throws Exception {
        String me = TestSession.signIn(phone(), "g4direct");
        String expert = TestSession.signUp(phone(), "g4expert");
        // Gives the expert the answering settings field list 1 and status 1 before the profile is
        // opened.
        TestSession.post("updateAnswerUrl", "uid", expert, "fieldlist", "1", "status", "1");
        // Stores an earlier question of the asker, with its own video, for
        // HistoryQuestionsActivity to list. The first row of that list is the one sent below.
        TestSession.post("insertQuestionAltUrl", "uid", me, "content", "g4 earlier question", "fieldId", "1",
                "videourl", "earlier.mp4", "pictureurl", "earlier.jpg");
        loadFields();
        UserInfomationActivity profile = ProfileJobsTest.shown(Robolectric.buildActivity(UserInfomationActivity.class,
                new Intent().putExtra("keyUseUid", expert)));
        waitFor(() -> "g4expert".equals(((TextView) profile.findViewById(R.id.m_tv_name)).getText().toString()));
        tap(profile.findViewById(R.id.ask_to_him));
        // ask_to_him opens an alert dialog. Its tv_send_history_question entry leads to the list
        // of earlier questions.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_send_history_question));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(HistoryQuestionsActivity.class.getName(), next.getComponent().getClassName());
        HistoryQuestionsActivity history = Robolectric.buildActivity(HistoryQuestionsActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0).findViewById(R.id.btn_send));
        // Sending opens another alert dialog, and tv_konw dismisses it.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_konw));
        // The resent question is found by the expert's uid in answerslist, and it must keep the
        // earlier question's content and video.
        waitFor(() -> row("questions", "answerslist", expert) != null);
        Map<String, Object> q = row("questions", "answerslist", expert);
        assertEquals("g4 earlier question", q.get("content"));
        assertEquals("earlier.mp4", q.get("videourl"));
    }

    @Test
    public void instantAsk() throws Exception {
        String me = TestSession.signIn(phone(), "g4instant");
        NimHelper.loginNim(me, me, "select_way"); // as the login screen does
        String expert = TestSession.signUp(phone(), "g4answerer");
        // The expert answers only in field 2, which is the fieldId asserted below for the question
        // stored through the first category row.
        TestSession.post("updateAnswerUrl", "uid", expert, "fieldlist", "2", "status", "1");
        MsgInfo target = new MsgInfo();
        target.setAccount(expert);
        target.setNickName("g4answerer");
        AskActivity ask = Robolectric.buildActivity(AskActivity.class,
                new Intent().putExtra("to_ask_some_body_info", target)).setup().get();
        RecyclerView fields = ask.findViewById(R.id.m_category_recycler_view);
        // The category list only fills after m_iv_category is tapped.
        tap(ask.findViewById(R.id.m_iv_category));
        waitFor(() -> fields.getChildCount() > 0);
        tap(fields.getChildAt(0));
        tap(ask.findViewById(R.id.m_iv_textask));
        // m_iv_textask opens a typing dialog. Its btn_send hands the text to the ask screen, and
        // tv_commit_ask then submits it.
        Dialog typing = ShadowDialog.getLatestDialog();
        ((EditText) typing.findViewById(R.id.m_et_ask_content)).setText("g4 how to price");
        tap(typing.findViewById(R.id.btn_send));
        tap(ask.findViewById(R.id.tv_commit_ask));
        waitFor(() -> row("questions", "content", "g4 how to price") != null);
        Map<String, Object> q = row("questions", "content", "g4 how to price");
        assertEquals(expert, String.valueOf(q.get("answerslist")));
        assertEquals(2L, ((Number) q.get("fieldId")).longValue());
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity call on
        // the next line.
        waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());
        // the room shows the question and greeting, then the answerer's reply and call request, which the asker confirms
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, next).setup().get();
        // The question id travels in the room intent's MsgInfo as videoId. The replies below carry
        // it as "vid" and "location" so that the room ties them to this question.
        String qid = ((MsgInfo) next.getParcelableExtra("msg_user_info")).getVideoId();
        waitFor(() -> textShown(room, "g4 how to price") && textShown(room, "你好，想请教这个问题，有兴趣聊聊吗?"));
        IMMessage reply = MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "g4 happy to help");
        reply.setRemoteExtension(Map.of("msg_type", 6, "vid", qid)); // a chat text, as sendText sends it
        reply.setFromAccount(expert);
        NIMClient.getService(MsgService.class).sendMessage(reply, false);
        waitFor(() -> textShown(room, "g4 happy to help"));
        // a call tomorrow, as onTimeSelected sends it
        IMMessage order = MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "对方发送预约请求");
        // Here msg_type is a JSON string rather than a number: status 0, summary the expert's uid,
        // duration 8, location the question id, and a timestamp 86400000 ms (24 h) ahead of now.
        order.setRemoteExtension(Map.of("msg_type", "{\"status\":0,\"summary\":\"" + expert + "\",\"duration\":8,"
                + "\"location\":\"" + qid + "\",\"timestamp\":" + (System.currentTimeMillis() + 86400000L) + "}"));
        order.setFromAccount(expert);
        NIMClient.getService(MsgService.class).sendMessage(order, false);
        // tv_queding is not in the room until the request has been shown, so the wait is on its
        // view existing.
        waitFor(() -> room.findViewById(R.id.tv_queding) != null);
        tap(room.findViewById(R.id.tv_queding));
        waitFor(() -> textShown(room, "您已接受对方的预约 点击查看"));
        // Confirming must also send the expert, through the IM history, a message with the
        // acceptance text.
        assertTrue(LocalCloud.getHistory().stream().anyMatch(m -> expert.equals(m.getSessionId())
                && "对方已接受你的预约".equals(m.getContent())));
        // the ask history names the question's field, in Chinese as its request names no language
        tap(ask.findViewById(R.id.m_iv_operation));
        HomeAskHistortyActivity history = Robolectric.buildActivity(HomeAskHistortyActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        RecyclerView asked = history.findViewById(R.id.m_recycler_view);
        // The rows bind asynchronously, so the wait also requires tv_field to exist inside the
        // first row.
        waitFor(() -> asked.getChildCount() > 0 && asked.getChildAt(0).findViewById(R.id.tv_field) != null);
        assertEquals("金融", ((TextView) asked.getChildAt(0).findViewById(R.id.tv_field)).getText().toString());
    }

    @Test
    public void deleteAQuestionFromTheAskHistory() throws Exception {
        String me = TestSession.signIn(phone(), "g4forget");
        String expert = TestSession.signUp(phone(), "g4forgetexpert");
        // Two questions from the same asker to the same expert, both with an empty questionType.
        TestSession.post("addQuizUrl", "qId", me, "aId", expert, "content", "g4 question to keep", "questionType", "");
        TestSession.post("addQuizUrl", "qId", me, "aId", expert, "content", "g4 question to forget", "questionType", "");
        HomeAskHistortyActivity history = Robolectric.buildActivity(HomeAskHistortyActivity.class).setup().get();
        RecyclerView asked = history.findViewById(R.id.m_recycler_view);
        waitFor(() -> historyRow(asked, "g4 question to forget") != null);
        tap(historyRow(asked, "g4 question to forget").findViewById(R.id.m_tv_delete));
        // settle() gives the delete request time to reach the backend before the list is loaded
        // again.
        settle();
        // opened again, the history still lists the other question but not the deleted one
        HomeAskHistortyActivity again = Robolectric.buildActivity(HomeAskHistortyActivity.class).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.m_recycler_view);
        waitFor(() -> historyRow(reloaded, "g4 question to keep") != null);
        assertNull(historyRow(reloaded, "g4 question to forget"));
    }

    @Test
    public void instantAskRefusedByTheServer() throws Exception {
        TestSession.signIn(phone(), "g4refused");
        MsgInfo target = new MsgInfo();
        target.setAccount("990015"); // no such user on the backend: it answers status 0, without data
        target.setNickName("g4nobody");
        AskActivity ask = Robolectric.buildActivity(AskActivity.class,
                new Intent().putExtra("to_ask_some_body_info", target)).setup().get();
        tap(ask.findViewById(R.id.m_iv_textask));
        Dialog typing = ShadowDialog.getLatestDialog();
        ((EditText) typing.findViewById(R.id.m_et_ask_content)).setText("g4 anyone there");
        tap(typing.findViewById(R.id.btn_send));
        tap(ask.findViewById(R.id.tv_commit_ask));
        // Failure shows as a toast with the text 提问失败.
        waitFor(() -> "提问失败".equals(ShadowToast.getTextOfLatestToast()));
        // peek is used so that nothing is consumed: no screen may have been started.
        assertNull(shadowOf(ask).peekNextStartedActivity());
    }

    @Test
    public void repliesArrivingTogetherShowOnceEach() throws Exception {
        String me = TestSession.signIn(phone(), "g4batch");
        NimHelper.loginNim(me, me, "select_way");
        String expert = TestSession.signUp(phone(), "g4batchexpert");
        // addQuizUrl replies with JSON whose data.id is the new question's id.
        String qid = TestSession.post("addQuizUrl", "qId", me, "aId", expert, "content", "g4 batch question",
                "questionType", "").getAsJsonObject("data").get("id").getAsString();
        MsgInfo target = new MsgInfo();
        target.setAccount(expert);
        target.setNickName("g4batchexpert");
        target.setContent("g4 batch question");
        target.setVideoId(qid);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent().putExtra("msg_user_info", target).putExtra("is_ask", true)).setup().get();
        waitFor(() -> textShown(room, "你好，想请教这个问题，有兴趣聊聊吗?"));
        settle();
        RecyclerView shown = room.findViewById(R.id.m_rv_msg_content);
        // The baseline is taken after settle(), so the greeting and any late items are already
        // counted.
        int before = shown.getAdapter().getItemCount();
        // two replies that reach the IM client together come in one batch
        List<IMMessage> batch = new ArrayList<>();
        for (String text : new String[]{"g4 first reply", "g4 second reply"}) {
            IMMessage reply = MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, text);
            reply.setRemoteExtension(Map.of("msg_type", 6, "vid", qid));
            reply.setFromAccount(expert);
            batch.add(reply);
        }
        // Both replies are handed to the message observers in one list, as the IM client delivers
        // a batch.
        LocalCloud.MESSAGES.dispatch(batch);
        waitFor(() -> textShown(room, "g4 first reply") && textShown(room, "g4 second reply"));
        settle();
        assertEquals(before + 4, shown.getAdapter().getItemCount()); // a time line and the text for each
    }

    @Test
    public void aRecognizerFaultAfterLettingGoKeepsTheMicrophoneClosed() throws Exception {
        TestSession.signIn(phone(), "g4speaker");
        // Granted so that pressing iv_record can start a recording session.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MsgInfo target = new MsgInfo();
        target.setAccount(TestSession.signUp(phone(), "g4listener"));
        AskActivity ask = Robolectric.buildActivity(AskActivity.class,
                new Intent().putExtra("to_ask_some_body_info", target)).setup().get();
        settle(); // the unpaid-order check
        View record = ask.findViewById(R.id.iv_record);
        System.setProperty("mirrorer.speech.error", "10114"); // the next session's network fails
        long down = SystemClock.uptimeMillis();
        // Press at (10, 10). The up event below reuses the same downTime, so the two form one
        // gesture.
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 600 ms of looper time pass while the finger is down, long enough for recording to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // held: recording starts
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // the fault comes as listening stops, the finger up: no new session listens, so none reports silence
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The silence toast 您好像没有说话哦！ must not be the latest toast.
        assertNotEquals("您好像没有说话哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCallTimePickerClosesWhenTheRoomIsRecreated() throws Exception {
        String me = TestSession.signIn(phone(), "g4rotate");
        NimHelper.loginNim(me, me, "select_way");
        String expert = TestSession.signUp(phone(), "g4rotateexpert");
        MsgInfo target = new MsgInfo();
        target.setAccount(expert);
        target.setVideoId(TestSession.post("addQuizUrl", "qId", me, "aId", expert, "content", "g4 rotate question",
                "questionType", "").getAsJsonObject("data").get("id").getAsString());
        ActivityController<ChatRoomActivity> room = Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent().putExtra("msg_user_info", target).putExtra("is_ask", true)).setup();
        waitFor(() -> textShown(room.get(), "你好，想请教这个问题，有兴趣聊聊吗?"));
        // m_ll_order_video opens the call time picker as a fragment tagged "all".
        tap(room.get().findViewById(R.id.m_ll_order_video));
        assertNotNull(room.get().getSupportFragmentManager().findFragmentByTag("all"));
        room.recreate(); // the phone turns while the picker is open
        idle();
        // After recreation the new activity's fragment manager must no longer hold the picker.
        assertNull(room.get().getSupportFragmentManager().findFragmentByTag("all"));
    }

    @Test
    public void answerWithAVideo() throws Exception {
        String asker = TestSession.signUp(phone(), "g4questioner");
        TestSession.post("insertQuestionAltUrl", "uid", asker, "content", "g4 question to answer", "fieldId", "3",
                "videourl", "ask16.mp4", "pictureurl", "ask16.jpg");
        String me = TestSession.signIn(phone(), "g4answerer");
        // Gives the answerer a position and a company before the answering screens load.
        TestSession.post("updateCompanyInfoUrl", "uid", me, "position", "cto", "company", "acme");
        TestSession.post("updateAnswerUrl", "uid", me, "fieldlist", "3", "status", "1");
        // Built only so that BaseActivity.mUserInfo gets loaded. The wait makes sure it belongs to
        // the signed-in answerer.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> BaseActivity.mUserInfo != null && me.equals(String.valueOf(BaseActivity.mUserInfo.getId())));
        // the open questions in the answerer's fields: tap this asker's question
        QuestionsToBeAnsweredActivity open = Robolectric.buildActivity(QuestionsToBeAnsweredActivity.class).setup().get();
        RecyclerView list = open.findViewById(R.id.m_recycler_view);
        // rowOf reads the adapter's data rather than child views, so it finds the question even
        // when its row is off screen.
        waitFor(() -> list.getAdapter() != null && rowOf(list, asker) >= 0);
        // the field chooser's All returns "0": the list still shows the open questions as the first "ALL" did
        tap(open.findViewById(R.id.ll_all));
        Intent choose = shadowOf(open).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(QuestionCategoryTypeChoiceActivity.class, choose).setup().get();
        tap(chooser.findViewById(R.id.tv_all));
        // Delivers the chooser's result to the list screen as if the chooser had returned it.
        shadowOf(open).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        settle();
        assertTrue(list.isShown() && rowOf(list, asker) >= 0);
        int at = rowOf(list, asker);
        // A view holder exists only for rows that are laid out, so the list is scrolled, then
        // measured and laid out at 1080×1920 before the holder is looked up.
        list.scrollToPosition(at);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.video_cover));
        Intent details = shadowOf(open).getNextStartedActivity();
        assertEquals(QuestionVideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        QuestionVideoDetailsActivity page = Robolectric.buildActivity(QuestionVideoDetailsActivity.class, details).setup().get();
        // The question's bean from the "userInfo" extra supplies the question id the answer must
        // carry.
        QuestionToBeBean.RowsBean bean = details.getParcelableExtra("userInfo");
        tap(page.findViewById(R.id.tv_bottom_want_answer));
        Intent rec = shadowOf(page).getNextStartedActivity();
        assertEquals(RecordShortVideoActivity.class.getName(), rec.getComponent().getClassName());
        Intent recorded = record(Robolectric.buildActivity(RecordShortVideoActivity.class, rec).setup().get());
        String video = new File(recorded.getStringExtra("saveShortVideoPath")).getName();
        RecordVideoChoseCoverActivity cover = Robolectric.buildActivity(RecordVideoChoseCoverActivity.class, recorded).setup().get();
        waitFor(() -> cover.findViewById(R.id.tv_selectCover).getVisibility() == View.VISIBLE);
        tap(cover.findViewById(R.id.btn_next));
        // earlier classes' question pages are still on the bus and take the clip too: pick this question's answer
        String qid = bean.getQuestionid() + "";
        // answer() matches both the question id and this clip's name, so rows stored for other
        // pages' questions are not picked.
        waitFor(() -> answer(qid, video) != null);
        Map<String, Object> a = answer(qid, video);
        assertEquals(me, String.valueOf(a.get("uid")));
        settle();
        // After settle(), exactly one answer row must exist for this question.
        assertEquals(1, TestBackend.get().rows("answers").stream().filter(r -> qid.equals(String.valueOf(r.get("qid")))).count());
        assertNotNull(TestBackend.get().file(video));
        assertNotNull(TestBackend.get().file(String.valueOf(a.get("picurl"))));
    }

    @Test
    public void openQuestionsShowTheirText() throws Exception {
        String asker = TestSession.signUp(phone(), "g4textasker");
        TestSession.post("insertQuestionAltUrl", "uid", asker, "content", "g4 question with text", "fieldId", "3",
                "videourl", "ask17.mp4", "pictureurl", "ask17.jpg");
        String me = TestSession.signIn(phone(), "g4textreader");
        TestSession.post("updateAnswerUrl", "uid", me, "fieldlist", "3", "status", "1");
        QuestionsToBeAnsweredActivity open = Robolectric.buildActivity(QuestionsToBeAnsweredActivity.class).setup().get();
        RecyclerView list = open.findViewById(R.id.m_recycler_view);
        // The list loads asynchronously, so the wait also requires the adapter to be set.
        waitFor(() -> list.getAdapter() != null && rowOf(list, asker) >= 0);
        int at = rowOf(list, asker);
        // Same layout steps as in answerWithAVideo, so that a holder exists for the row.
        list.scrollToPosition(at);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // each row shows its question's text
        TextView content = list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.content);
        assertEquals("g4 question with text", content.getText().toString());
    }

    // ---- helpers ----

    private static String phone() {
        // Prefix plus the counter padded to at least four digits; for example, seq 7 gives
        // "13700040007".
        return "1370004" + String.format("%04d", ++seq);
    }

    /** The field list the app keeps after a language choice or registration. */
    private static void loadFields() throws Exception {
        // Loads only when the static list is still empty. Either way the wait covers a load that
        // completes later.
        if (MyApp.fieldList.isEmpty()) {
            MyApp.loadFieldData();
        }
        waitFor(() -> !MyApp.fieldList.isEmpty());
    }

    /** Records a clip of over 2 s on a recorder screen and confirms it; returns the cover screen's intent. */
    private static Intent record(Activity recorder) throws Exception {
        // The first tap starts recording.
        tap(recorder.findViewById(R.id.live_start_progress));
        // the stop button comes back after 2 s of recording; the screen takes no tap within 1 s of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Thread.sleep(1000);
        tap(recorder.findViewById(R.id.live_start_progress));
        // iv_confirm starts the cover screen, whose intent is returned.
        tap(recorder.findViewById(R.id.iv_confirm));
        return shadowOf(recorder).getNextStartedActivity();
    }

    private static Map<String, Object> row(String table, String key, String value) {
        // A linear scan that returns the first row whose value for key, passed through
        // String.valueOf, equals value. A missing key compares as "null". The result is null when
        // no row matches.
        List<Map<String, Object>> rows = TestBackend.get().rows(table);
        for (Map<String, Object> r : rows) {
            if (value.equals(String.valueOf(r.get(key)))) {
                return r;
            }
        }
        return null;
    }

    /** The position of the asker's question in the open-questions list, or -1. */
    private static int rowOf(RecyclerView list, String asker) {
        // Casts to QuestionToBeAdapter and compares each row's askid as a string with the asker's
        // uid.
        List<QuestionToBeBean.RowsBean> shown = ((QuestionToBeAdapter) list.getAdapter()).getData();
        for (int i = 0; i < shown.size(); i++) {
            if (asker.equals(String.valueOf(shown.get(i).getAskid()))) {
                return i;
            }
        }
        return -1;
    }

    /** The ask-history row that shows this question text, or null. */
    private static View historyRow(RecyclerView list, String content) {
        // Only child views are searched, so rows scrolled out of the list are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.m_tv_content);
            if (shown != null && content.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static Map<String, Object> answer(String qid, String video) {
        for (Map<String, Object> r : TestBackend.get().rows("answers")) {
            // Both fields go through String.valueOf, so numeric and string values match alike.
            if (qid.equals(String.valueOf(r.get("qid"))) && video.equals(String.valueOf(r.get("videourl")))) {
                return r;
            }
        }
        return null;
    }

    private static boolean textShown(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches TextViews whose text contains the given text, ignoring case.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void tap(View v) {
        // Advancing 1100 ms first gets past the screens' 1 s repeat-tap guard. idle() then runs
        // whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        v.performClick();
        idle();
    }

    /** Lets what is still queued or on its way to the backend arrive. */
    private static void settle() throws Exception {
        // Ten rounds of 100 ms of looper time plus 100 ms of real sleep, about 1 s of each.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike BooleanSupplier, a Check may throw checked exceptions from its lambda.
     */
    private interface Check {
        boolean ok() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        // Up to 300 rounds of 50 ms of looper time and 50 ms of sleep, about 15 s in all. After
        // the loop, one final check fails the test with "timed out".
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (check.ok()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out", check.ok());
    }
}
