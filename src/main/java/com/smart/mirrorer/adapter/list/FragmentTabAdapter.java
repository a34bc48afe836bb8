/*
 * Feeds a ViewPager from a fixed list of fragments, with optional tab titles picked by the same
 * index.
 */
package com.smart.mirrorer.adapter.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment顶部样式切换的适配器
 */


public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments; // 每个Fragment对应一个Page
    private String[] titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);

    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles this falls back to the base class. With titles, the array is indexed by
        // the fragment position, so it needs at least as many entries as there are fragments.
        return titles == null ? super.getPageTitle(position) : titles[position];
    }
}
