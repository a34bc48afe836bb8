/*
 * Shows two fragment pages behind a tab strip, switched by tapping tabs rather than by swiping.
 * onCreate inflates the layout, binds the views and calls initView. initView builds both fragments
 * and hands them with their titles to the pager adapter, then feeds the same titles to the tab
 * strip. The strip's selection listener moves the pager to the chosen page. The back icon and the
 * back key both finish the activity, and the add icon opens StockIntroActivity.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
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
import com.smart.mirrorer.activity.home.StockIntroActivity;
import com.smart.mirrorer.adapter.list.TabPagerAdapterWithIds;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.fragment.home.MyStockPresellInfoFragment;
import com.smart.mirrorer.fragment.home.MyStockUnpresellInfoFragment;
import com.smart.mirrorer.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyStockActivity extends BaseActivity {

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
    private TabPagerAdapterWithIds pagerAdapter;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private MyStockUnpresellInfoFragment unpresellFragment;
    private MyStockPresellInfoFragment presellFragment;
    private String[] titles;
    /**
     * Only the first titles.length entries are read, one per tab, so with two titles only indexes
     * 0 and 1 are used.
     */
    private int[] tabIcons = {R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stock);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which reads every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The title order fixes the tab order. Index 0 pairs with the first fragment added below
        // and index 1 with the second, in both the adapter and the tab strip.
        titles = new String[]{getString(R.string.have_buy), getString(R.string.having_sell)};
        v.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.my_stock));
        ivAdd.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.GONE);
        ivAdd.setImageResource(R.mipmap.stock_intro);
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<Fragment>();
        unpresellFragment = MyStockUnpresellInfoFragment.newInstance();
        presellFragment = MyStockPresellInfoFragment.newInstance();
        fragments.add(unpresellFragment);
        fragments.add(presellFragment);
        pagerAdapter = new TabPagerAdapterWithIds(fragmentManager, fragments, titles );
        viewPage.setAdapter(pagerAdapter);
        // Keeps one page on each side alive, so with only two pages neither fragment is torn down
        // when the user switches tabs.
        viewPage.setOffscreenPageLimit(1);

        for (int i = 0; i < titles.length; i++) {
            // Each tab gets the same icon for its selected and unselected states.
            tabEntities.add(new TabEntity(titles[i], tabIcons[i], tabIcons[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                // Passing false turns off the page animation so the pager jumps straight to the
                // tab's page, and setCurrentTab keeps the strip in step with it.
                viewPage.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        // One handler serves both bound views and tells them apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();;
                break;
            case R.id.iv_add:
                startActivity(new Intent(this, StockIntroActivity.class));
                break;
        }
    }


    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // 拦截返回键
        if (key == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(key, event);
    }
}
