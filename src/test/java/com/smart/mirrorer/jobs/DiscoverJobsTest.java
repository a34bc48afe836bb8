/*
 * Robolectric tests of the discovery screens: the home feed, field pages and their rankings,
 * curated collections, nearby videos and search. A test stores data on TestBackend, either
 * directly or through TestSession posts. It then signs a viewer in with ready() and builds the
 * screen under test. Helpers search the view tree for shown text, click an id inside the row that
 * holds the text, and build the next screen from the intent the current one started. Each test
 * uses its own fixed phone numbers and texts, so rows stored by other tests do not match its
 * lookups.
 */
package com.smart.mirrorer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.TestBackend;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.activity.findquestion.FindQuestionRankActivity;
import com.smart.mirrorer.activity.findquestion.HotQuestionSingleFieldActivity;
import com.smart.mirrorer.activity.findquestion.QuestionsTopicActivity;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.home.RecommendQuestionsBannerActivity;
import com.smart.mirrorer.activity.home.RecommendTodayTopicActivity;
import com.smart.mirrorer.activity.look.SearchCategorySelectActivity;
import com.smart.mirrorer.activity.other.CategoryAssortActivity;
import com.smart.mirrorer.activity.other.NearByActivity;
import com.smart.mirrorer.activity.other.SearchFindActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.fragment.find.FindAskFragment;
import com.smart.mirrorer.service.LocationService;
import com.smart.mirrorer.util.UiStyles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Discovery: home feed, fields and rankings, curated collections, nearby. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    @Test
    public void browseHomeFeed() throws Exception {
        // Field 3 with empty coordinates. ask() returns the stored question's id.
        String qid = ask(TestSession.signUp("13700020501", "asker05"), "How do I price a startup?", 3, "", "");
        ready("13700020502");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FindAskFragment page = find(main, FindAskFragment.class);
        // Clicks the video_cover inside the row that shows the question.
        click(shown(page.getView(), "How do I price a startup?"), R.id.video_cover);
        started(main, QuestionVideoDetailsActivity.class);
        // Opening the details screen must raise the question's click count from 0 to 1.
        waitFor(() -> clicks(qid) == 1);
    }

    @Test
    public void exploreFieldAndRanking() throws Exception {
        String asker = TestSession.signUp("13700020601", "asker06");
        ask(asker, "Which index fund first?", 6, "", "");
        String keen = TestSession.signUp("13700020603", "keen06");
        ask(keen, "Bonds or shares at 30?", 6, "", "");
        ask(keen, "How much cash to keep?", 6, "", "");
        ready("13700020602");
        Activity fields = Robolectric.buildActivity(CategoryAssortActivity.class,
                new Intent().putExtra("goToType", 1)).setup().get();
        // findFieldById(6).getField() gives the label under which field 6 appears in the list.
        click(shown(fields.getWindow().getDecorView(), UiStyles.findFieldById(6).getField()), R.id.ll_field);
        Activity field = next(fields, HotQuestionSingleFieldActivity.class);
        shown(field.findViewById(R.id.new_answer_recyclerview), "Which index fund first?");
        // tv_answer_rank and tv_master_rank each start a FindQuestionRankActivity. Each intent is
        // read right after its click.
        field.findViewById(R.id.tv_answer_rank).performClick();
        Activity rank = next(field, FindQuestionRankActivity.class);
        shown(rank.getWindow().getDecorView(), "Which index fund first?");
        field.findViewById(R.id.tv_master_rank).performClick();
        Activity askers = next(field, FindQuestionRankActivity.class);
        View row = shown(askers.getWindow().getDecorView(), "asker06");
        // the page's preview shows the askers this list ranks, in its order
        List<String> preview = names(field.findViewById(R.id.master_rank_recyclerview));
        assertTrue(preview.size() >= 2);
        View list = row;
        // Climbs from the asker's row to the RecyclerView that holds it.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // The full list must begin with exactly the names the preview shows, in the same order.
        assertEquals(names(list).subList(0, preview.size()), preview);
        click(row, R.id.ll_details);
        // The profile must open for the asker whose row was clicked.
        assertEquals(asker, started(askers, UserInfomationActivity.class).getStringExtra("keyUseUid"));
    }

    @Test
    public void favouriteQuestionTopic() throws Exception {
        String qid = ask(TestSession.signUp("13700020701", "asker07"), "Is a gap year worth it?", 3, "", "");
        long cid = TestBackend.get().addCollection(8, "Gap years", "g.jpg", 3, Long.parseLong(qid), Long.parseLong(qid));
        String uid = ready("13700020702");
        Activity topics = Robolectric.buildActivity(QuestionsTopicActivity.class).setup().get();
        click(shown(topics.getWindow().getDecorView(), "Gap years"), R.id.ll_root);
        Activity topic = next(topics, RecommendQuestionsBannerActivity.class);
        shown(topic.getWindow().getDecorView(), "Is a gap year worth it?");
        topic.findViewById(R.id.iv_heart).performClick();
        // Matches the serialized JSON text. The trailing comma keeps, for example, id 1 from
        // matching id 12.
        waitFor(() -> favourites(uid).contains("\"id\":" + cid + ","));
    }

    @Test
    public void nearbyVideos() throws Exception {
        String asker = TestSession.signUp("13700020801", "asker08");
        // One question is near the device location set below and the other is far from it.
        ask(asker, "Best noodles near the Bund?", 7, "31.2400", "121.4900");
        ask(asker, "Best duck in Beijing?", 7, "39.9000", "116.4000");
        ready("13700020802");
        // The location is read from system properties. The finally block clears them so that later
        // tests do not see them.
        System.setProperty("mirrorer.location.lat", "31.2304");
        System.setProperty("mirrorer.location.lng", "121.4737");
        try {
            Activity nearby = Robolectric.buildActivity(NearByActivity.class).setup().get();
            // NearByActivity starts LocationService, which Robolectric does not run by itself, so
            // the test creates it from that intent and delivers one start command.
            Intent service = shadowOf(nearby).getNextStartedService();
            Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
            shown(nearby.getWindow().getDecorView(), "Best noodles near the Bund?");
            // The far question must not be shown.
            assertNull(textView(nearby.getWindow().getDecorView(), "Best duck in Beijing?"));
        } finally {
            System.clearProperty("mirrorer.location.lat");
            System.clearProperty("mirrorer.location.lng");
        }
    }

    // ---------------- helpers ----------------

    /** A public question with a video, recorded by the given user through the app's endpoint. */
    private static String ask(String uid, String content, int fieldId, String lat, String lng) throws Exception {
        // After the post, the stored row is found by its content. The first match wins, and an
        // AssertionError is thrown when none is found.
        TestSession.post("insertQuestionAltUrl", "uid", uid, "content", content, "fieldId", String.valueOf(fieldId),
                "videourl", "q.mp4", "pictureurl", "q.jpg", "locationlat", lat, "locationlng", lng);
        for (Map<String, Object> q : TestBackend.get().rows("questions")) {
            if (content.equals(q.get("content"))) {
                return String.valueOf(q.get("id"));
            }
        }
        throw new AssertionError("question not stored");
    }

    /** Signs a viewer in on a phone-sized screen, with the field list the app loads at start-up. */
    private static String ready(String phone) throws Exception {
        // The viewer's name is taken from the digits after the seventh; for example, "13700020502"
        // gives "viewer0502".
        String uid = TestSession.signIn(phone, "viewer" + phone.substring(7));
        // Switches the device configuration to a phone-sized screen before any screen is built.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        MyApp.loadFieldData();
        waitFor(() -> !MyApp.fieldList.isEmpty());
        return uid;
    }

    private static String favourites(String uid) {
        try {
            // Wraps the checked exception so that this helper can be called inside a
            // BooleanSupplier.
            return TestSession.post("findCollectionFavoriteListUrl", "user.id", uid).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns -1 when no question has this id.
     */
    private static long clicks(String qid) {
        for (Map<String, Object> q : TestBackend.get().rows("questions")) {
            if (qid.equals(String.valueOf(q.get("id")))) {
                return ((Number) q.get("clicks")).longValue();
            }
        }
        return -1;
    }

    private static void idle() {
        // Advances the main looper by 50 ms and runs whatever falls due, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks before the first sleep, so a condition that already holds returns at once.
        // Otherwise it waits up to 300 rounds of 50 ms.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until a text is shown under root and returns its view. */
    private static View shown(View root, String text) throws InterruptedException {
        // After the wait the view is looked up again, because the supplier does not hand it back.
        waitFor(() -> textView(root, text) != null);
        return textView(root, text);
    }

    /** The names a ranking list shows, in its order. */
    private static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        // Reads each child's tv_name in child order. Only rows currently present as children are
        // counted.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) list).getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /** Clicks the view with this id in the nearest enclosing item of v. */
    private static void click(View v, int id) {
        // Starts at v itself and climbs parents until a view contains the id. The first such
        // ancestor is taken as the row.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        idle();
    }

    /** The screen the given one started, checked and built from its intent. */
    private static Activity next(Activity from, Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    private static Intent started(Activity from, Class<? extends Activity> cls) {
        // Runs pending main-thread work first, so that a start posted by the click has happened.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentActivity a, Class<T> cls) {
        idle();
        // Looks at top-level fragments and at one level of their child fragments, and returns the
        // first instance of cls.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) {
                    return (T) c;
                }
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static TextView textView(View v, String text) {
        // Depth-first search for the first shown TextView whose text contains the given text.
        // Unlike findViewsWithText, this match is case-sensitive.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void searchTopicsByChosenField() throws Exception {
        String owner = TestSession.signUp("13700021101", "curator11");
        // Two collections whose names both contain the keyword Marathon11.
        TestBackend.get().addCollection(1, "Marathon11 diet", "d.jpg", 10, Long.parseLong(owner));
        TestBackend.get().addCollection(1, "Marathon11 costs", "c.jpg", 2, Long.parseLong(owner));
        ready("13700021102");
        // the topics search's field filter, opened from the keyword's topics list (the search results' "more")
        Activity topics = Robolectric.buildActivity(RecommendTodayTopicActivity.class,
                new Intent().putExtra("key", "Marathon11")).setup().get();
        topics.findViewById(R.id.tv_save).performClick();
        Activity fields = next(topics, SearchCategorySelectActivity.class);
        // Before any field is chosen, the screen must report 2 results.
        shown(fields.getWindow().getDecorView(), fields.getString(R.string.search_result_num, "2"));
        RecyclerView chips = fields.findViewById(R.id.m_recycler_view_category);
        // Measured and laid out so that view holders exist for the chips.
        chips.measure(0, 0);
        chips.layout(0, 0, 1080, 1920);
        // The chip position is the field's index in MyApp.fieldList plus one, since the chip list
        // holds one item ahead of the fields.
        chips.findViewHolderForAdapterPosition(MyApp.fieldList.indexOf(UiStyles.findFieldById(10)) + 1).itemView.performClick();
        // With field 10 chosen, only one of the two collections remains.
        shown(fields.getWindow().getDecorView(), fields.getString(R.string.search_result_num, "1"));
    }

    @Test
    public void searchAgainWithNoResultsClearsTheList() throws Exception {
        TestSession.signUp("13700024201", "rower42");
        ready("13700024202");
        Activity search = Robolectric.buildActivity(SearchFindActivity.class).setup().get();
        EditText box = search.findViewById(R.id.m_et_search);
        box.setText("rower42");
        ((View) shown(search.findViewById(R.id.tl_4), "用户").getParent()).performClick();
        View list = search.findViewById(R.id.fl_change);
        shown(list, "rower42");
        box.setText("kayaker42");
        // A keyword with no matches must show the empty-state text and must clear the earlier row.
        shown(list, "没有数据,下拉刷新");
        assertNull(textView(list, "rower42"));
    }

    @Test
    public void leavingSearchBeforeItsReplyDoesNotCrash() throws Exception {
        TestSession.signUp("13700024301", "rower43");
        ready("13700024302");
        ActivityController<SearchFindActivity> screen = Robolectric.buildActivity(SearchFindActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.m_et_search)).setText("rower43");
        // Destroys the screen while the search reply may still be in flight.
        screen.pause().stop().destroy();
        // About 1 s of sleep and looper time for the late reply to arrive. The test passes if
        // nothing throws.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void openingASearchRowWhoseVideoIsGoneSaysSo() throws Exception {
        TestSession.signUp("13700024401", "rower44");
        ready("13700024402");
        FragmentActivity search = Robolectric.buildActivity(SearchFindActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.m_et_search)).setText("rower44");
        ((View) shown(search.findViewById(R.id.tl_4), "我的").getParent()).performClick();
        // the backend lists people under this tab, so a row's video lookup comes back with no data
        RecyclerView rows = search.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerview);
        // The first row must exist and be of view type 0 before it is clicked.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null && rows.getAdapter().getItemViewType(0) == 0);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // With no video data for the row, the app must show the stock_txt30 toast.
        waitFor(() -> MyApp.getInstance().getString(R.string.stock_txt30).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
