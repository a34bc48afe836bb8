/*
 * Shows a horizontal strip of recommended users above a two-page pager of question and answer
 * lists, and reloads the strip when events arrive on the bus. onAttach stores the host activity,
 * and onCreateView binds the views and builds the list and the pager. Bus events handled in
 * onEventMainThread schedule a delayed message, and the handler answers it by calling loadData.
 * loadData sends the stored location, or "0" for both coordinates when none has arrived, and its
 * callback refills the shared rows list in place before notifying the adapter. The fragment
 * registers with the bus in onCreate and unregisters in onDestroy.
 */
package com.smart.mirrorer.fragment.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.HeadUserAdapter;
import com.smart.mirrorer.adapter.list.TabPagerAdapterWithIds;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.find.FindHeadBean;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.recommend.RecommendAnswerFragment;
import com.smart.mirrorer.fragment.recommend.RecommendAskNewFragment;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TuiJianFragment extends BaseFragment {

    /**
     * Set in onAttach, which runs before onCreateView, so initView can use it for the layout
     * manager and the adapter.
     */
    private BaseActivity activity;

    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;
    @BindView(R.id.m_view_page)
    ViewPager mViewPager;
    /**
     * initView clears this before refilling it, so recreating the view does not append duplicate
     * tabs.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private FragmentManager childFragmentManager;
    private List<Fragment> fragments;
    private RecommendAnswerFragment answerFragment;
    private RecommendAskNewFragment askFragment;
    private TabPagerAdapterWithIds pagerAdapter;
    /**
     * Stays null until an event of type 111 supplies one; until then loadData sends "0" for both
     * coordinates.
     */
    private BDLocation location;

    private HeadUserAdapter listAdapter;
    /**
     * The same list object is handed to HeadUserAdapter in initView; handleFindList clears and
     * refills it rather than assigning a new list.
     */
    private List<FindHeadBean.RowsBean> rows = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    public static TuiJianFragment newInstance() {
        TuiJianFragment fragment = new TuiJianFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = AppUtils.inflateWithParent(R.layout.fragment_tui_jian, container);
        // Binding must come before initView, which dereferences the bound view fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        listAdapter = new HeadUserAdapter(activity, rows);
        recyclerview.setAdapter(listAdapter);

        childFragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();
        answerFragment = RecommendAnswerFragment.newInstance();
        askFragment = RecommendAskNewFragment.newInstance();
        // Fragment order must match titles: index 0 is the ask page under the_question_txt, and
        // index 1 is the answer page.
        fragments.add(askFragment);
        fragments.add(answerFragment);

        String[] titles = {getResources().getString(R.string.the_question_txt), getResources().getString(R.string.the_answer_txt)};
        // Both tabs use the same icon for the selected and unselected states.
        int[] selectIcons = {R.mipmap.ad_close, R.mipmap.ad_close};

        pagerAdapter = new TabPagerAdapterWithIds(childFragmentManager, fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps both child fragments alive whichever page is
        // showing.
        mViewPager.setOffscreenPageLimit(1);
        tabEntities.clear();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectIcons[i], selectIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        // Tabs and pages keep each other in step: a tap jumps the pager without smooth scrolling,
        // and a swipe updates the indicator through onPageSelected below.
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPagerIndicator.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        switch (info.getType()) {
            case 111:
                // location received: remember it and reload the list
                location = (BDLocation) info.getData();
                LogUtil2.info("findrecommendlist", "获取经纬度");
                // Every event queues its own message, and sendEmptyMessageDelayed does not merge
                // them, so two events within one second cause two loads.
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
            case 247:
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
            case 216:
                // Refreshes only the ask page and leaves the user strip as it is.
                askFragment.refresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment; what
     * 1 is the only message it acts on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadData("parent");
                    break;
            }
        }
    };

    public void loadData(String from) {
        LogUtil2.info("topdata", "___" + from);

        String lng;
        String lat;
        if (location == null) {
            lng = "0";
            lat = "0";
        } else {
            lng = location.getLatitude() + "";
            lat = location.getLongitude() + "";
        }
        // The uid comes from mBaseAct in BaseFragment; "1" and "30" are passed through as fixed
        // strings.
        AppActions.fetchFindRecommendList(MyApp.language, mBaseAct.mUid, lng, lat, "1", "30", new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // Unchecked cast: the callback assumes every response is a ResultData2 of
                // FindHeadBean.
                handleFindList((ResultData2<FindHeadBean>) response, id);
            }

            public void handleFindList(ResultData2<FindHeadBean> response, int id) {
                // Rows are replaced only when the status is 1 and at least one row came back; an
                // empty result or any other status leaves the current list on screen.
                if (response.getStatus() == 1) {
                    if (response.getData().getRows().size() > 0) {
                        rows.clear();
                        rows.addAll(response.getData().getRows());
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) context;
    }
}
