package com.smart.mirrorer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.smart.mirrorer.activity.other.EnquityDetailsUserActivity;
import com.smart.mirrorer.fragment.dialog.ARewardBottomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates, custom views included, under the app's theme; fields take the keys their layout allows. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            try {
                inflater.inflate(f.getInt(null), new FrameLayout(context), true);
            } catch (RuntimeException e) {
                failed.add(f.getName() + ": " + e);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    @Test
    public void sharePercentageRefusesAFraction() throws Exception {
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
        assertEquals("15", percent.getText().toString());
    }
}
