/*
 * Shows the praise screen: a title bar with only the title and back button left visible, above two
 * tab pages, one for praised questions and one for praised answers. initViews creates both
 * fragments, hands them to the pager adapter and builds a matching tab entry for each title.
 * Selecting a tab switches the pager to the same index without animation. The back button and the
 * hardware back key both finish the activity.
 */
package com.smart.mirrorer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.list.TabPagerAdapterWithIds;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.fragment.askandanswer.MyAnswerPraisedFragment;
import com.smart.mirrorer.fragment.askandanswer.MyAskPraisedFragment;
import com.smart.mirrorer.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;


public class PraisedActivity extends BaseActivity {

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    /**
     * Supplies the labels for both the pager adapter and the tab bar, and its length sets how many
     * tabs are built.
     */
    private String[] titles;
    private TabPagerAdapterWithIds pagerAdapter;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private MyAskPraisedFragment askPraisedFragment;
    private MyAnswerPraisedFragment answerPraisedFragment;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Only the first titles.length entries are read, two here, and each tab passes the same icon
     * for its selected and unselected states.
     */
    private int[] tabIcons = {R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    @BindView(R.id.bottom_line)
    View bottomLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praised);
        // Must run after setContentView and before initViews, because initViews uses the bound
        // views straight away.
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        titles = new String[]{getString(R.string.the_question_txt), getString(R.string.the_answer_txt)};
        v.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.praise));
        ivAdd.setVisibility(View.GONE);
        //tab页fragment的管理者
        fragmentManager = getSupportFragmentManager();

//初始化 承载页
        fragments = new ArrayList<>();
        askPraisedFragment = MyAskPraisedFragment.newInstance();
        answerPraisedFragment = MyAnswerPraisedFragment.newInstance();

        // Insertion order sets the page index: 0 is questions and 1 is answers, the same order as
        // titles, so tab i and page i line up.
        fragments.add(askPraisedFragment);
        fragments.add(answerPraisedFragment);
        pagerAdapter = new TabPagerAdapterWithIds(fragmentManager, fragments, titles);
        viewPage.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps the other page's fragment alive while either
        // page is shown.
        viewPage.setOffscreenPageLimit(1);

        //初始化tab
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                // The false argument jumps straight to the page instead of scrolling to it.
                viewPage.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 按返回键直接finish当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press is handled here; repeats from holding the key down fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            // Returning true marks the event consumed.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
