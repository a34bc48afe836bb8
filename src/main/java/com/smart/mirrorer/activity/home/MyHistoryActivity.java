/*
 * Shows the user's history as two tabs, questions asked and questions answered, each backed by its
 * own fragment in a pager. A tab layout drives the pager: selecting a tab sets the page directly
 * without animation. onCreate sets the layout, binds views and then builds the header, fragments,
 * adapter and tabs in initViews, in that order, because initViews reads the bound fields. Both the
 * header's back icon and the hardware back key close the activity.
 */
package com.smart.mirrorer.activity.home;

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
import com.smart.mirrorer.fragment.askandanswer.MyAnswerHistoryFragment;
import com.smart.mirrorer.fragment.askandanswer.MyAskHistoryFragment;
import com.smart.mirrorer.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private TabPagerAdapterWithIds pagerAdapter;
    private String[] titles;
    /**
     * Four entries, all the same icon. The tab loop is bounded by titles.length, which is 2, so
     * only the first two are read. The same icon serves as both the selected and the unselected
     * image.
     */
    private int[] tabIcons = {R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private MyAskHistoryFragment askHistoryFragment;
    private MyAnswerHistoryFragment answerHistoryFragment;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.bottom_line)
    View bottomLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_history);
        // Must follow setContentView so the ids exist in the inflated layout, and precede
        // initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Title order must match fragment order below: index 0 is the question tab with the ask
        // fragment, and index 1 is the answer tab with the answer fragment.
        titles = new String[]{getString(R.string.the_question_txt), getString(R.string.the_answer_txt)};
        // Adjusts the shared header for this screen: it hides the add icon and two views, then
        // shows the title text.
        v.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.watch_history));
        ivAdd.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();

        // 加载碎片
        askHistoryFragment = MyAskHistoryFragment.newInstance();
        answerHistoryFragment = MyAnswerHistoryFragment.newInstance();

        fragments.add(askHistoryFragment);
        fragments.add(answerHistoryFragment);
        pagerAdapter = new TabPagerAdapterWithIds(fragmentManager, fragments, titles);
        viewPage.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps both fragments alive, so switching tabs does
        // not rebuild either one.
        viewPage.setOffscreenPageLimit(1);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        // The link runs one way, from tab to page. No page-change listener feeds back to the tabs,
        // and the pager type is named for disabled swiping.
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                viewPage.setCurrentItem(position, false);
            }

            // Tapping the current tab again does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Only iv_back is wired to this method by the binding, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 返回上一页面
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) is consumed and closes the screen.
        // Repeated events from a held key, and all other keys, go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
