package com.smart.mirrorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules of the library stand-ins (stubs/) that the job screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StandInRulesTest {

    @Test
    public void quickAdapterPlacesHeaderAndItemsAndAsksForTheNextPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicked = new ArrayList<>();
        int[] loads = {0};
        BaseQuickAdapter<String> adapter = new BaseQuickAdapter<String>(android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b", "c"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        adapter.addHeaderView(new View(activity));
        adapter.openLoadMore(3, true);
        adapter.setOnLoadMoreListener(() -> loads[0]++);
        adapter.setOnRecyclerViewItemClickListener((v, position) -> clicked.add(position));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        assertEquals(5, adapter.getItemCount());
        assertEquals("b", ((TextView) list.getChildAt(2)).getText().toString());
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(1), clicked);
        assertEquals(1, loads[0]);
        adapter.notifyDataChangedAfterLoadMore(Arrays.asList("d"), false);
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void okHttpUtilsPostsTheFormAndHandsTheReplyToTheMainThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            byte[] body = ("got " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String[] reply = {null};
        boolean[] onMain = {false};
        try {
            OkHttpUtils.post().url("http://127.0.0.1:" + server.getAddress().getPort() + "/echo")
                    .addParams("uid", "7").build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            reply[0] = "error " + e;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                            reply[0] = response;
                        }
                    });
            for (int i = 0; i < 100 && reply[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertEquals("got uid=7", reply[0]);
        assertTrue(onMain[0]);
    }

    @Test
    public void refreshLayoutCallsItsListenersAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(r -> calls.add("refresh"));
        layout.setOnLoadmoreListener(r -> calls.add("more"));

        assertTrue(layout.autoRefresh());
        assertFalse(layout.autoLoadmore());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("refresh"), calls);
        layout.finishRefresh(true);
        assertFalse(layout.isRefreshing());
        assertTrue(layout.autoLoadmore());
        assertEquals(Arrays.asList("refresh", "more"), calls);
        layout.finishLoadmore(true);
        assertFalse(layout.isLoading());
    }
}
