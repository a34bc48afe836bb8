/*
 * Holds three Robolectric tests. The first inflates every layout id found by reflection on
 * R.layout and gathers failures, so one assertion names them all. The second signs a user in,
 * opens the equity page and its percentage sheet, and checks what the percentage field accepts
 * from keys and from pasted text. The third checks that the category chooser marks the chosen row
 * and returns another row's field, and that the ask screen's record button is laid out.
 */
package com.smart.mirrorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.smart.mirrorer.activity.other.AskActivity;
import com.smart.mirrorer.activity.other.ChoiseCategoryActivity;
import com.smart.mirrorer.activity.other.EnquityDetailsUserActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.fragment.dialog.ARewardBottomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates, custom views included, under the app's theme; fields take the keys their layout allows. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // The wrapper supplies AppTheme, so theme attributes used by the layouts can resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            try {
                // Attaching to a fresh FrameLayout makes the inflater read each root's layout
                // params as a real parent would.
                inflater.inflate(f.getInt(null), new FrameLayout(context), true);
            } catch (RuntimeException e) {
                failed.add(f.getName() + ": " + e);
            }
        }
        // The failures joined by newlines form the assertion message, so every failing layout
        // shows in the report.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    @Test
    public void sharePercentageRefusesAFractionAndALongNumber() throws Exception {
        String uid = TestSession.signIn("13700090001", "layoutbuyer");
        EnquityDetailsUserActivity equity = Robolectric.buildActivity(EnquityDetailsUserActivity.class,
                new Intent().putExtra("vid", "1")).setup().get();
        // as the equity page opens it for a listed 50% at 100
        ARewardBottomDialogFragment.newInstance(0, "1", 0.5, 100, uid).show(equity.getSupportFragmentManager(), "buyStockPercentFragment");
        shadowOf(Looper.getMainLooper()).idle();
        EditText percent = ((DialogFragment) equity.getSupportFragmentManager().findFragmentByTag("buyStockPercentFragment"))
                .getDialog().findViewById(R.id.et_percent_txt);
        percent.requestFocus();
        // typed as keys, so the field's key listener decides; the sheet reads the field with Integer.parseInt
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            percent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            percent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // The period is refused, so the keys 1, period and 5 leave 15 rather than 1.5.
        assertEquals("15", percent.getText().toString());
        // a pasted long number is cut to a percentage's three digits before the watcher parses it; then capped at the 50% listed
        percent.setText("99999999999");
        assertEquals("50", percent.getText().toString());
    }

    @Test
    public void fieldRowAndHoldToSpeakCanBeTapped() throws Exception {
        TestSession.signIn("13700090002", "layoutchooser");
        ChoiseCategoryActivity chooser = Robolectric.buildActivity(ChoiseCategoryActivity.class,
                new Intent().putExtra("fieldId", 0)).setup().visible().get();
        RecyclerView rows = chooser.findViewById(R.id.recyclerview);
        // Polls at most 200 times at 50 ms each, about ten seconds, running the main looper and
        // sleeping so background loading can finish, until at least two rows are shown.
        for (int i = 0; i < 200 && rows.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // the chosen field ("all") is marked; a tap on another row returns that row's field
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_right).getVisibility());
        // performClick returns true only when a click listener is set, so this also proves the row
        // is tappable.
        assertTrue(rows.getChildAt(1).performClick());
        // 0 is the default for a missing extra, so a positive value means a field id came back.
        assertTrue(shadowOf(chooser).getResultIntent().getIntExtra("category", 0) > 0);
        MsgInfo target = new MsgInfo();
        target.setAccount("0");
        View record = Robolectric.buildActivity(AskActivity.class, new Intent().putExtra("to_ask_some_body_info", target))
                .setup().visible().get().findViewById(R.id.iv_record);
        // A positive width and height show the record button was laid out on the shown screen.
        assertTrue(record.getWidth() > 0 && record.getHeight() > 0);
    }
}
