/*
 * Drives the app's first-run screens under Robolectric against TestBackend, chaining screens by
 * taking each Intent the previous activity started from its shadow and building the next activity
 * from it. The tests share a small set of helpers. launch and launchToLanguage start the splash,
 * throughGuide pages the intro, and logIn completes the SMS login. waitFor polls while idling the
 * main looper, so that asynchronous backend replies land. SharedPrefsHelper, MyApp's user manager
 * and AppGlobals carry state from step to step within a test, and freshInstall empties the
 * preferences before each one.
 */
package com.smart.mirrorer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.TestBackend;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.activity.home.LanguegeSelectActivity;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.launcher.SplashActivity;
import com.smart.mirrorer.activity.other.GuideActivity;
import com.smart.mirrorer.activity.other.RegisterUserNameActivity;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.goin2app.MobileRegisterActivity;
import com.smart.mirrorer.base.goin2app.NewUserInfoRegisterActivity;
import com.smart.mirrorer.base.goin2app.RegisterChooseCategoryActivity;
import com.smart.mirrorer.base.goin2app.SelectLoginWayActivity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.home.HomeConversationFragment;
import com.smart.mirrorer.fragment.find.HomeFindFragment;
import com.smart.mirrorer.fragment.video.HomeVideoFocusFragment;
import com.smart.mirrorer.service.LocationService;
import com.smart.mirrorer.util.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** First launch, sign in or register, binding the phone, the main shell; and the whole first-run path. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunJobsTest {
    /** ClickThrottle500ms lets a tap through only 500 ms (wall clock) after the previous one. */
    private static final long CLICK_GAP_MS = 600;

    /** A fresh install: SharedPrefsHelper keeps its preferences across tests of one sandbox, so they are emptied. */
    @Before
    public void freshInstall() {
        TestBackend.get();
        SharedPrefsHelper.clear();
        // After the clear, the "language" key reads back its "" default, so MyApp's current
        // language is reset rather than keeping a previous test's choice such as "en".
        MyApp.setCurrentLanguage((String) SharedPrefsHelper.getValue("language", ""));
    }

    @Test
    public void firstLaunch() throws Exception {
        // launchToLanguage grants the splash's permission request and returns the language screen
        // it opened.
        LanguegeSelectActivity language = launchToLanguage();
        click(language, R.id.tv_en);
        // Tapping English must set both the in-memory language and the persisted "language"
        // preference to "en".
        assertEquals("en", MyApp.language);
        assertEquals("en", SharedPrefsHelper.getValue("language", ""));

        // next asserts that the language screen started GuideActivity; throughGuide then pages
        // through it and returns the login choice it opens.
        SelectLoginWayActivity login = throughGuide(next(language, GuideActivity.class));
        // Finishing the intro clears the first-start flag; the true default makes this assertion
        // fail if the key was never written.
        assertFalse((boolean) SharedPrefsHelper.getValue("sp_is_first_start_app", true));
        // With English chosen the login screen's country code is "+1";
        // firstRunPathReachesMessagesTab checks "+86" after Chinese.
        assertEquals("+1", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());

        // once the intro was seen, the splash goes straight to the login choice
        Activity splash = launch();
        // Three simulated seconds let the splash's delayed start fire; the started intent then
        // shows it skipped the language and intro screens.
        idleFor(3);
        assertEquals(SelectLoginWayActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInOrRegister() throws Exception {
        String phone = "13700010002";
        // Marks the intro as already seen, and builds the login screen directly instead of going
        // through splash, language and guide.
        SharedPrefsHelper.putValue("sp_is_first_start_app", false);
        SelectLoginWayActivity login = Robolectric.buildActivity(SelectLoginWayActivity.class).setup().get();
        // This phone has no account yet, so a successful login leads into the registration steps,
        // starting with the user name.
        logIn(login, phone);

        // peekNextStartedActivity leaves the intent in place, so next() can still consume and
        // check it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterUserNameActivity name = next(login, RegisterUserNameActivity.class);
        ((EditText) name.findViewById(R.id.m_et_input_username)).setText("newbie");
        // Idles so the EditText change is processed on the main looper before Save is tapped.
        idle();
        click(name, R.id.tv_save);
        waitFor(() -> shadowOf(name).peekNextStartedActivity() != null);

        RegisterChooseCategoryActivity fields = next(name, RegisterChooseCategoryActivity.class);
        RecyclerView list = fields.findViewById(R.id.m_recycler_view);
        // The category list loads from the backend asynchronously; at least three items must be
        // present because three are picked below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // RecyclerView only creates view holders after measure and layout; without them
        // findViewHolderForAdapterPosition returns null. measure(0, 0) passes UNSPECIFIED specs.
        list.measure(0, 0);
        // A 1080x1920 frame gives the first three rows room to be laid out and bound.
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < 3; i++) {
            // Each field's button is tapped and the looper idled, so each selection is handled
            // before the next tap.
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_field).performClick();
            idle();
        }
        // Commit is tapped only after all three selections have been handled.
        click(fields, R.id.login_commit_btn);
        waitFor(() -> shadowOf(fields).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(fields).getNextStartedActivity().getComponent().getClassName());

        // userByPhone finds the backend row whose "telphone" matches, and fails the test if there
        // is none.
        Map<String, Object> user = userByPhone(phone);
        assertEquals("newbie", user.get("nickName"));
        // questionField is stored as a comma-separated list, so three picks give three parts, e.g.
        // "1,2,3".
        assertEquals(3, String.valueOf(user.get("questionField")).split(",").length);
        // The registration step counter stored on the backend must read 3 once all steps are done.
        assertEquals(3L, ((Number) user.get("steps")).longValue());
        // The signed-in uid kept by the user manager is the backend id in string form.
        assertEquals(String.valueOf(user.get("id")), MyApp.getUserManager().uid.get());

        // a relaunch right after registering signs straight in to Main
        Activity splash = launch();
        idleFor(3);
        SelectLoginWayActivity again = next(splash, SelectLoginWayActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The avatar step of registering: the user turned the camera down at the first launch and allows it now. */
    @Test
    public void registeringAvatarGrantingTheCameraAtThePromptStartsTheCameraOnce() throws Exception {
        // ProfileJobsTest.cameraTurnedDownOnce prepares the camera permission state described
        // above before the screen is built.
        ProfileJobsTest.cameraTurnedDownOnce();
        NewUserInfoRegisterActivity avatar = Robolectric.buildActivity(NewUserInfoRegisterActivity.class).setup().get();
        click(avatar, R.id.m_iv_head_img);
        ArrayList<View> camera = new ArrayList<>();
        // Collects every view in the latest dialog's window whose text contains the camera label;
        // the first match is the option tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(camera, "相机", View.FIND_VIEWS_WITH_TEXT);
        camera.get(0).performClick();
        // camerasStartedWhenGranted grants the camera and counts camera starts; exactly one start
        // is expected.
        assertEquals(1, ProfileJobsTest.camerasStartedWhenGranted(avatar));
    }

    @Test
    public void bindPhone() throws Exception {
        // Creates a third-party account without a phone through addThirdUrl, and reads its id from
        // the reply's data.id.
        String uid = TestSession.post("addThirdUrl", "nickName", "nophone", "wechat", "wx-1370001-3")
                .getAsJsonObject("data").get("id").getAsString();
        // Signs in as that account and clears the new_user_first_login flag before Main is built.
        MyApp.getUserManager().uid.set(uid);
        SharedPrefsHelper.putValue("new_user_first_login", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until Main has loaded this uid's info into AppGlobals, so the take-video tap below
        // sees the account without a phone.
        waitFor(() -> AppGlobals.userInfo != null && uid.equals(String.valueOf(AppGlobals.userInfo.getId())));

        // Lets wall-clock time pass the click gap, since Main's setup in the same run may count as
        // the previous tap.
        Thread.sleep(CLICK_GAP_MS);
        click(main, R.id.btn_take_video);
        // For an account with no phone, the take-video tap opens MobileRegisterActivity; its
        // intent is reused so the screen gets its extras.
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(MobileRegisterActivity.class.getName(), bind.getComponent().getClassName());
        MobileRegisterActivity screen = Robolectric.buildActivity(MobileRegisterActivity.class, bind).setup().get();
        String phone = "13700010003";
        ((EditText) screen.findViewById(R.id.login_phone_edit)).setText(phone);
        idle();
        screen.findViewById(R.id.login_get_check_code_btn).performClick();
        // The backend records the SMS code only after the request arrives asynchronously, so the
        // test polls for it.
        waitFor(() -> TestBackend.get().smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.login_check_code_edit)).setText(TestBackend.get().smsCode(phone));
        screen.findViewById(R.id.tv_save).performClick();
        // The bind screen finishes itself once the backend accepts the phone.
        waitFor(screen::isFinishing);

        // The phone must be saved both on the backend user row and in the local user manager.
        assertEquals(phone, TestBackend.get().user(Long.parseLong(uid)).get("telphone"));
        assertEquals(phone, MyApp.getUserManager().telephone.get());
    }

    @Test
    public void mainShell() throws Exception {
        // These properties give the app version code 2 and a fixed location; the finally block
        // clears them so later tests do not see them.
        System.setProperty("mirrorer.app.versionCode", "2");
        System.setProperty("mirrorer.location.lat", "31.23");
        System.setProperty("mirrorer.location.lng", "121.47");
        try {
            String uid = TestSession.signIn("13700010004", "shell");
            // want_answer_me is the unread count stored in preferences; the badge later shows it
            // as "2".
            SharedPrefsHelper.putValue("want_answer_me", 2);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            // update check: a newer version on the server offers the download
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE) != null);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(update).getTitle().length() > 0 && shadowOf(update).getMessage().length() > 0);
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // The positive button starts an intent whose data is the apk URL under the backend's
            // base URL.
            assertEquals(TestBackend.get().baseUrl() + "/files/app.apk",
                    shadowOf(main).getNextStartedActivity().getDataString());

            // unread badge
            BusProvider.getInstance().post(new EventBusInfo<>(1004));
            idle();
            TextView badge = main.findViewById(R.id.tv_instantConversationRedPoint);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("2", badge.getText().toString());

            // tabs
            assertTrue(shownFragment(main) instanceof HomeFindFragment);
            ((RadioButton) main.findViewById(R.id.rb_find)).performClick();
            idle();
            assertTrue(shownFragment(main) instanceof HomeVideoFocusFragment);

            // location from the started LocationService, uploaded to the profile
            Intent location = shadowOf(main).getNextStartedService();
            assertEquals(LocationService.class.getName(), location.getComponent().getClassName());
            // create() then startCommand with flags 0 and startId 1 runs the service once.
            Robolectric.buildService(LocationService.class, location).create().startCommand(0, 1);
            // The service uploads the location asynchronously; the wait ends when the backend row
            // holds the configured latitude "31.23".
            waitFor(() -> "31.23".equals(TestBackend.get().user(Long.parseLong(uid)).get("locationlat")));
            assertEquals("121.47", TestBackend.get().user(Long.parseLong(uid)).get("locationlng"));
        } finally {
            System.clearProperty("mirrorer.app.versionCode");
            System.clearProperty("mirrorer.location.lat");
            System.clearProperty("mirrorer.location.lng");
        }
    }

    /** Launcher -> permissions -> language -> intro -> phone login -> Main and its Messages tab. */
    @Test
    public void firstRunPathReachesMessagesTab() throws Exception {
        String phone = "13700010011";
        // The account already exists with its register steps at 3, so login goes straight to Main
        // instead of into registration.
        String uid = TestSession.signUp(phone, "returning");
        TestSession.post("updateRegisterStepsUrl", "user.id", uid, "user.steps", "3");

        LanguegeSelectActivity language = launchToLanguage();
        // Choosing Chinese changes the login screen's default country code to "+86".
        click(language, R.id.tv_zh);
        SelectLoginWayActivity login = throughGuide(next(language, GuideActivity.class));
        assertEquals("+86", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
        logIn(login, phone);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A success toast must have been shown before Main starts.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(uid, MyApp.getUserManager().uid.get());

        MainActivity main = next(login, MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.mRadioGroup);
        // Main has four tabs, and the video tab is checked when it opens.
        assertEquals(4, tabs.getChildCount());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_video)).isChecked());
        ((RadioButton) main.findViewById(R.id.rb_msg)).performClick();
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_msg)).isChecked());
        // After the tap, the shown fragment must be the conversation list.
        assertTrue(shownFragment(main) instanceof HomeConversationFragment);
    }

    // ---- helpers ----

    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting these four permissions up front keeps the splash from asking, unlike
        // launchToLanguage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launcher intent must point at SplashActivity; the class is then loaded by
        // name and built with that intent.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** First launch: the user allows the permissions the splash asks for, and one language choice opens after its delay. */
    private static LanguegeSelectActivity launchToLanguage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().pause();
        SplashActivity splash = controller.get();
        // The permission request is recorded as a started activity with this action; consuming it
        // here keeps next() from taking it for the next screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // An int array starts all zeros, and 0 is PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        controller.resume();
        // Two simulated seconds run the splash's delayed start of the language screen.
        idleFor(2);
        assertTrue(splash.isFinishing());
        LanguegeSelectActivity language = next(splash, LanguegeSelectActivity.class);
        // After next() consumes the language intent, nothing else may have been started, so the
        // screen opens only once.
        assertNull(shadowOf(app).getNextStartedActivity());
        return language;
    }

    /** Pages through the intro; the start button shows on the last page and opens the login choice. */
    private static SelectLoginWayActivity throughGuide(GuideActivity guide) {
        ViewPager pager = guide.findViewById(R.id.pager_guide);
        // The intro has four pages; the loop moves through pages 1 to 3 and ends on the last one.
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
            idle();
        }
        View start = guide.findViewById(R.id.bt_guide_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        idle();
        return next(guide, SelectLoginWayActivity.class);
    }

    /** Types the phone, asks for the SMS code, types the code the backend sent and taps login. */
    private static void logIn(SelectLoginWayActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        idle();
        // Sleeps past the click gap in wall-clock time, because idling the looper does not advance
        // the real clock the throttle reads.
        Thread.sleep(CLICK_GAP_MS);
        login.findViewById(R.id.login_get_check_code_btn).performClick();
        // The SMS code appears on the backend only once the request has been processed.
        waitFor(() -> TestBackend.get().smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_check_code_edit)).setText(TestBackend.get().smsCode(phone));
        idle();
        Thread.sleep(CLICK_GAP_MS);
        View commit = login.findViewById(R.id.login_commit_btn);
        // The commit button must be enabled once both the phone and the code are filled in.
        assertTrue(commit.isEnabled());
        commit.performClick();
    }

    private static Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : TestBackend.get().rows("users")) {
            if (phone.equals(u.get("telphone"))) {
                return u;
            }
        }
        // Reaching here means no row had this phone, so the test fails with the number.
        throw new AssertionError("no user " + phone);
    }

    private static Fragment shownFragment(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The loop keeps overwriting the result, so the last added visible fragment wins; the
            // method returns null if none is visible.
            if (f.isAdded() && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent; the activity is built from it, so extras
        // reach the next screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles after each tap, so handlers posted by the click run before the test continues.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times with 50 ms sleeps, about 15 s, idling each time so that posted
        // callbacks run; the final assert fails if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
