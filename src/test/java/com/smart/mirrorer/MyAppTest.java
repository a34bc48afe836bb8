/*
 * Runs as one test. It first checks that the Robolectric application is MyApp and that its
 * greenDAO session can insert and count a phrase. Then, after a signed-in MainActivity starts, it
 * posts event code 1005 on the bus and expects the message tab checked and a
 * HomeConversationFragment as the shown fragment.
 */
package com.smart.mirrorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.home.HomeConversationFragment;
import com.smart.mirrorer.greendao.entry.changyongyu.ChangYongYuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyApp starts under the manifest with its database session and bus; a screen gets an event from the bus. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void appStartsWithDatabaseAndBusAndScreensReceiveEvents() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MyApp app = MyApp.getInstance();
        ChangYongYuInfo phrase = new ChangYongYuInfo();
        phrase.setContent("hello");
        app.getDaoSession().getChangYongYuInfoDao().insert(phrase);
        // The count of 1 relies on the phrases table being empty when the test starts.
        assertEquals(1, app.getDaoSession().getChangYongYuInfoDao().count());

        TestSession.signIn("13900000001", "core");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BusProvider.getInstance().post(new EventBusInfo<>(1005));
        // Idling again lets the bus delivery and any UI work it posts run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_msg)).isChecked());
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last fragment in the list that is added and not hidden, so when several
            // match, the last one wins.
            if (f.isAdded() && !f.isHidden()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof HomeConversationFragment);
    }
}
