/*
 * Robolectric tests that walk the app's watching screens against a test backend: the following
 * feed, search with its field filter, question and answer video pages, the master rank and the
 * category picker. Each test first signs in a new user with signIn, seeds data through
 * TestSession.post calls and TestBackend rows, then builds activities with Robolectric. Started
 * screens are never launched by Robolectric itself, so each test reads the next started Intent and
 * builds that screen from it. Taps and typing go through tap and send, which wait out the click
 * throttle, and waitFor polls the main looper until the expected text is shown. The static seq
 * counter is shared by every sign-up in the class.
 */
package com.smart.mirrorer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.TestBackend;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.activity.findanswer.FindAnswerRankActivity;
import com.smart.mirrorer.activity.other.CategoryAssortActivity;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.activity.home.RecommendQuestionDetailsActivity;
import com.smart.mirrorer.activity.look.SearchCategorySelectActivity;
import com.smart.mirrorer.activity.look.SearchResultActivity;
import com.smart.mirrorer.activity.look.SearchTypeActivity;
import com.smart.mirrorer.fragment.video.HomeVideoFocusFragment;
import com.smart.mirrorer.util.UiStyles;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Watching: the following feed, search, a question and an answer video. */
@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest {
    /**
     * Incremented before use in phone, so the first number ends in 0001; because it is static,
     * phone numbers never repeat across the tests of one run.
     */
    private static int seq;

    /**
     * The new star appears among the suggested people because starWithQuestion gives it two
     * followers; tapping the follow button should then bring the star's question into the feed
     * list, and the backend is asked, with the star as uid and the viewer as buid, whether the
     * follow was stored.
     */
    @Test
    public void followingFeedAndFollowSuggestedPeople() throws Exception {
        String me = signIn("g3viewer");
        String star = starWithQuestion("g3 feed question");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = openFeed(main);
        ViewGroup suggested = feed.findViewById(R.id.view_page);
        waitFor(() -> shows(suggested, "g3star"));
        tap(feed.findViewById(R.id.focus_button));
        waitFor(() -> shows(feed.findViewById(R.id.recycler_view), "g3 feed question"));
        assertEquals(1, TestSession.post("findAllUsersUrl", "uid", star, "buid", me)
                .getAsJsonObject("data").get("isFollow").getAsInt());
    }

    @Test
    public void search() throws Exception {
        signIn("g3searcher");
        starWithQuestion("g3 袋鼠怎样跳?");
        String master = TestSession.signUp(phone(), "g3master");
        // Type 3 with video and cover URLs posts the master's answer to the question just created,
        // so the later answer screens have one answer in field 1 to list.
        TestSession.post("questionActionUrl", "qid", lastId("questions"), "uid", master, "type", "3",
                "answervideourl", "a.mp4", "answervideocoverurl", "a.jpg");
        // The topic's last two arguments are the master's id, which ties the topic row to the
        // master whose page it opens.
        TestBackend.get().addCollection(2, "袋鼠导师", "m.jpg", 1, Long.parseLong(master), Long.parseLong(master));
        SearchTypeActivity type = Robolectric.buildActivity(SearchTypeActivity.class).setup().get();
        EditText box = type.findViewById(R.id.search_edittext);
        box.setText("袋鼠");
        // The search action only starts SearchResultActivity; the test builds that screen itself
        // from the captured Intent.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        View questions = result.findViewById(R.id.search_result_questions);
        // Both conditions must hold, because the results section can hold the text while it is
        // still hidden.
        waitFor(() -> questions.getVisibility() == View.VISIBLE && shows(questions, "g3 袋鼠怎样跳?"));
        assertEquals(View.GONE, result.findViewById(R.id.emptyview).getVisibility());
        // a topic under the results' topics opens its master's page, with the master's answers
        View topics = result.findViewById(R.id.search_result_collections);
        waitFor(() -> shows(topics, "袋鼠导师"));
        tap(topics.findViewById(R.id.ll_root));
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(RecommendAnswersMasterBannerActivity.class.getName(), open.getComponent().getClassName());
        View page = Robolectric.buildActivity(RecommendAnswersMasterBannerActivity.class, open).setup().get()
                .findViewById(R.id.recycler_view);
        waitFor(() -> shows(page, "g3 袋鼠怎样跳?"));
        // the answers' field filter counts the answers then listed: a field with the answer, one without
        Activity answers = Robolectric.buildActivity(RecommendQuestionDetailsActivity.class,
                new Intent().putExtra("type", 14).putExtra("key", "袋鼠")).setup().get();
        RecyclerView listed = answers.findViewById(R.id.recycler_view);
        waitFor(() -> shows(listed, "g3 袋鼠怎样跳?"));
        // Each pair is {field id, expected answer count}: field 1 is the field starWithQuestion
        // gives the question, so one answer is listed; field 2 has none, so the list should count
        // zero.
        for (int[] fieldCount : new int[][] {{1, 1}, {2, 0}}) {
            tap(answers.findViewById(R.id.tv_save));
            Intent pick = shadowOf(answers).getNextStartedActivity();
            Activity fields = Robolectric.buildActivity(SearchCategorySelectActivity.class, pick).setup().get();
            tap(fields.findViewById(R.id.tv_save));
            RecyclerView chips = fields.findViewById(R.id.m_recycler_view_category);
            // The chip's adapter position is the field's index in MyApp.fieldList plus one, so the
            // first field sits at position 1 rather than 0.
            tap(chips.findViewHolderForAdapterPosition(MyApp.fieldList.indexOf(UiStyles.findFieldById(fieldCount[0])) + 1).itemView);
            TextView button = fields.findViewById(R.id.tv_search_button);
            tap(button);
            // Robolectric does not pass the picker's result back on its own, so the result Intent
            // set by the field screen is handed to the answers screen as an OK result for the pick
            // request.
            shadowOf(answers).receiveResult(pick, Activity.RESULT_OK, shadowOf(fields).getResultIntent());
            // A hidden list counts as zero, so the empty case passes when the list is gone; the
            // search button must also show the count through the search_result_num string, e.g.
            // "1" for field 1 and "0" for field 2.
            waitFor(() -> (listed.isShown() ? listed.getAdapter().getItemCount() : 0) == fieldCount[1] && button.getText()
                    .toString().equals(fields.getString(R.string.search_result_num, String.valueOf(fieldCount[1]))));
        }
    }

    @Test
    public void viewAQuestion() throws Exception {
        String me = signIn("g3watcher");
        String star = starWithQuestion("g3 question to view");
        TestSession.post("addFollowUrl", "uid", me, "buid", star);
        TestSession.post("addQuestionCommentUrl", "uid", star, "questionId", lastId("questions"), "content", "g3 first comment");
        // The viewer follows the star, so the question reaches the viewer's following feed, where
        // openCard finds it.
        QuestionVideoDetailsActivity page = openCard(QuestionVideoDetailsActivity.class, "g3 question to view");
        // the player fills the question's first screen, the question laid over it
        View player = page.findViewById(R.id.videoView);
        // The video view must be a direct child of the root layout with a real height, and the
        // question's text must be shown within that same root, over the player.
        assertTrue(player.getParent() == page.findViewById(R.id.m_rl_root_view) && player.getHeight() > 0
                && shows((View) player.getParent(), "g3 question to view"));
        tap(page.findViewById(R.id.ll_comment));
        // The comments open in a popup window, not a new activity, so the test takes its content
        // view from the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the one comment, then no more: the list stops loading past its end
        waitFor(() -> popup.findViewById(R.id.loadmore_text) != null && page.getString(R.string.nodata_txt)
                .equals(((TextView) popup.findViewById(R.id.loadmore_text)).getText().toString()));
        // One item of the adapter's count is the load-more footer, so count minus one is the
        // seeded comment alone.
        assertEquals(1, ((RecyclerView) popup.findViewById(R.id.recyclerview_comment)).getAdapter().getItemCount() - 1);
        send(popup.findViewById(R.id.et_comment_txt), "nice question", EditorInfo.IME_ACTION_SEND);
        waitFor(() -> shows(popup.findViewById(R.id.recyclerview_comment), "nice question"));
        // The sent comment must also be stored by the backend, not just shown in the list.
        assertTrue(TestSession.post("findCommentUrl", "questionId", lastId("questions")).toString().contains("nice question"));
    }

    @Test
    public void aLikedCommentKeepsItsCountWhenShownAgain() throws Exception {
        String me = signIn("g3liker");
        String star = starWithQuestion("g3 question with a comment");
        TestSession.post("addFollowUrl", "uid", me, "buid", star);
        TestSession.post("addQuestionCommentUrl", "uid", star, "questionId", lastId("questions"), "content", "g3 comment to like");
        QuestionVideoDetailsActivity page = openCard(QuestionVideoDetailsActivity.class, "g3 question with a comment");
        tap(page.findViewById(R.id.ll_comment));
        RecyclerView comments = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerview_comment);
        waitFor(() -> shows(comments, "g3 comment to like"));
        // Likes the first comment row; the count beside it should become 1.
        tap(comments.getChildAt(0).findViewById(R.id.ll_point));
        assertEquals("1", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_point_count)).getText().toString());
        // the row is bound again, as when it scrolls away and back: it still counts the like
        comments.getAdapter().notifyItemChanged(0);
        comments.measure(0, 0);
        comments.layout(0, 0, 1080, 1920);
        idle();
        assertEquals("1", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_point_count)).getText().toString());
    }

    @Test
    public void closingTheCommentsLightsTheQuestionAgain() throws Exception {
        String me = signIn("g3closer");
        TestSession.post("addFollowUrl", "uid", me, "buid", starWithQuestion("g3 question to close"));
        QuestionVideoDetailsActivity page = openCard(QuestionVideoDetailsActivity.class, "g3 question to close");
        tap(page.findViewById(R.id.ll_comment));
        // Opening the comments dims the page window to alpha 0.68; closing them with the down
        // arrow must bring it back to 1.
        assertEquals(0.68f, page.getWindow().getAttributes().alpha, 0.001f);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_down));
        assertEquals(1f, page.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void watchAnAnswerVideo() throws Exception {
        String me = signIn("g3fan");
        starWithQuestion("g3 answered question");
        String answerer = TestSession.signUp(phone(), "g3answerer");
        // The answerer posts an answer video to the star's question, and its id is read back from
        // the answers table right after.
        TestSession.post("questionActionUrl", "qid", lastId("questions"), "uid", answerer, "type", "3",
                "answervideourl", "answer.mp4", "answervideocoverurl", "answer.jpg");
        String aid = lastId("answers");
        TestSession.post("addFollowUrl", "uid", me, "buid", answerer);
        AnswerVideoDetailsActivity page = openCard(AnswerVideoDetailsActivity.class, "g3 answered question");
        View like = page.findViewById(R.id.iv_like);
        // performClick does nothing on a view with no listener, so the tap waits until the like
        // button has one.
        waitFor(() -> like.hasOnClickListeners());
        tap(like);
        waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.tv_like_count)).getText().toString()));
        // The like must be stored too: the backend reports isLike 1 for this answer and viewer.
        assertEquals(1, TestSession.post("findVideoByIdUrl", "vid", aid, "uid", me)
                .getAsJsonObject("data").get("isLike").getAsInt());
        tap(page.findViewById(R.id.iv_comment));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        send(popup.findViewById(R.id.et_comment_txt), "great answer", EditorInfo.IME_ACTION_SEND);
        waitFor(() -> shows(popup.findViewById(R.id.recyclerview_comment), "great answer"));
        assertTrue(TestSession.post("findCommentListAltUrl", "comment.vid", aid).toString().contains("great answer"));
    }

    @Test
    public void closingTheCommentsLightsTheAnswerAgain() throws Exception {
        String me = signIn("g3answerviewer");
        starWithQuestion("g3 answer to close");
        String answerer = TestSession.signUp(phone(), "g3closeanswerer");
        TestSession.post("questionActionUrl", "qid", lastId("questions"), "uid", answerer, "type", "3",
                "answervideourl", "answer.mp4", "answervideocoverurl", "answer.jpg");
        TestSession.post("addFollowUrl", "uid", me, "buid", answerer);
        AnswerVideoDetailsActivity page = openCard(AnswerVideoDetailsActivity.class, "g3 answer to close");
        tap(page.findViewById(R.id.iv_comment));
        assertEquals(0.68f, page.getWindow().getAttributes().alpha, 0.001f);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_down));
        assertEquals(1f, page.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void masterRankListsTheFieldsAnswerersBestRatedFirst() throws Exception {
        String me = signIn("g3ranker");
        // Each row is {nick, field list, star count}: g3Top is in fields 9 and 2 with 5 stars,
        // g3Next in field 9 with 3, g3Elsewhere in field 10 with 5.
        String[][] masters = {{"g3Next", "9", "3"}, {"g3Top", "9,2", "5"}, {"g3Elsewhere", "10", "5"}};
        for (String[] m : masters) {
            String uid = TestSession.signUp(phone(), m[0]);
            TestSession.post("updateAnswerUrl", "uid", uid, "fieldlist", m[1], "status", "1", "charge", "0");
            TestSession.post("insertStarByAskerUrl", "qId", me, "aId", uid, "starCount", m[2], "remark", "g3");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FindAnswerRankActivity.class)
                .putExtra("gotoType", 1).putExtra("fieldId", 9);
        View page = Robolectric.buildActivity(FindAnswerRankActivity.class, open).setup().get().getWindow().getDecorView();
        // For field 9 the rank lists g3Top first and g3Next second, shown as "1  g3Top" and "2
        // g3Next" with two spaces; g3Elsewhere has as many stars as g3Top but is not in field 9,
        // so it must not appear.
        waitFor(() -> shows(page, "1  g3Top") && shows(page, "2  g3Next"));
        assertFalse(shows(page, "g3Elsewhere"));
    }

    @Test
    public void categoriesListTheUsersOwnFieldsAsInterested() throws Exception {
        String me = signIn("g3curious");
        // Gives the user two question fields, 2 and 5, which the interested list must show as
        // exactly two rows while the full list holds more.
        TestSession.post("updateRegisterStepsUrl", "user.id", me, "user.steps", "3", "user.questionField", "2,5");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CategoryAssortActivity.class).putExtra("goToType", 1);
        CategoryAssortActivity page = Robolectric.buildActivity(CategoryAssortActivity.class, open).setup().get();
        RecyclerView mine = page.findViewById(R.id.intreated_recyclerview);
        RecyclerView all = page.findViewById(R.id.all_recyclerview);
        waitFor(() -> all.getAdapter().getItemCount() > 2 && mine.getAdapter().getItemCount() == 2);
    }

    // ---- helpers ----

    /**
     * Signs in and loads the field list the cards name their field from (nothing at app start
     * loads it yet). The screen is tall because the plain layouts stack every view in one column.
     */
    private static String signIn(String nick) throws Exception {
        // Qualifiers apply to activities built after this call, so signIn runs before any screen
        // is created.
        RuntimeEnvironment.setQualifiers("h1600dp");
        String uid = TestSession.signIn(phone(), nick);
        // The field list is static on MyApp, so it is loaded once and later tests reuse it; the
        // wait returns at once when it is already filled.
        if (MyApp.fieldList.isEmpty()) {
            MyApp.loadFieldData();
        }
        waitFor(() -> !MyApp.fieldList.isEmpty());
        return uid;
    }

    private static String phone() {
        // With seq at 41 the number is 13700030041; past 9999 the padding no longer limits the
        // width, so numbers stay distinct but grow longer.
        return "1370003" + String.format("%04d", ++seq);
    }

    /** A user with a public question, ranked among the suggested people by two followers. */
    private static String starWithQuestion(String content) throws Exception {
        String star = TestSession.signUp(phone(), "g3star");
        // Two new fans follow the star, each with its own phone number.
        for (int i = 0; i < 2; i++) {
            TestSession.post("addFollowUrl", "uid", TestSession.signUp(phone(), "g3fan" + i), "buid", star);
        }
        // Field 1 here is the field the search test's filter expects to hold one answer.
        TestSession.post("insertQuestionAltUrl", "uid", star, "content", content, "fieldId", "1",
                "videourl", "question.mp4", "pictureurl", "question.jpg");
        return star;
    }

    private static String lastId(String table) {
        // Takes the id of the last row, in the order the backend returns them, as a string; an
        // empty table makes get(-1) throw IndexOutOfBoundsException.
        List<Map<String, Object>> rows = TestBackend.get().rows(table);
        return String.valueOf(rows.get(rows.size() - 1).get("id"));
    }

    /** Main -> T1 (rb_find): the following feed's view. */
    private static View openFeed(MainActivity main) throws Exception {
        // The tap makes the main screen add or show its fragments, so the fragment search runs
        // after it.
        tap(main.findViewById(R.id.rb_find));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeVideoFocusFragment) {
                return f.getView();
            }
        }
        // Reached only when no HomeVideoFocusFragment is among the fragments after the tab tap.
        throw new AssertionError("no following feed");
    }

    /** Opens the feed card showing the text (its cover) and starts the screen it opens. */
    private static <T extends Activity> T openCard(Class<T> screen, String text) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = openFeed(main);
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        waitFor(() -> shows(list, text));
        View card = null;
        // The loop does not stop at a match, so when several rows show the text, the last one is
        // used.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                card = list.getChildAt(i);
            }
        }
        tap(card.findViewById(R.id.video_cover));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T page = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return page;
    }

    private static boolean shows(View v, String text) {
        // isShown also needs every ancestor to be visible and the view attached, so text in a
        // hidden section does not count.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return true;
        }
        // Depth first through every child; a match anywhere below returns true at once.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A click as a person makes it: after the app's 500 ms click throttle, then a frame. */
    private static void tap(View v) throws InterruptedException {
        // The sleep is real time past the 500 ms throttle, and the idle before the click runs any
        // pending work first.
        Thread.sleep(510);
        idle();
        v.performClick();
        idle();
    }

    private static void send(EditText input, String text, int action) throws InterruptedException {
        input.setText(text);
        // Same throttle wait as tap, taken after the text is set so the action sees the new text.
        Thread.sleep(510);
        idle();
        input.onEditorAction(action);
        idle();
    }

    /** Runs what is due on the main looper, plus one frame (layout passes wait for it). */
    private static void idle() {
        // Advances the looper clock by 20 ms, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Unlike BooleanSupplier, the check may throw checked exceptions such as those from
     * TestSession.post.
     */
    private interface Check {
        boolean ok() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        // Up to 300 tries: each advances the looper 20 ms and sleeps 50 ms of real time, about 15
        // s of waiting in all for backend work that finishes off the main thread.
        for (int i = 0; i < 300; i++) {
            idle();
            if (check.ok()) {
                return;
            }
            Thread.sleep(50);
        }
        // One last check after the tries, so a late success still passes and a failure reports
        // "timed out".
        assertTrue("timed out", check.ok());
    }
}
