/*
 * Tests the helpers the app's lists rely on: reply parsing through SimpleCallback against the test
 * server and against a local server that answers 500, TaskExecutor task removal, converting a
 * daily row into video and hot items, relative time labels, pinyin name ordering, Base64Codec
 * checked against the JDK codec, and the prefs list cache. Tests that wait on network replies poll
 * through awaitReplies, which also runs the Robolectric main looper so that callbacks posted there
 * can fire.
 */
package com.smart.mirrorer.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.api2.ItemConverter;
import com.smart.mirrorer.bean.conversation.RecommedDailyDataBean;
import com.smart.mirrorer.bean.tongxunlu.ContactBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.executor.TaskExecutor;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the lists rest on: how replies are parsed, how times are labelled and how names are sorted. */
@RunWith(RobolectricTestRunner.class)
public class NetAndUtilRulesTest {

    @Test
    public void simpleCallbackParsesRepliesIntoResultData2() throws Exception {
        // The nickname given at sign-up is the one the parsed reply is later expected to carry.
        String uid = TestSession.signUp("13700039001", "g3rules");
        List<Object> got = new ArrayList<>();
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // Only a successful reply passes its object here, so the cast rests on the
                // callback having parsed the body into ResultData2 of UserInfoBean; both outcomes
                // land in the same list, success or exception, in arrival order.
                handleResult((ResultData2<UserInfoBean>) response, id);
            }

            public void handleResult(ResultData2<UserInfoBean> result, int id) {
                got.add(result);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                got.add(e);
            }
        };
        AppActions.fetchUserInfo(uid, uid, callback);
        awaitReplies(got, 1);
        ResultData2<UserInfoBean> ok = (ResultData2<UserInfoBean>) got.get(0);
        assertEquals(1, ok.getStatus());
        assertEquals("g3rules", ok.getData().getNickName());

        // Port 0 lets the system pick a free port; the handler answers 500 with length -1, meaning
        // no body, so the callback must report an error rather than a parsed result.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        broken.start();
        try {
            OkHttpUtils.post().url("http://127.0.0.1:" + broken.getAddress().getPort() + "/app/findAllUsersUrl")
                    .addParams("uid", uid).build().execute(callback);
            awaitReplies(got, 2);
        } finally {
            // Stopped in finally so the server's port is released even when the wait fails.
            broken.stop(0);
        }
        assertTrue(got.get(1) instanceof Exception);
    }

    @Test
    public void aRemovedTaskDoesNotRun() throws Exception {
        // One worker thread: while the first task blocks on the latch, the second can only sit in
        // the queue.
        TaskExecutor executor = new TaskExecutor(1, 1, 60);
        CountDownLatch busy = new CountDownLatch(1);
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        Runnable dropped = () -> ran.add("dropped");
        Future<?> first = executor.submit(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ran.add("first");
        });
        Future<?> waiting = executor.submit(dropped);
        // Removal happens before the latch opens, so the dropped task is still queued, not
        // running.
        executor.removeTask(dropped);
        busy.countDown();
        first.get(5, TimeUnit.SECONDS);
        // Waiting on one more task through the single worker gives it time to reach anything still
        // queued; only "first" and "last" may have run, and the dropped task's future must show it
        // was cancelled.
        executor.submit(() -> ran.add("last")).get(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("first", "last"), ran);
        assertTrue(waiting.isCancelled());
    }

    @Test
    public void aDailyRowKeepsItsDateNotACallTime() {
        RecommedDailyDataBean.RowsBean daily = new RecommedDailyDataBean.RowsBean();
        // Creation time in milliseconds; both converters must copy it into datetime unchanged and
        // leave calltime at 0.
        daily.setCreatedate(1500000000000L);
        VideoListItemBean.RowsBean video = ItemConverter.dailyToVideoItem(daily);
        assertEquals(0, video.getCalltime());
        assertEquals(1500000000000L, video.getDatetime());
        assertEquals(1500000000000L, ItemConverter.dailyToHotItem(daily).getDatetime());
    }

    @Test
    public void listsLabelTimesRelativeToNow() {
        long now = System.currentTimeMillis();
        long minute = 60_000L;
        // Matched as a pattern because time passes between reading now and the call, so a
        // 30-second gap may be labelled as 30 to 39 seconds.
        assertTrue(DateUtil.formatRelativeTime(now - 30_000L, "MM/dd").matches("3\\d秒前"));
        assertEquals("5分钟前", DateUtil.formatRelativeTime(now - 5 * minute, "MM/dd"));
        assertEquals("3小时前", DateUtil.formatRelativeTime(now - 180 * minute, "MM/dd"));
        assertEquals("2天前", DateUtil.formatRelativeTime(now - 2 * 1440 * minute, "MM/dd"));
        // Thirty days back lies past the day range, so the label must fall back to the given date
        // pattern, which the expected value builds with the same pattern.
        long old = now - 30 * 1440 * minute;
        assertEquals(new SimpleDateFormat("MM/dd").format(new Date(old)), DateUtil.formatRelativeTime(old, "MM/dd"));
    }

    @Test
    public void namesSortByPinyin() {
        List<String> names = new ArrayList<>(Arrays.asList("张三", "王五", "李四", "陈六", "李"));
        Collections.sort(names, new PinyinComparator());
        // Chinese names order by the pinyin of their first characters, and a name that is a prefix
        // of another sorts before it.
        assertEquals(Arrays.asList("陈六", "李", "李四", "王五", "张三"), names);

        List<ContactBean> contacts = new ArrayList<>();
        for (String name : new String[]{"王五", "Bob", "陈六", "anna"}) {
            ContactBean c = new ContactBean();
            c.setName(name);
            contacts.add(c);
        }
        Collections.sort(contacts, new PinyinComparator2());
        List<String> sorted = new ArrayList<>();
        for (ContactBean c : contacts) {
            sorted.add(c.getName());
        }
        // Latin names compare without regard to case and come before names in Chinese characters.
        assertEquals(Arrays.asList("anna", "Bob", "陈六", "王五"), sorted);
    }

    @Test
    public void base64DecodesStringsWithAndWithoutPadding() {
        // Inputs without padding, with one '=' and with two '=' must decode the same as the JDK
        // decoder.
        for (String s : new String[]{"TWFu", "TWFuTWE=", "TWFuTQ==", "TWFuTWFu"}) {
            assertArrayEquals(s, Base64.getDecoder().decode(s), Base64Codec.decode(s));
        }
        for (int n = 0; n <= 7; n++) {
            byte[] data = new byte[n];
            for (int i = 0; i < n; i++) {
                // For lengths 0 to 7, every padding case comes up; the formula gives negative
                // bytes as well, for example -40 at index 0.
                data[i] = (byte) (i * 97 - 40);
            }
            assertEquals(Base64.getEncoder().encodeToString(data), Base64Codec.encode(data));
            assertArrayEquals(data, Base64Codec.decode(Base64Codec.encode(data)));
        }
    }

    @Test
    public void listCacheLoadsSavedBeansAsTheirType() {
        PrefsListCache cache = MyApp.getUserManagerFrom(RuntimeEnvironment.getApplication()).dataCache;
        List<ContactBean> saved = new ArrayList<>();
        for (String name : new String[]{"王五", "Bob"}) {
            ContactBean c = new ContactBean();
            c.setName(name);
            // The suffix is the list size when each bean is made, so the second contact gets
            // mobile 13700039001.
            c.setMobile("1370003900" + saved.size());
            saved.add(c);
        }
        cache.saveList("contacts", saved);
        List<ContactBean> loaded = cache.loadList("contacts", ContactBean.class);
        // The loaded list must keep the saved order and come back as ContactBean objects.
        assertEquals(2, loaded.size());
        assertEquals("王五", loaded.get(0).getName());
        assertEquals("13700039001", loaded.get(1).getMobile());
    }

    private static void awaitReplies(List<Object> got, int n) throws InterruptedException {
        // Up to 300 rounds of 50 ms, about 15 seconds; each round runs the due main-looper tasks
        // so that replies posted to the main thread get delivered.
        for (int i = 0; i < 300 && got.size() < n; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The count must be exact, so a reply reported twice fails the test as well.
        assertEquals(n, got.size());
    }
}
