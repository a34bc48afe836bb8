/*
 * Robolectric tests for the social screens (system messages, interactions, push, profiles,
 * blocking and reporting, friend search and invites, follows and fans), run against a test
 * backend. Each test signs a user in through TestSession, seeds data by posting to named URL keys
 * or by changing TestBackend rows, then builds real activities. It asserts on laid-out views,
 * toasts, started intents and backend rows. Network replies arrive on other threads, so every
 * check goes through waitFor, which alternates real sleeps with main-looper idling. The only state
 * shared between tests is the static counter that hands each sign-up a fresh phone number.
 */
package com.smart.mirrorer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.TestBackend;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.activity.conversation.InteractionActivity;
import com.smart.mirrorer.activity.conversation.SystemMessagesActivity;
import com.smart.mirrorer.fragment.interactiondetails.FocusInteractFragment;
import com.smart.mirrorer.fragment.interactiondetails.RewardInteractFragment;
import com.smart.mirrorer.fragment.interactiondetails.ThumbUpInteractFragment;
import com.smart.mirrorer.activity.other.CommentFeedBackActivity;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.look.FriendActivity;
import com.smart.mirrorer.activity.other.InviteMyFriendActivity;
import com.smart.mirrorer.activity.other.PayWatchUsersActivity;
import com.smart.mirrorer.activity.other.PhoneFriendsContactActivity;
import com.smart.mirrorer.fragment.video.HomeVideoFocusFragment;
import com.smart.mirrorer.activity.look.HomeLookFocusActivity;
import com.smart.mirrorer.activity.msg.DynamicActivity;
import com.smart.mirrorer.activity.my.ComplainActivity;
import com.smart.mirrorer.activity.my.FansActivity;
import com.smart.mirrorer.activity.other.RecommendActivity;
import com.smart.mirrorer.activity.other.SearchAnswerResultActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.util.nim.NimHelper;
import com.smart.mirrorer.view.widget.LeftSlideView;

import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Dispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Social: inbox, push, profiles, report/block, find friends, follows and fans. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    /**
     * Shared by every test so each sign-in or sign-up gets a distinct number: it is incremented
     * before formatting, so the first call yields 13700060001 and the second 13700060002; past
     * 9999 the %04d field simply widens.
     */
    private static int phones;

    @Test
    public void systemMessagesInbox() throws Exception {
        String me = TestSession.signIn(phone(), "g6inbox");
        String fan = TestSession.signUp(phone(), "g6Tipper23");
        String vid = answer(fan, me, "g6 tipped question");
        TestSession.post("wechatPayUrl", "uid", fan, "cashmoney", "12", "type", "1");
        // The fan's order is settled on the backend directly, before the tip is posted; get(0)
        // takes the first unpaid order of a freshly signed-up fan, which is the one just created.
        TestBackend.get().markPaid(TestBackend.get().unpaidOrders(Long.parseLong(fan)).get(0));
        TestSession.post("gratuityUrl", "uid", fan, "vid", vid, "diamonds", "50");

        SystemMessagesActivity a = Robolectric.buildActivity(SystemMessagesActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Polls until exactly one row is laid out; together with the backend count below it proves
        // the single tip produced a single notice for the receiver.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, notices(me));
        // The notice text must open with the tipper's name followed by a space.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.m_tv_content)).getText().toString().startsWith("g6Tipper23 "));

        LeftSlideView row = (LeftSlideView) list.getChildAt(0);
        // The delete button sits behind the slide menu, so the menu is opened before it is tapped.
        row.openMenu();
        click(row.findViewById(R.id.tv_left_slide_delete));
        // Waits on the adapter's item count rather than the laid-out children, which can lag
        // behind the data.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // hidden from the system messages only: the tips tab still lists the tip
        View tips = tab(Robolectric.buildActivity(InteractionActivity.class).setup().visible().get(), RewardInteractFragment.class);
        waitFor(() -> findText(tips, "g6Tipper23") != null);
    }

    @Test
    public void interactionsListFollowsAndLikes() throws Exception {
        String me = TestSession.signIn(phone(), "g6liked");
        String fan = TestSession.signUp(phone(), "g6Fan23");
        String vid = answer(fan, me, "g6 liked question");
        // The fan both likes the answer and follows the receiver, so each of the two tabs has
        // exactly one thing to show.
        TestSession.post("insertLikeUrl", "uId", fan, "vId", vid);
        TestSession.post("addFollowUrl", "uid", fan, "buid", me);

        // the Messages tab's Interactions entry: the like on the likes tab, the follow on the follows tab, by name
        InteractionActivity a = Robolectric.buildActivity(InteractionActivity.class).setup().visible().get();
        View likes = tab(a, ThumbUpInteractFragment.class);
        // The likes tab must show both who liked and which question, hence the two text searches.
        waitFor(() -> findText(likes, "g6Fan23") != null && findText(likes, "g6 liked question") != null);
        View follows = tab(a, FocusInteractFragment.class);
        waitFor(() -> findText(follows, "g6Fan23") != null);
    }

    @Test
    public void pushNotificationOpensTheItem() throws Exception {
        String me = TestSession.signIn(phone(), "g6pushed");
        String fan = TestSession.signUp(phone(), "g6Fan24");
        // Logs the receiver into the messaging service; the idle lets the work queued by the login
        // run before the follow is posted.
        NimHelper.loginNim(me, me, "");
        idle();
        TestSession.post("addFollowUrl", "uid", fan, "buid", me);
        idle();
        List<Notification> shown = shadowOf((NotificationManager) MyApp.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest notification is the last one in the list; get throws if none was posted.
        Notification n = shown.get(shown.size() - 1);
        assertTrue(shadowOf(n).getContentText().toString().startsWith("g6Fan24 "));
        // Tapping the notification must lead into the main screen, checked through the saved
        // intent's target class.
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // the follow in the activity feed: its avatar goes through MyApp.handler (what 1) to the profile
        DynamicActivity feed = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.rv_dynamic);
        waitFor(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.m_civ_head_img));
        // The profile launch is read from the application's shadow, not from the feed activity's.
        Intent open = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        UserInfomationActivity profile = ProfileJobsTest.shown(Robolectric.buildActivity(UserInfomationActivity.class, open));
        waitFor(() -> "g6Fan24".equals(((TextView) profile.findViewById(R.id.m_tv_name)).getText().toString()));
    }

    @Test
    public void feedScrolledWhileItReloads() throws Exception {
        String me = TestSession.signIn(phone(), "g6scroller");
        for (int i = 0; i < 4; i++) {
            // Four distinct fans (g6Fan290 to g6Fan293) follow the user, so the feed has four
            // follow entries.
            TestSession.post("addFollowUrl", "uid", TestSession.signUp(phone(), "g6Fan29" + i), "buid", me);
        }
        ActivityController<DynamicActivity> c = Robolectric.buildActivity(DynamicActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.rv_dynamic);
        // Requires both a laid-out row and the full count of four before the reload is provoked.
        waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 4);
        // back on the screen it reloads from the first page; the list is scrolled before the page comes
        c.pause().resume();
        // Lets the resume's reload start before the scroll, so the scroll lands while the first
        // page is still in flight.
        idle();
        // Scrolls by a whole screen height; the final wait requires four items afterwards, neither
        // lost nor doubled by the reload.
        list.scrollBy(0, list.getHeight());
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void viewAnotherUsersProfile() throws Exception {
        String me = TestSession.signIn(phone(), "g6viewer");
        String other = TestSession.signUp(phone(), "g6Profile25");
        String asker = TestSession.signUp(phone(), "g6Asker25");
        TestSession.post("insertStarByAskerUrl", "qId", asker, "aId", other, "starCount", "5", "remark", "g6 clear answers");
        TestSession.post("insertStarByAskerUrl", "qId", me, "aId", other, "starCount", "4", "remark", "g6 good");
        // Here the profile owner is rated in the asker role, by the other user acting as answerer.
        TestSession.post("insertStarByAnswererUrl", "qId", other, "aId", asker, "starCount", "3", "remark", "g6 vague");
        Intent intent = new Intent(MyApp.getInstance(), UserInfomationActivity.class).putExtra("keyUseUid", other);
        UserInfomationActivity a = ProfileJobsTest.shown(Robolectric.buildActivity(UserInfomationActivity.class, intent));
        waitFor(() -> "g6Profile25".equals(((TextView) a.findViewById(R.id.m_tv_name)).getText().toString()));
        // rated 5 and 4 as answerer, 3 as asker: each score with its own count
        String people = " " + a.getString(R.string.person_txt);
        // Answerer score (5 + 4) / 2 = 4.5 shown with one decimal; the asker score below is 3 / 1,
        // shown as 3.0.
        assertEquals("4.5", ((TextView) a.findViewById(R.id.tv_answer_feed_score)).getText().toString());
        assertEquals("2" + people, ((TextView) a.findViewById(R.id.tv_answer_user_count)).getText().toString());
        assertEquals("3.0", ((TextView) a.findViewById(R.id.tv_ask_feed_score)).getText().toString());
        assertEquals("1" + people, ((TextView) a.findViewById(R.id.tv_ask_user_count)).getText().toString());
        // Opening the profile must record a visit row from the viewer to the profile owner.
        waitFor(() -> visited(me, other));

        click(a.findViewById(R.id.iv_focus_unfocus));
        // The follow tap must reach the backend and also raise the success toast.
        waitFor(() -> follows(me, other));
        waitFor(() -> a.getString(R.string.focus_sucessed).equals(ShadowToast.getTextOfLatestToast()));

        // the askers' ratings page lists the rating
        click(a.findViewById(R.id.ll_ask_feed_details));
        Intent ratings = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentFeedBackActivity.class.getName(), ratings.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(CommentFeedBackActivity.class, ratings).setup().visible().get();
        // The remark of the 5-star rating must appear on the ratings page.
        waitFor(() -> findText(content(page), "g6 clear answers") != null);
    }

    @Test
    public void profileTappedBeforeItLoads() throws Exception {
        TestSession.signIn(phone(), "g6early");
        String other = TestSession.signUp(phone(), "g6Early25");
        Intent intent = new Intent(MyApp.getInstance(), UserInfomationActivity.class).putExtra("keyUseUid", other);
        UserInfomationActivity a = ProfileJobsTest.shown(Robolectric.buildActivity(UserInfomationActivity.class, intent));
        // the follow button, tapped before the profile has come: nothing to act on yet
        a.findViewById(R.id.iv_focus_unfocus).performClick();
        // The test passes if the tap causes no failure and the profile still loads afterwards.
        waitFor(() -> "g6Early25".equals(((TextView) a.findViewById(R.id.m_tv_name)).getText().toString()));
    }

    @Test
    public void paidViewersAvatarOpensTheirProfile() throws Exception {
        String me = TestSession.signIn(phone(), "g6unlocked");
        String viewer = TestSession.signUp(phone(), "g6Viewer30");
        String vid = answer(TestSession.signUp(phone(), "g6Asker30"), me, "g6 unlocked question");
        // A pay-to-watch order names the answer, so the viewer shows up on that answer's list of
        // paying viewers.
        TestSession.post("wechatPayUrl", "uid", viewer, "cashmoney", "6", "type", "2", "videoid", vid);
        TestBackend.get().markPaid(TestBackend.get().unpaidOrders(Long.parseLong(viewer)).get(0));
        // the answer's equity page lists who paid to watch it; a viewer's avatar opens that viewer's profile
        Activity a = Robolectric.buildActivity(PayWatchUsersActivity.class, new Intent().putExtra("vid", vid)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler);
        // Exactly one row: the single viewer who paid.
        waitFor(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.civ));
        UserInfomationActivity profile = ProfileJobsTest.shown(Robolectric.buildActivity(UserInfomationActivity.class,
                shadowOf(a).getNextStartedActivity()));
        waitFor(() -> "g6Viewer30".equals(((TextView) profile.findViewById(R.id.m_tv_name)).getText().toString()));
    }

    @Test
    public void blockAndReportUser() throws Exception {
        String me = TestSession.signIn(phone(), "g6reporter");
        String other = TestSession.signUp(phone(), "g6Blocked26");
        Intent intent = new Intent(MyApp.getInstance(), UserInfomationActivity.class).putExtra("keyUseUid", other);
        UserInfomationActivity a = ProfileJobsTest.shown(Robolectric.buildActivity(UserInfomationActivity.class, intent));
        waitFor(() -> "g6Blocked26".equals(((TextView) a.findViewById(R.id.m_tv_name)).getText().toString()));

        chooseFromMoreMenu(a, R.string.shielding_message);
        // Blocking must be stored on the backend and confirmed by a toast.
        waitFor(() -> shielded(me, other));
        waitFor(() -> a.getString(R.string.shielding_sucess).equals(ShadowToast.getTextOfLatestToast()));

        chooseFromMoreMenu(a, R.string.complaints);
        // The complaints item starts the complaint screen, checked by its target class.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), next.getComponent().getClassName());
        ComplainActivity c = Robolectric.buildActivity(ComplainActivity.class, next).setup().get();
        ((EditText) c.findViewById(R.id.m_et_name)).setText("g6 spam report");
        click(c.findViewById(R.id.tv_save));
        // Saving the complaint finishes the screen, which marks the submission done.
        waitFor(() -> c.isFinishing());
        boolean filed = false;
        for (Map<String, Object> r : TestBackend.get().rows("reports")) {
            // Rows are scanned with OR-accumulation; String.valueOf lets numeric ids in a row
            // match the string ids.
            filed |= String.valueOf(r.get("uid")).equals(me) && String.valueOf(r.get("buid")).equals(other)
                    && "g6 spam report".equals(r.get("content"));
        }
        assertTrue(filed);
    }

    @Test
    public void findAndAddFriends() throws Exception {
        String me = TestSession.signIn(phone(), "g6finder");
        String master = TestSession.signUp(phone(), "g6Findable27");
        TestSession.post("updateAnswerUrl", "uid", master, "status", "1", "fieldlist", "3", "charge", "1");
        TestSession.post("insertStarByAskerUrl", "qId", me, "aId", master, "starCount", "4", "remark", "g6 good");
        // Two ratings, 4 and 5, give the 4.5 average asserted on the search card.
        TestSession.post("insertStarByAskerUrl", "qId", me, "aId", master, "starCount", "5", "remark", "g6 clear");
        FriendActivity f = Robolectric.buildActivity(FriendActivity.class).setup().get();
        EditText search = f.findViewById(R.id.m_et_search);
        search.setText("g6Findable27");
        // The search is fired through the keyboard action, and the idle lets the result screen be
        // started.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        Intent next = shadowOf(f).getNextStartedActivity();
        SearchAnswerResultActivity r = Robolectric.buildActivity(SearchAnswerResultActivity.class, next).setup().get();
        waitFor(() -> findText(r.findViewById(R.id.m_recycler_view), "g6Findable27") != null);
        // rated 4 and 5: the card reads the decimal average, as the profile does
        assertEquals("4.5", ((TextView) ((ViewGroup) r.findViewById(R.id.m_recycler_view)).getChildAt(0)
                .findViewById(R.id.m_tv_score)).getText().toString());

        click(f.findViewById(R.id.m_ll_recommend));
        RecommendActivity rec = Robolectric.buildActivity(RecommendActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        RecyclerView list = rec.findViewById(R.id.m_recycler_view);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.m_iv_focus) != null);
        // The name is read before the tap so it can be looked for in the follow list afterwards.
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.m_tv_name)).getText().toString();
        click(list.getChildAt(0).findViewById(R.id.m_iv_focus));
        // followedNames returns the raw JSON text of the list, so this is a substring match.
        waitFor(() -> followedNames(me).contains(name));

        // The contacts invite: the SMS carries the code the backend holds, fetched as none is stored.
        MyApp.getUserManager().inviteCode.set("");
        // Registers OneContact under the contacts authority, so the contacts screen reads exactly
        // one entry.
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        click(f.findViewById(R.id.m_ll_phone_contact));
        PhoneFriendsContactActivity c = Robolectric.buildActivity(PhoneFriendsContactActivity.class,
                shadowOf(f).getNextStartedActivity()).setup().get();
        RecyclerView contacts = c.findViewById(R.id.recycler);
        // Waits for both the single contact row and the fetched invite code, since tapping earlier
        // would send an SMS without the code.
        waitFor(() -> contacts.getChildCount() == 1 && !c.mSettings.inviteCode.get().isEmpty());
        click(contacts.getChildAt(0).findViewById(R.id.rl_action));
        Intent sms = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String code = TestSession.post("findUserUrl", "uid", me).getAsJsonObject("data").get("code").getAsString();
        // The SMS body must carry the backend's code framed by a colon before and a comma after.
        assertTrue(sms.getStringExtra("sms_body").contains(":" + code + ","));
    }

    @Test
    public void inviteShareTappedBeforeTheCodeArrives() throws Exception {
        TestSession.signIn(phone(), "g6earlyinviter");
        FriendActivity f = ProfileJobsTest.shown(Robolectric.buildActivity(FriendActivity.class));
        // WeChat, tapped before the invite code has come: nothing goes out without the code
        click(f.findViewById(R.id.m_ll_weixin));
        // The failure toast appears right away, with no need to wait.
        assertEquals(f.getString(R.string.invite_code_failed_txt), ShadowToast.getTextOfLatestToast());
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // No running HTTP calls means the invite-code request has finished before the second tap.
        waitFor(() -> calls.runningCallsCount() == 0);
        // with the code come, the share goes to WeChat (whose app is not installed here)
        click(f.findViewById(R.id.m_ll_weixin));
        // With the code present, the failure toast names the share target and the share-failed
        // text.
        waitFor(() -> ("WEIXIN" + f.getString(R.string.share_feiled)).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The phone's contacts: one number. */
    public static class OneContact extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores every query argument and returns a fresh one-row cursor with only the number and
         * display-name columns on each call.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {Phone.NUMBER, Phone.DISPLAY_NAME});
            c.addRow(new Object[] {"13700099999", "g6Contact"});
            return c;
        }
        /**
         * Type, insert, delete and update have nothing to do for this read-only list.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void myFollowsAndFans() throws Exception {
        String me = TestSession.signIn(phone(), "g6star");
        String fan = TestSession.signUp(phone(), "g6Fan28");
        String idol = TestSession.signUp(phone(), "g6Idol28");
        TestSession.post("addFollowUrl", "uid", fan, "buid", me);
        // The user has one fan and follows one idol, so each list has one known name.
        TestSession.post("addFollowUrl", "uid", me, "buid", idol);

        // The extras open the user's own follow list.
        Intent focus = new Intent(MyApp.getInstance(), HomeLookFocusActivity.class)
                .putExtra("key_focus_from", true).putExtra("key_his_uid", me);
        HomeLookFocusActivity f = Robolectric.buildActivity(HomeLookFocusActivity.class, focus).setup().get();
        waitFor(() -> findText(content(f), "g6Idol28") != null);

        Intent fans = new Intent(MyApp.getInstance(), FansActivity.class).putExtra("key_fans_from", true);
        FansActivity a = Robolectric.buildActivity(FansActivity.class, fans).setup().get();
        RecyclerView list = a.findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitFor(() -> findText(list, "g6Fan28") != null);
        // The first row is the only fan; tapping its button must make the user follow that fan
        // back.
        click(list.getChildAt(0).findViewById(R.id.m_iv_focus));
        waitFor(() -> follows(me, fan));
    }

    // ---------- helpers ----------

    /** The answerer's answer to a question the asker posts; returns the answer's id. */
    private static String answer(String asker, String answerer, String content) throws Exception {
        String qid = TestSession.post("insertQuestionUrl", "qId", asker, "content", content, "questionType", "1")
                .getAsJsonObject("data").get("id").getAsString();
        // The answer is posted by the answerer on the question just created.
        TestSession.post("questionActionUrl", "qid", qid, "uid", answerer, "type", "3", "answervideourl", "g6.mp4");
        List<Map<String, Object>> answers = TestBackend.get().rows("answers");
        // Takes the last answers row as the new answer, so it relies on the backend appending rows
        // in order.
        return String.valueOf(answers.get(answers.size() - 1).get("id"));
    }

    /** The view of the Interactions screen's tab of this kind; fails when the screen has none. */
    private static View tab(InteractionActivity a, Class<?> kind) {
        // Scans the attached fragments and returns the view of the first one of the given class.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(kind.getSimpleName() + " not shown");
    }

    /** Opens the profile's more menu and taps the item with this label (the action runs 500 ms later). */
    private static void chooseFromMoreMenu(Activity a, int label) {
        click(a.findViewById(R.id.iv_top_save));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // click asserts the label was found, so a missing menu item fails here rather than later.
        click(findText(sheet.getWindow().getDecorView(), a.getString(label)));
        // 600 ms of looper time covers the 500 ms delay before the chosen action runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Wraps checked exceptions as AssertionError so it can be called inside a waitFor lambda.
     */
    private static String followedNames(String uid) {
        try {
            return TestSession.post("listFeedbackUrl", "fo.uid", uid).get("data").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts the backend notice rows whose uid matches, comparing by text so numeric ids match.
     */
    private static int notices(String uid) {
        int n = 0;
        for (Map<String, Object> r : TestBackend.get().rows("notices")) {
            n += String.valueOf(r.get("uid")).equals(uid) ? 1 : 0;
        }
        return n;
    }

    private static boolean shielded(String uid, String buid) {
        try {
            // The backend answers 1 when the block exists; the exception wrapping lets this run
            // inside waitFor.
            return TestSession.post("findShieldByUserUrl", "uid", uid, "buid", buid).get("data").getAsInt() == 1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String phone() {
        return String.format("1370006%04d", ++phones);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks before sleeping, so a condition already true returns at once; otherwise up to 300
        // rounds of 50 ms real sleep, for background replies, and 50 ms of looper time, to run
        // their callbacks, about 15 s at most.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Evaluates once more, so a condition that turns true on the last round still passes.
        assertTrue(done.getAsBoolean());
    }

    private static void click(View v) {
        assertNotNull(v);
        // Idling after the tap runs whatever the click posted to the main looper.
        v.performClick();
        idle();
    }

    private static boolean visited(String uid, String buid) {
        // True on the first visit row from uid to buid; false when none exists.
        for (Map<String, Object> r : TestBackend.get().rows("visits")) {
            if (String.valueOf(r.get("uid")).equals(uid) && String.valueOf(r.get("buid")).equals(buid)) {
                return true;
            }
        }
        return false;
    }

    private static boolean follows(String uid, String buid) {
        try {
            // The followed user goes in "uid" and the follower in "buid"; isFollow 1 means the
            // follow exists.
            JsonObject r = TestSession.post("findAllUsersUrl", "uid", buid, "buid", uid);
            return r.getAsJsonObject("data").get("isFollow").getAsInt() == 1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under root showing exactly this text, or null. */
    private static TextView findText(View root, String text) {
        // Depth-first, parent before children, with an exact text match; the first hit in layout
        // order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static View content(Activity a) {
        // The decor view holds the activity's whole window, so text searches reach every screen
        // view.
        return a.getWindow().getDecorView();
    }

    /** The Discover tab's add-friend entry fetches the user's invite code and opens the invite screen. */
    @Test
    public void inviteEntryOpensWithInviteCode() throws Exception {
        String me = TestSession.signIn(phone(), "g6inviter");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_find));
        View discover = null;
        // Keeps the last fragment of that class if several are attached.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeVideoFocusFragment) {
                discover = f.getView();
            }
        }
        click(discover.findViewById(R.id.iv_add_friend));
        // The invite screen opens only after the code is fetched, so the test waits for the launch
        // instead of reading it at once.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent invite = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteMyFriendActivity.class.getName(), invite.getComponent().getClassName());
        String code = TestSession.post("findUserUrl", "uid", me).getAsJsonObject("data").get("code").getAsString();
        assertEquals(code, invite.getStringExtra("intent_key_invite_code"));
        // The fetched code must reach both the intent extra and the user manager's stored value.
        assertEquals(code, MyApp.getUserManager().inviteCode.get());
    }

    /** The invite screen's share sheet, turned with the phone while open, still sends the code by SMS. */
    @Test
    public void inviteShareSheetWorksAfterRotation() throws Exception {
        // A fixed number outside the 1370006 range of phone(), so it cannot collide with generated
        // users.
        TestSession.signIn("13911000001", "g6rotator");
        Intent open = new Intent(MyApp.getInstance(), InviteMyFriendActivity.class).putExtra("intent_key_invite_code", "G6CODE");
        ActivityController<InviteMyFriendActivity> c = Robolectric.buildActivity(InviteMyFriendActivity.class, open).setup();
        click(c.get().findViewById(R.id.m_tv_share_code));
        // Recreating the activity while the share sheet is open simulates turning the phone.
        c.recreate();
        idle();
        InviteMyFriendActivity a = c.get();
        // The sheet is found again as the newest dialog, and its message item is matched against
        // the recreated activity's strings.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.message_txt)));
        // Looper time past the share action's delay so the SMS intent is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("G6CODE"));
    }
}
