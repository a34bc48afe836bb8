/*
 * Shows the "find" screen, a two-tab page with a question list and an answer list. Each tab is a
 * fragment inside a NoScrollViewPager. A CommonTabLayout drives the pager: selecting a tab moves
 * the pager to the same index without animation. The header buttons close the screen, open search
 * for a result, or open FriendActivity. Fragment order, title order and tab index must match,
 * because all three are linked only by position.
 */
package com.smart.mirrorer.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.look.FriendActivity;
import com.smart.mirrorer.activity.look.SearchTypeActivity;
import com.smart.mirrorer.adapter.list.TabPagerAdapterWithIds;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.fragment.find.HomeNewFindAnswerFragment;
import com.smart.mirrorer.fragment.find.HomeNewFindQuestionFragment;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页：问题与回答两个标签
 */

public class FindActivity extends BaseActivity {
    /**
     * Declared but never assigned here; ButterKnife.bind's return value is discarded in onCreate.
     */
    Unbinder unbinder;
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.iv_addfriend)
    ImageView ivAddfriend;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.bottom_line)
    View bottomLine;
    private TabPagerAdapterWithIds pagerAdapter;
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList;
    private View rootView;
    HomeNewFindQuestionFragment questionFragment;
    HomeNewFindAnswerFragment answerFragment;

    /**
     * The tab loop reads only as many entries as there are titles (two), and each tab uses the
     * same icon for its selected and unselected states.
     */
    int[] tabIcons = {
            R.mipmap.ad_close,
            R.mipmap.ad_close,
            R.mipmap.ad_close,
            R.mipmap.ad_close,
    };
    String[] tabTitles;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.btn_test)
    Button btnTest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through AppUtils and set before ButterKnife.bind, which looks up
        // the bound views in it.
        rootView = AppUtils.inflate(R.layout.activity_find);
        setContentView(rootView);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.find));
        ivAdd.setImageResource(R.mipmap.ren_add);
        ivAdd.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.GONE);
        initTabs();
    }


    private void initTabs() {
        tabTitles = new String[]{getString(R.string.the_question_txt), getString(R.string.the_answer_txt)};
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        answerFragment = HomeNewFindAnswerFragment.newInstance();
        questionFragment = HomeNewFindQuestionFragment.newInstance();

        // Questions go in first and answers second, matching tabTitles, so tab index 0 maps to the
        // question fragment.
        fragmentList.add(questionFragment);
        fragmentList.add(answerFragment);

        pagerAdapter = new TabPagerAdapterWithIds(fragmentManager, fragmentList, tabTitles);
        viewPage.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is
        // showing.
        viewPage.setOffscreenPageLimit(1);

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                // false switches pages without the sliding animation, so the pager follows the tab
                // strip at once.
                viewPage.setCurrentItem(position, false);

            }

            @Override
            public void onTabReselect(int i) {

            }
        });


    }

    @OnClick({R.id.iv_addfriend, R.id.search_ll, R.id.btn_test, R.id.iv_add, R.id.btn_test2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_addfriend:
                this.finish();

                break;
            case R.id.search_ll:
                // Request code 3 identifies the search result when it comes back to this activity.
                startActivityForResult(new Intent(this, SearchTypeActivity.class), 3);
                break;
            case R.id.btn_test:
                break;
            case R.id.iv_add:
                Intent intent = new Intent(this, FriendActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping these references after destruction releases the inflated view tree and the
        // fragments held in fields.
        rootView = null;
        answerFragment = null;
        questionFragment = null;
    }
}
