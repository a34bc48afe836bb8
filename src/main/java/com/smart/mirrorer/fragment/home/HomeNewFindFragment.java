/*
 * Shows two pages, an answer list fragment and a question list fragment, and switches between them
 * through a tab strip. onCreateView binds the views before initViews builds the pager and tabs.
 * Clicks on the bound views open other screens. A successful return from the search screen posts
 * an EventBus event for other components.
 */
package com.smart.mirrorer.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.FindActivity;
import com.smart.mirrorer.activity.look.FriendActivity;
import com.smart.mirrorer.activity.look.SearchTypeActivity;
import com.smart.mirrorer.adapter.list.TabPagerAdapterWithIds;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.find.HomeNewFindAnswerFragment;
import com.smart.mirrorer.fragment.find.HomeNewFindQuestionFragment;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 发现列表页面
 */
public class HomeNewFindFragment extends BaseFragment {
    /**
     * Holds four icon ids, of which only the first tabTitles.length (two) are read, and the same
     * icon serves as both the selected and the unselected image.
     */
    int[] tabIcons = {R.mipmap.ad_close, R.mipmap.ad_close,
            R.mipmap.ad_close, R.mipmap.ad_close};
    /**
     * Filled in initViews from string resources, and its order must match the fragments list,
     * since the adapter and the tab strip both index by position.
     */
    String[] tabTitles;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;

    private List<Fragment> fragments;
    private TabPagerAdapterWithIds pagerAdapter;
    private FragmentManager childFragmentManager;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.iv_addfriend)
    ImageView ivAddfriend;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.btn_test)
    Button btnTest;
    Unbinder unbinder;
    private BaseActivity activity;

    public static HomeNewFindFragment newInstance() {
        return new HomeNewFindFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new_find, container, false);
        // Binding must happen before initViews, which uses the bound pager and tab strip, and the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        tabTitles = new String[]{getString(R.string.the_answer_txt), getString(R.string.the_question_txt)};

        childFragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(HomeNewFindAnswerFragment.newInstance());
        fragments.add(HomeNewFindQuestionFragment.newInstance());

        pagerAdapter = new TabPagerAdapterWithIds(childFragmentManager, fragments, tabTitles);
        viewPage.setAdapter(pagerAdapter);
        // With two pages, a limit of one keeps the off-screen page alive, so switching tabs does
        // not recreate either list fragment's view.
        viewPage.setOffscreenPageLimit(1);


        // Cleared first because tabEntities is a field that outlives the view, and a rerun of
        // onCreateView would otherwise append duplicate tabs.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //选中操作
                mPagerIndicator.setCurrentTab(position);
                // Passing false jumps without the slide animation; position 0 is answers and 1 is
                // questions, matching the fragments list.
                viewPage.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity, and activity is used below
        // to build intents and read RESULT_OK.
        activity = (BaseActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the binding's unbind, which throws if called a second
        // time on the same Unbinder.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_addfriend, R.id.search_ll, R.id.btn_test, R.id.btn_test2})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, and ids without a case do nothing.
        switch (view.getId()) {
            case R.id.iv_addfriend://加好友
                mBaseAct.processCleanIntent(FriendActivity.class);
                break;
            case R.id.search_ll://搜索
                // Request code 3 is the value that onActivityResult checks for.
                startActivityForResult(new Intent(activity,
                        SearchTypeActivity.class), 3);
                break;
            case R.id.btn_test2:
                startActivity(new Intent(activity, FindActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.verbose("onActivityResult|| requestCode:" + requestCode);
        // Both conditions must hold, request code 3 from the search launch and a RESULT_OK result,
        // and any other combination returns early.
        if (!(requestCode == 3 & resultCode == activity.RESULT_OK)) {
            return;
        }
        // Broadcasts through the default EventBus, and subscribers tell this event apart by the
        // code passed to EventBusInfo.
        EventBus.getDefault().post(new EventBusInfo(129));

    }
}
