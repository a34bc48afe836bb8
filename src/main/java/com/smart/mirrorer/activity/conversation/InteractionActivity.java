/*
 * Builds a four-tab pager of interaction lists on the conversation-history layout, hiding three of
 * that layout's views and the add button is among them. Tab titles and fragments are built in the
 * same order, so title i labels fragment i, and a tap on the tab strip moves the pager to that
 * index without animation. EventBus events pass straight through to the base class.
 */
package com.smart.mirrorer.activity.conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.list.TabPagerAdapterWithIds;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.interactiondetails.FocusInteractFragment;
import com.smart.mirrorer.fragment.interactiondetails.RecommendInteractFragment;
import com.smart.mirrorer.fragment.interactiondetails.RewardInteractFragment;
import com.smart.mirrorer.fragment.interactiondetails.ThumbUpInteractFragment;
import com.smart.mirrorer.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Interactions with the user: likes, rewards, follows and recommendations, one tab each, laid out
 * like the conversation history screen.
 */
public class InteractionActivity extends BaseActivity {
    private CommonTabLayout mPagerIndicator;
    private NoScrollViewPager viewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_history);
        setCurrentContext(this);
        mPagerIndicator = (CommonTabLayout) findViewById(R.id.m_pager_indicator);
        viewPage = (NoScrollViewPager) findViewById(R.id.view_page);
        findViewById(R.id.v).setVisibility(View.GONE);
        findViewById(R.id.bottom_line).setVisibility(View.GONE);
        findViewById(R.id.iv_add).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.screens_interact));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This order must match the fragment list below: praise, reward, focus, recommend.
        String[] titles = {getString(R.string.praise_txt), getString(R.string.reward_txt),
                getString(R.string.focus_txt), getString(R.string.recommend_txt)};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ThumbUpInteractFragment.newInstance());
        fragments.add(RewardInteractFragment.newInstance());
        fragments.add(FocusInteractFragment.newInstance());
        fragments.add(RecommendInteractFragment.newInstance());
        // The adapter receives fragments and titles as parallel collections.
        viewPage.setAdapter(new TabPagerAdapterWithIds(getSupportFragmentManager(), fragments, titles));
        // A limit of 3 with four pages keeps every fragment alive, so switching tabs does not
        // recreate any of them.
        viewPage.setOffscreenPageLimit(3);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            // Both icon slots of every tab use the same ad_close image.
            tabEntities.add(new TabEntity(title, R.mipmap.ad_close, R.mipmap.ad_close));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Syncs the indicator first, then switches the page with smooth scrolling off.
                mPagerIndicator.setCurrentTab(position);
                viewPage.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /** Declared here because the EventBus subscriber index names it for this class. */
    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
    }
}
