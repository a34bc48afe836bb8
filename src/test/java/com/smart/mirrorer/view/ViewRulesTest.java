/*
 * Robolectric tests of view behaviour that screens rely on: the messages tab showing the signed-in
 * user's stored conversations newest first, rating bars reacting to a touch, KeyboardHelper
 * reporting show and hide as the root view's height changes, KeyboardUtil focusing a field again
 * after hiding it, and the header row of the find page grid. Tests that need a bare screen share
 * fieldOnScreen, and KeyboardHelper's callbacks arrive from another thread, so awaitCalls polls a
 * synchronized list for them. The measure and layout calls give lists a fixed 320 by 400 size so
 * that view holders exist to inspect.
 */
package com.smart.mirrorer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.fragment.find.FindAskFragment;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;
import com.smart.mirrorer.greendao.gen.ConversationInfoDao;
import com.smart.mirrorer.util.KeyboardHelper;
import com.smart.mirrorer.util.KeyboardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Rules views carry that jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    @Test
    public void messagesTabListsMyStoredConversationsNewestFirst() throws Exception {
        String uid = TestSession.signIn("13700070101", "Msg");
        ConversationInfoDao dao = MyApp.getInstance().getDaoSession().getConversationInfoDao();
        // Two conversations belong to the signed-in user, with times 1000 and 2000; the third,
        // stored under another owner, must not show up in the list.
        dao.insert(new ConversationInfo("1", uid, 0, "a", "older", 1000L, "7", "7", uid, 0L, 0));
        dao.insert(new ConversationInfo("2", uid, 0, "b", "newer", 2000L, "8", "8", uid, 0L, 2));
        dao.insert(new ConversationInfo("3", "999999", 0, "c", "not mine", 3000L, "9", "9", "999999", 0L, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Event 1005 is posted after the screen is set up, and main-looper tasks due within 50 ms
        // are run before the adapter is read.
        BusProvider.getInstance().post(new EventBusInfo<>(1005));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = main.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // the default small test screen leaves the list no height below the fixed rows: give it some
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The row with time 2000 comes first; its last constructor argument, 2, is the count the
        // row shows.
        assertEquals("newer", ((TextView) first.findViewById(R.id.m_tv_content)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.m_tv_msg_count)).getText().toString());
    }

    @Test
    public void ratingBarReportsTouchedStarAndReadOnlyBarKeepsItsScore() {
        List<Integer> reported = new ArrayList<>();
        AppraiseRatingBar bar = new AppraiseRatingBar(RuntimeEnvironment.getApplication());
        bar.setOnRatingChangeListener(reported::add);
        AutoAppraiseRatingBar shown = new AutoAppraiseRatingBar(RuntimeEnvironment.getApplication());
        shown.setOnRatingChangeListener(reported::add);
        // The read-only bar is given a score of 3 in advance, so the touch must leave both that
        // score and the listener untouched.
        shown.setCountSelected(3);
        for (View v : new View[]{bar, shown}) {
            v.layout(0, 0, 500, 100);
            long t = SystemClock.uptimeMillis();
            // A lift at x 350 on a 500-wide bar is expected to select star 4 on the touchable bar.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 350, 50, 0));
        }
        assertEquals(4, bar.getCountSelected());
        assertEquals(3, shown.getCountSelected());
        // Only the touchable bar reports, once, with the star it selected.
        assertEquals(List.of(4), reported);
    }

    @Test
    public void keyboardHelperReportsShowWhenTheKeyboardOpensAndHideWhenItCloses() throws Exception {
        EditText edit = fieldOnScreen();
        Activity activity = (Activity) edit.getContext();
        FrameLayout root = (FrameLayout) edit.getParent();
        KeyboardHelper helper = new KeyboardHelper(root,
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        helper.setListener(new KeyboardHelper.KeyboardCallback() {
            @Override
            public void onShow() {
                calls.add("show");
            }

            @Override
            public void onHide() {
                calls.add("hide");
            }
        });
        try {
            root.requestFocus();
            // Focusing the root first and pausing gives the watcher a settled height to compare
            // against before the field takes focus.
            Thread.sleep(200); // the watcher is waiting by now
            edit.requestFocus();
            int bottom = root.getBottom();
            // the opened keyboard resizes the window, closing it gives the height back
            root.layout(root.getLeft(), root.getTop(), root.getRight(), bottom - 200);
            awaitCalls(calls, 1);
            assertEquals(List.of("show"), calls);
            root.layout(root.getLeft(), root.getTop(), root.getRight(), bottom);
            awaitCalls(calls, 2);
            assertEquals(List.of("show", "hide"), calls);
        } finally {
            // Stopping in finally ends the watching even when an assertion fails, so it does not
            // run on into later tests.
            helper.stopWatching();
        }
    }

    @Test
    public void forceShowKeyboardFocusesAFieldLeftUnfocusableInTouchMode() {
        // Touch mode is set before the screen is built, so the field starts out in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        EditText edit = fieldOnScreen();
        Activity activity = (Activity) edit.getContext();
        // as after a sent comment: the field is hidden away, then tapped again
        KeyboardUtil.forceHideKeyboard(activity, edit);
        KeyboardUtil.forceShowKeyboard(edit);
        assertTrue(edit.isInTouchMode());
        // After being hidden, the field must take focus again while staying in touch mode.
        assertTrue(edit.isFocused());
    }

    /** A text field, alone in a frame, on a started screen. */
    private static EditText fieldOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        EditText edit = new EditText(activity);
        root.addView(edit);
        activity.setContentView(root);
        // Runs the tasks posted while the screen started, so the field is attached and laid out
        // before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    private static void awaitCalls(List<String> calls, int n) throws InterruptedException {
        // At most 100 rounds of 50 ms; the method does not assert, so the caller's assertEquals
        // reports a missed or extra call.
        for (int i = 0; i < 100 && calls.size() < n; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void findPageHeaderRowSpansTheGrid() throws Exception {
        TestSession.signIn("13700070102", "Grid");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView grid = null;
        // The FindAskFragment may be a top-level fragment or a child of one, so both levels are
        // searched.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof FindAskFragment) {
                    grid = c.getView().findViewById(R.id.recyclerview);
                }
            }
            if (f instanceof FindAskFragment) {
                grid = f.getView().findViewById(R.id.recyclerview);
            }
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 400);
        // The item at position 0 must take the full 320-pixel width, meaning it spans all of the
        // grid's columns.
        assertEquals(320, grid.findViewHolderForAdapterPosition(0).itemView.getWidth());
    }
}
