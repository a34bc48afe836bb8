/*
 * Shows feedback for one user in two tabs, each a fragment built with the uid taken from the
 * intent. onCreate reads "uid" and the boolean "type" before the layout is set and bound.
 * setupViews then builds both fragments, puts them into a pager and fills a tab strip with the
 * same two titles. The "type" flag picks the opening tab: true opens position 0, false opens
 * position 1. The back arrow and the hardware back key both finish the activity.
 */
package com.smart.mirrorer.activity.other;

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
import com.smart.mirrorer.fragment.askandanswer.AnswerersFeedBackFragment;
import com.smart.mirrorer.fragment.askandanswer.AskersFeedBackFragment;
import com.smart.mirrorer.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//评价页，分提问者和回答者两个标签
public class CommentFeedBackActivity extends BaseActivity {

    private String uid;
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
    //tab图片id
    private int[] tabIcons = {
            R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    private List<Fragment> fragments;
    //tab title
    private String[] titles;
    //tab实体列表
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private FragmentManager fragmentManager;
    private AskersFeedBackFragment askersFragment;
    private AnswerersFeedBackFragment answerersFragment;
    private TabPagerAdapterWithIds pagerAdapter;
    /**
     * Value of the "type" extra. It stays false when there is no intent, which opens the tab at
     * position 1.
     */
    private boolean openAskersTab = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Read before setupViews runs, because setupViews passes uid to both fragments.
            uid = getIntent().getExtras().getString("uid");
            openAskersTab = getIntent().getExtras().getBoolean("type");
        }
        setContentView(R.layout.activity_comment_feed_back);
        ButterKnife.bind(this);
        setCurrentContext(this);
        setupViews();
    }

    private void setupViews() {

        // This array fixes the tab count at two. The tab loop walks it and takes icons by the same
        // index, so tabIcons needs at least as many entries as titles.
        titles = new String[]{getString(R.string.the_askers), getString(R.string.the_answerers)};
        v.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.evaluation));
        ivAdd.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();

        fragments = new ArrayList<>();

        askersFragment = AskersFeedBackFragment.newInstance(uid);
        answerersFragment = AnswerersFeedBackFragment.newInstance(uid);

        // Fragment order must match the titles, askers at 0 and answerers at 1, because the
        // opening-tab choice below relies on these positions.
        fragments.add(askersFragment);
        fragments.add(answerersFragment);

        pagerAdapter = new TabPagerAdapterWithIds(fragmentManager, fragments, titles);
        viewPage.setAdapter(pagerAdapter);
        // With two pages, an offscreen limit of 1 keeps both fragments alive, so switching tabs
        // does not rebuild them.
        viewPage.setOffscreenPageLimit(1);


        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], tabIcons[i], tabIcons[i]));
        }

//设置tab数据和选中回调
        mPagerIndicator.setTabData(tabEntities);
        // The tab strip and the pager are linked only here. onTabSelect(position) moves both to the same
        // position, and the pager switches without animation.
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                viewPage.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The strip and the pager are set separately, so the opening tab and the opening page
        // agree.
        if (openAskersTab) {
            mPagerIndicator.setCurrentTab(0);
            viewPage.setCurrentItem(0);
        } else {
            mPagerIndicator.setCurrentTab(1);
            viewPage.setCurrentItem(1);
        }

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
        //按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Returning true skips the default back handling. Any other key, or a repeat of a held
            // back key, goes to the superclass.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
