/*
 * Drives the Me tab and the profile screens end to end under Robolectric, against the in-process
 * test backend. Each test signs a user in through TestSession and opens each next screen by
 * building the activity that an earlier screen asked to start. It then taps views and polls either
 * the backend's user row or the on-screen text until the expected value appears. start and shown
 * hold the backend's private state lock while an activity is set up, so network replies land only
 * after the screen is up, as on a phone. idle and waitFor advance the main looper, and waitFor
 * gives up after about 15 seconds without failing. Some tests hold the same lock themselves so
 * that a reply arrives only after the screen has closed or after an event has come in.
 */
package com.smart.mirrorer.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.TestBackend;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.PlaySelfIntroVideoActivity;
import com.smart.mirrorer.activity.home.RecordSelfIntroActivity;
import com.smart.mirrorer.activity.my.MemberActivity;
import com.smart.mirrorer.activity.my.PersonalAnswerSettingActivity;
import com.smart.mirrorer.activity.my.PlusVNewActivity;
import com.smart.mirrorer.activity.other.SelfInfomationTestActivity;
import com.smart.mirrorer.activity.user.EditInfoActivity;
import com.smart.mirrorer.activity.user.EditUserSexAndAgeActivity;
import com.smart.mirrorer.activity.user.EditUserNameActivity;
import com.smart.mirrorer.backend.BackendServer;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.base.other.ClipPictureActivity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.home.HomeCenterFragment;
import com.smart.mirrorer.util.ImagePickerUtil;
import com.smart.mirrorer.util.UiStyles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The Me tab, my homepage and profile, intro video, answerer setup, +V and VIP. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Opens the Me tab and waits until the signed-in nickname arrives from the backend. Then it
     * follows the edit row to the homepage screen and checks that the homepage loads the same
     * nickname.
     */
    @Test
    public void meTabAndMyHomepage() throws Exception {
        TestSession.signIn("13700070029", "Me29");
        MainActivity main = meTab();
        TextView nick = main.findViewById(R.id.tv_nick_name);
        // A network reply fills in the nickname, so the text is polled rather than read once.
        waitFor(() -> "Me29".equals(nick.getText().toString()));
        click(main, R.id.rl_edit);
        SelfInfomationTestActivity self = start(main, SelfInfomationTestActivity.class);
        TextView name = self.findViewById(R.id.m_tv_name);
        waitFor(() -> "Me29".equals(name.getText().toString()));
        assertEquals("Me29", name.getText().toString());
    }

    /**
     * Holds the backend's lock while the activity goes through its whole lifecycle up to
     * destroyed. The profile reply can therefore arrive only after the screen is gone, and the
     * fragment must still store it.
     */
    @Test
    public void meTabClosedBeforeItsProfileArrives() throws Exception {
        TestSession.signIn("13700070039", "Gone39");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class);
        HomeCenterFragment center;
        // BackendServer keeps its lock object in a private field named state. Reflection reads
        // that field so the test can stop the server from answering for a while.
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        // The backend answers only after the screen is gone.
        synchronized (state.get(server())) {
            // setup runs create through resume, so the profile request is sent here, but its
            // answer waits on the held lock.
            center = centerTab(screen.setup().get());
            screen.pause().stop().destroy();
        }
        // The fragment keeps the parsed profile in its private field userInfo, so reading that
        // field shows whether the late reply was stored.
        Field profile = HomeCenterFragment.class.getDeclaredField("userInfo");
        profile.setAccessible(true);
        // readField turns the checked IllegalAccessException into an error, so the lookup fits a
        // BooleanSupplier.
        waitFor(() -> readField(profile, center) != null);
        assertNotNull(profile.get(center));
        assertEquals("Gone39", ((UserInfoBean) profile.get(center)).getNickName());
    }

    /**
     * Within one hold of the lock, both an edit event and a tap on the answerer entry reach the Me
     * tab before its first profile reply. After the lock is released, the reply must still fill in
     * the nickname.
     */
    @Test
    public void meTabUsedBeforeItsProfileArrives() throws Exception {
        TestSession.signIn("13700070040", "Edit40");
        MainActivity main;
        HomeCenterFragment center;
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        // The edit screen's event comes while the profile request is still unanswered.
        synchronized (state.get(server())) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            center = centerTab(main);
            // Only the company is set on this bean, so every other field keeps its default value.
            UserInfoBean edited = new UserInfoBean();
            edited.setCompany("Shop");
            center.onEventMainThread(new EventBusInfo<>(17, edited));
            // and the answerer entry, shown from the start, is tapped
            main.findViewById(R.id.ll_tobe_answer).performClick();
            // idle runs the click's queued work while the lock is still held, so that work happens
            // before any reply.
            idle();
        }
        TextView nick = main.findViewById(R.id.tv_nick_name);
        waitFor(() -> "Edit40".equals(nick.getText().toString()));
        assertEquals("Edit40", nick.getText().toString());
    }

    /**
     * Goes from the homepage to the edit screen and then to the name screen. The name screen's
     * result is handed back to the edit screen by hand, and the saved nickname is checked in the
     * backend's user row.
     */
    @Test
    public void editMyProfile() throws Exception {
        String uid = TestSession.signIn("13700070030", "Old30");
        SelfInfomationTestActivity self = homepage("Old30");
        click(self, R.id.ll_edit);
        EditInfoActivity edit = start(self, EditInfoActivity.class);
        click(edit, R.id.arl_user_name);
        // peek leaves the intent in the queue so that start can still take it. receiveResult later
        // matches the name screen's result to this same intent.
        Intent ask = shadowOf(edit).peekNextStartedActivity();
        EditUserNameActivity nameScreen = start(edit, EditUserNameActivity.class);
        ((EditText) nameScreen.findViewById(R.id.m_et_name)).setText("New30");
        click(nameScreen, R.id.tv_save);
        shadowOf(edit).receiveResult(ask, shadowOf(nameScreen).getResultCode(), shadowOf(nameScreen).getResultIntent());
        // signIn returns the uid as a string, while the backend looks users up by a long, so it is
        // parsed.
        waitFor(() -> "New30".equals(server().user(Long.parseLong(uid)).get("nickName")));
        assertEquals("New30", server().user(Long.parseLong(uid)).get("nickName"));
    }

    /**
     * A JPEG tagged with an EXIF 90-degree rotation comes back from the gallery as a bare file Uri
     * with no type. The app must then open the crop screen on a different path and leave the
     * picked file's bytes untouched.
     */
    @Test
    public void pickingARotatedPhotoWithNoTypeKeepsThePhotoAndOpensTheCrop() throws Exception {
        TestSession.signIn("13955000030", "Pic30");
        SelfInfomationTestActivity self = homepage("Pic30");
        click(self, R.id.ll_edit);
        EditInfoActivity edit = start(self, EditInfoActivity.class);
        click(edit, R.id.arl_head);
        ArrayList<View> choose = new ArrayList<>();
        // The head-image chooser is a dialog, and the gallery option is found in its view tree by
        // the chose_from_photos text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(choose, edit.getString(R.string.chose_from_photos), View.FIND_VIEWS_WITH_TEXT);
        choose.get(0).performClick();
        // idleFor moves the looper clock 600 ms ahead, so tasks posted with a delay after the tap
        // also run, not only tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        File photo = new File(edit.getCacheDir(), "rotated30.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 60×40 bitmap is saved at quality 90. Only the EXIF tag and the file bytes
            // are checked later.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Records the file's bytes after the EXIF write. They are compared at the end to show the
        // app did not rewrite the picked file.
        byte[] taken = Files.readAllBytes(photo.toPath());
        // The gallery hands back a file Uri with no type.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent clip = shadowOf(edit).getNextStartedActivity();
        assertEquals(ClipPictureActivity.class.getName(), clip.getComponent().getClassName());
        // The crop screen must be given a path other than the picked file itself.
        assertNotEquals(photo, new File(clip.getStringExtra("imagePath")));
        assertArrayEquals(taken, Files.readAllBytes(photo.toPath()));
    }

    /**
     * The camera was refused once and the rationale flag is set. Tapping take photo, agreeing to
     * the explanation and granting the permission must start exactly one image-capture intent.
     */
    @Test
    public void grantingTheCameraAtThePromptStartsTheCameraOnce() throws Exception {
        TestSession.signIn("13955000031", "Cam31");
        cameraTurnedDownOnce();
        SelfInfomationTestActivity self = homepage("Cam31");
        click(self, R.id.ll_edit);
        EditInfoActivity edit = start(self, EditInfoActivity.class);
        click(edit, R.id.arl_head);
        ArrayList<View> take = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(take, edit.getString(R.string.take_photo), View.FIND_VIEWS_WITH_TEXT);
        take.get(0).performClick();
        assertEquals(1, camerasStartedWhenGranted(edit));
    }

    /** The user turned the camera down once before (at the first launch), so the app explains why it asks. */
    static void cameraTurnedDownOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera is denied while storage is granted, so the camera is the only permission still to
        // be asked for.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // shouldShowRequestPermissionRationale then returns true for the camera, which is the
        // state after one refusal.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // A media store of Android 7 to 9, which still takes a row for the capture file's path.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return null; }
            // insert returns the given Uri with id 1 appended, so the caller gets a non-null row
            // Uri. query returns no cursor, and the remaining calls change nothing.
            @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** After the camera was chosen: the user agrees to the explanation and allows the camera at the system prompt. */
    static int camerasStartedWhenGranted(Activity screen) {
        // The 600 ms advance lets the explanation dialog, which is posted after the camera tap,
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // BUTTON_POSITIVE is the agree button of the latest AlertDialog, which is the explanation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // The activity's callback is called directly. A fresh int array is all zeros, which equals
        // PERMISSION_GRANTED for each requested permission.
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        idle();
        int cameras = 0;
        // Drains every started intent and counts only the image-capture ones. If a capture started
        // once from the dialog and once from the grant, the result would be 2 and the test would
        // fail.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            cameras += MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) ? 1 : 0;
        }
        return cameras;
    }

    /**
     * Records with two taps on the same button about one second apart, then confirms. It checks
     * that the user's introductionVideo names a stored file, and that the player's playUrl
     * downloads exactly those bytes.
     */
    @Test
    public void recordSelfIntroVideo() throws Exception {
        String uid = TestSession.signIn("13700070031", "Intro31");
        SelfInfomationTestActivity self = homepage("Intro31");
        click(self, R.id.ll_video_intro);
        RecordSelfIntroActivity rec = start(self, RecordSelfIntroActivity.class);
        click(rec, R.id.live_start_progress);
        // This pause is real wall-clock time between the start tap and the stop tap, not looper
        // time.
        Thread.sleep(1000);
        click(rec, R.id.live_start_progress);
        // After the second tap, the end-of-recording panel must be showing.
        assertEquals(View.VISIBLE, rec.findViewById(R.id.ll_record_end_setting).getVisibility());
        click(rec, R.id.iv_confirm);
        // the user's intro video is the clip the recorder wrote, uploaded
        waitFor(() -> server().file(String.valueOf(server().user(Long.parseLong(uid)).get("introductionVideo"))) != null);
        String video = String.valueOf(server().user(Long.parseLong(uid)).get("introductionVideo"));
        assertNotNull(server().file(video));
        waitFor(rec::isFinishing); // the upload reply finishes the recorder after the file lands
        assertTrue(rec.isFinishing());
        // the homepage now plays the uploaded clip from where the backend serves it
        SelfInfomationTestActivity again = homepage("Intro31");
        click(again, R.id.ll_video_intro);
        // The player's playUrl extra is opened as a real URL stream, and its bytes are compared
        // with the stored file.
        try (InputStream in = new URL(start(again, PlaySelfIntroVideoActivity.class).getIntent().getStringExtra("playUrl")).openStream()) {
            assertArrayEquals(server().file(video), in.readAllBytes());
        }
    }

    /**
     * First stores a company and position, which the Me tab shows as position·company (Dev·Shop
     * here). Then it picks the first three fields, enters a price and saves, and checks
     * answerField and isAnswer on the backend.
     */
    @Test
    public void setUpAsAnswerer() throws Exception {
        String uid = TestSession.signIn("13700070032", "Ans32");
        TestSession.post("updateCompanyInfoUrl", "uid", uid, "position", "Dev", "company", "Shop");
        MyApp.loadFieldData(); // as the first-run language screen does
        MainActivity main = meTab();
        TextView company = main.findViewById(R.id.tv_company_and_position);
        // Both the company line and the loaded field list must be ready before the answerer entry
        // is tapped.
        waitFor(() -> "Dev·Shop".equals(company.getText().toString()) && !MyApp.fieldList.isEmpty());
        click(main, R.id.ll_tobe_answer);
        PersonalAnswerSettingActivity setting = start(main, PersonalAnswerSettingActivity.class);
        // The ids the screen lists now (a start-up load still in flight may refill MyApp.fieldList later).
        String ids = MyApp.fieldList.get(0).getFieldId() + "," + MyApp.fieldList.get(1).getFieldId() + ","
                + MyApp.fieldList.get(2).getFieldId();
        RecyclerView fields = setting.findViewById(R.id.m_recycler_view);
        // Taps the field button in each of the first three rows. idle runs each tap's posted work
        // before the next tap.
        for (int i = 0; i < 3; i++) {
            fields.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_field).performClick();
            idle();
        }
        ((EditText) setting.findViewById(R.id.et_price)).setText("0.5");
        click(setting, R.id.tv_save);
        // server().user() is a copy: read it afresh until the save has landed.
        waitFor(() -> "1".equals(String.valueOf(server().user(Long.parseLong(uid)).get("isAnswer"))));
        Map<String, Object> me = server().user(Long.parseLong(uid));
        // answerField holds the ids joined by commas in list order; for example, ids 3, 4 and 5
        // would give "3,4,5".
        assertEquals(ids, me.get("answerField"));
        assertEquals("1", String.valueOf(me.get("isAnswer")));
    }

    /**
     * Follows the same path as setUpAsAnswerer but leaves the price box empty. The save must still
     * finish the screen and set isAnswer.
     */
    @Test
    public void answererSetupSavesWithThePriceLeftEmpty() throws Exception {
        String uid = TestSession.signIn("13700070038", "Ans38");
        TestSession.post("updateCompanyInfoUrl", "uid", uid, "position", "Dev", "company", "Shop");
        MyApp.loadFieldData();
        MainActivity main = meTab();
        TextView company = main.findViewById(R.id.tv_company_and_position);
        waitFor(() -> "Dev·Shop".equals(company.getText().toString()) && !MyApp.fieldList.isEmpty());
        click(main, R.id.ll_tobe_answer);
        PersonalAnswerSettingActivity setting = start(main, PersonalAnswerSettingActivity.class);
        RecyclerView fields = setting.findViewById(R.id.m_recycler_view);
        for (int i = 0; i < 3; i++) {
            fields.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_field).performClick();
            idle();
        }
        click(setting, R.id.tv_save);
        waitFor(setting::isFinishing);
        assertTrue(setting.isFinishing());
        assertEquals("1", String.valueOf(server().user(Long.parseLong(uid)).get("isAnswer")));
    }

    /**
     * Writes a JPEG card photo, starts the crop through ImagePickerUtil.startClipPicture, finishes
     * the crop and saves. The backend's card value must then begin with the uid followed by
     * _card_.
     */
    @Test
    public void identityVerification() throws Exception {
        String uid = TestSession.signIn("13700070033", "Vee33");
        MainActivity main = meTab();
        TextView nick = main.findViewById(R.id.tv_nick_name);
        waitFor(() -> "Vee33".equals(nick.getText().toString()));
        click(main, R.id.ll_plus_v);
        PlusVNewActivity plusV = start(main, PlusVNewActivity.class);
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card33.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop screen's save goes through a ParcelFileDescriptor the JVM here cannot close: hand it a plain stream.
        File cropped = new File(card.getParent(), "card33_crop.jpg");
        // registerOutputStream makes the shadow content resolver return this stream when the crop
        // file's Uri is opened for writing.
        shadowOf(plusV.getContentResolver()).registerOutputStream(Uri.fromFile(cropped), new FileOutputStream(cropped));
        // The gallery is the system's: hand its pick to the crop screen as the picker branch does.
        ImagePickerUtil.startClipPicture(plusV, card.getPath(), 3);
        Intent clip = shadowOf(plusV).peekNextStartedActivity();
        ClipPictureActivity crop = start(plusV, ClipPictureActivity.class);
        click(crop, R.id.btn_finish);
        // The crop screen's result is passed back to PlusVNewActivity by hand, under the intent
        // that started the crop.
        shadowOf(plusV).receiveResult(clip, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        click(plusV, R.id.tv_save);
        // For example, uid 42 needs a card value such as 42_card_ followed by more text.
        waitFor(() -> server().user(Long.parseLong(uid)).get("card").toString().startsWith(uid + "_card_"));
        assertTrue(server().user(Long.parseLong(uid)).get("card").toString().startsWith(uid + "_card_"));
    }

    /**
     * Opens the member screen as a non-member and submits a pay order through the popup. The order
     * is then marked paid on the backend and event 18 is posted, after which the screen must show
     * the member panel with a non-empty date.
     */
    @Test
    public void buyVipMembership() throws Exception {
        String uid = TestSession.signIn("13700070034", "Vip34");
        MainActivity main = meTab();
        click(main, R.id.ll_huiyuan);
        MemberActivity member = start(main, MemberActivity.class);
        waitFor(() -> member.findViewById(R.id.ll_not_member).getVisibility() == View.VISIBLE);
        click(member, R.id.grade_to_pay);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pay_commite).performClick();
        waitFor(() -> !server().unpaidOrders(Long.parseLong(uid)).isEmpty());
        // Creating the order on its own must not switch the screen to the member panel.
        assertEquals(View.VISIBLE, member.findViewById(R.id.ll_not_member).getVisibility());
        // Paying happens in WeChat; the test pays the order and sends the pay-finished event its result screen sends.
        assertTrue(server().markPaid(server().unpaidOrders(Long.parseLong(uid)).get(0)));
        BusProvider.getInstance().post(new EventBusInfo<>(18));
        waitFor(() -> member.findViewById(R.id.ll_is_member).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) member.findViewById(R.id.member_date)).getText().length() > 0);
    }

    /** ButterKnife's click debounce is one static flag re-enabled by a post; a post an earlier test left unrun keeps it off. */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setBoolean is given null as its target.
        enabled.setBoolean(null, true);
    }

    /**
     * Single accessor for the test backend, whose user rows, files and orders the assertions read.
     */
    private static BackendServer server() {
        return TestBackend.get();
    }

    /**
     * Builds MainActivity without the lock, taps the Me radio button and asserts that a
     * HomeCenterFragment is added and visible. Unlike centerTab, it returns the activity.
     */
    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.rb_my).performClick();
        idle();
        boolean shown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // OR-ing over all fragments lets any one visible HomeCenterFragment satisfy the check.
            shown |= f instanceof HomeCenterFragment && f.isAdded() && !f.isHidden();
        }
        assertTrue(shown);
        return main;
    }

    /** Opens the Me tab of main and returns its fragment. */
    private static HomeCenterFragment centerTab(MainActivity main) {
        idle();
        main.findViewById(R.id.rb_my).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCenterFragment && f.isAdded() && !f.isHidden()) {
                return (HomeCenterFragment) f;
            }
        }
        // Reached only when no added, visible HomeCenterFragment exists, and it fails the test.
        throw new AssertionError("Me tab not shown");
    }

    private static Object readField(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the homepage under the lock and waits until it shows the given nickname. Callers pass
     * the name they signed in with.
     */
    private static SelfInfomationTestActivity homepage(String nick) throws Exception {
        SelfInfomationTestActivity self = shown(Robolectric.buildActivity(SelfInfomationTestActivity.class));
        TextView name = self.findViewById(R.id.m_tv_name);
        waitFor(() -> nick.equals(name.getText().toString()));
        return self;
    }

    /** Builds the next activity `from` started, of class cls, with the intent it was started with. */
    private static <T extends Activity> T start(Activity from, Class<T> cls) throws Exception {
        Intent next;
        // Drops queued intents for other classes until one for cls appears. If the queue runs out
        // first, next is null and the assertion below fails.
        while ((next = shadowOf(from).getNextStartedActivity()) != null
                && !cls.getName().equals(next.getComponent().getClassName())) {
            // an earlier start (for another screen) is skipped
        }
        assertNotNull(cls.getSimpleName() + " not started", next);
        // The activity is built with the exact intent the earlier screen sent, so its extras reach
        // onCreate.
        T a = shown(Robolectric.buildActivity(cls, next));
        idle();
        return a;
    }

    /**
     * Opens a screen as a phone shows it: on a phone its window is up and laid out (a ViewPager's
     * pages made) before the network answers what onCreate asked, while Robolectric's slow start
     * lets the local backend answer first. The backend (its state lock) waits until the screen is up.
     */
    static <T extends Activity> T shown(ActivityController<T> screen) throws Exception {
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        // The lock is released only when setup returns, after create through visible. Replies that
        // were waiting on the lock are delivered after that.
        synchronized (state.get(server())) {
            return screen.setup().get();
        }
    }

    /**
     * Every click drains the main looper, so its posted work runs before the next step.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs only tasks already due on the main looper and does not move its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks up to 300 times, 50 ms apart, for about 15 seconds of wall time, idling the looper
     * between checks. On timeout it returns without failing, so each caller asserts afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * For a fresh user, the edit screen shows an empty sex, and both radio buttons on the
     * sex-and-age screen must be enabled.
     */
    @Test
    public void newUserPicksTheirSex() throws Exception {
        TestSession.signIn("13700070036", "Sex36");
        SelfInfomationTestActivity self = homepage("Sex36");
        click(self, R.id.ll_edit);
        EditInfoActivity edit = start(self, EditInfoActivity.class);
        assertEquals("", ((TextView) edit.findViewById(R.id.tv_user_sex)).getText().toString());
        click(edit, R.id.arl_user_sex_age);
        EditUserSexAndAgeActivity sex = start(edit, EditUserSexAndAgeActivity.class);
        assertTrue(sex.findViewById(R.id.rb_male).isEnabled() && sex.findViewById(R.id.rb_female).isEnabled());
    }

    /**
     * With fields 2, 5 and 7 saved, the setting screen must colour exactly those three buttons
     * white, in list order.
     */
    @Test
    public void answererSeesTheirOwnFieldsChosen() throws Exception {
        RecyclerView fields = answerSettingOf(TestSession.signIn("13700070037", "Ans37"))
                .findViewById(R.id.m_recycler_view);
        // The expected text joins the three field names with commas, in the same format that
        // chosen builds.
        String mine = UiStyles.findFieldById(2).getField() + "," + UiStyles.findFieldById(5).getField() + ","
                + UiStyles.findFieldById(7).getField();
        waitFor(() -> mine.equals(chosen(fields)));
        assertEquals(mine, chosen(fields));
    }

    /**
     * Waits until three fields show as chosen, then enters 0.3 and saves. The charge stored in the
     * user row must read back as 0.3.
     */
    @Test
    public void answererSavesTheEnteredPrice() throws Exception {
        String uid = TestSession.signIn("13700070041", "Ans41");
        PersonalAnswerSettingActivity setting = answerSettingOf(uid);
        RecyclerView fields = setting.findViewById(R.id.m_recycler_view);
        waitFor(() -> chosen(fields).split(",").length == 3);
        ((EditText) setting.findViewById(R.id.et_price)).setText("0.3");
        click(setting, R.id.tv_save);
        waitFor(setting::isFinishing);
        assertEquals("0.3", String.valueOf(server().user(Long.parseLong(uid)).get("charge")));
    }

    /** An answerer in fields 2, 5 and 7 opens their answer setting from the Me tab. */
    private PersonalAnswerSettingActivity answerSettingOf(String uid) throws Exception {
        TestSession.post("updateCompanyInfoUrl", "uid", uid, "position", "Dev", "company", "Shop");
        // Stores fields 2,5,7 with status 1 and charge 0 on the backend before any screen opens.
        TestSession.post("updateAnswerUrl", "uid", uid, "fieldlist", "2,5,7", "status", "1", "charge", "0");
        MyApp.loadFieldData();
        MainActivity main = meTab();
        TextView company = main.findViewById(R.id.tv_company_and_position);
        waitFor(() -> "Dev·Shop".equals(company.getText().toString()) && !MyApp.fieldList.isEmpty());
        click(main, R.id.ll_tobe_answer);
        return start(main, PersonalAnswerSettingActivity.class);
    }

    /** The field buttons shown as chosen (white text), in list order. */
    private static String chosen(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Only rows that are laid out as children are checked, not every adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView b = list.getChildAt(i).findViewById(R.id.btn_field);
            if (b.getCurrentTextColor() == Color.WHITE) {
                // A comma goes only between names, so two white buttons A and B give "A,B".
                out.append(out.length() == 0 ? "" : ",").append(b.getText());
            }
        }
        return out.toString();
    }
}
