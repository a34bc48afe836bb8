/*
 * Shows the conversation history screen: two tabs, my asks and my answers, each backed by a
 * fragment in a NoScrollViewPager that the tab bar drives. onCreate inflates the layout, binds
 * views through ButterKnife, then setupViews hides the unused header parts, builds both fragments
 * and the adapter, and links tab selection to the pager. The back icon and the back key both
 * finish the activity.
 */
package com.smart.mirrorer.activity.conversation;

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
import com.smart.mirrorer.fragment.askandanswer.ConversationMyAnswerFragment;
import com.smart.mirrorer.fragment.askandanswer.ConversationMyAskFragment;
import com.smart.mirrorer.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 个人对话动态界面
 */
public class ConversationHistoryActivity extends BaseActivity {
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;

    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.v)
    View v;

    @BindView(R.id.bottom_line)
    View bottomLine;


    /**
     * Built in setupViews from string resources; its length, two, sets how many tabs and pager
     * pages exist.
     */
    String[] titles;

    /**
     * Four icons are listed but the loop reads only the first titles.length entries, and the same
     * icon is passed for the selected and unselected states.
     */
    int[] tabIcons = {
            R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close
    };

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private ConversationMyAskFragment askFragment;
    private ConversationMyAnswerFragment answerFragment;
    private TabPagerAdapterWithIds pagerAdapter;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_history);
        // Binding must follow setContentView, since views are looked up in the inflated layout,
        // and must come before setupViews, which uses the bound fields.
        ButterKnife.bind(this);

        setCurrentContext(this);
        setupViews();
    }

    private void setupViews() {

        titles = new String[]{getString(R.string.me_ask), getString(R.string.me_answer)};

        v.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);


        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.conversation_history));
        ivAdd.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();


        askFragment = ConversationMyAskFragment.newInstance();
        answerFragment = ConversationMyAnswerFragment.newInstance();


        // Order matters: index 0 is the ask fragment and index 1 the answer fragment, matching the
        // order of titles and the tab positions.
        fragments.add(askFragment);
        fragments.add(answerFragment);

        pagerAdapter = new TabPagerAdapterWithIds(fragmentManager, fragments, titles);
        viewPage.setAdapter(pagerAdapter);
        // With two pages, a limit of one keeps the other page attached when switching, so neither
        // fragment is torn down.
        viewPage.setOffscreenPageLimit(1);

        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], tabIcons[i], tabIcons[i]));
        }

        // A tab position maps straight to the pager index, for example tab 1 shows answerFragment.
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                // false jumps to the page without the scroll animation.
                viewPage.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key finishes the activity; repeated events go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
