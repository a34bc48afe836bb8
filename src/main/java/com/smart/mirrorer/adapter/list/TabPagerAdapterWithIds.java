/*
 * Serves a list of fragments as ViewPager pages, reading titles from a parallel array at the same
 * index when one is given.
 */
package com.smart.mirrorer.adapter.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapterWithIds extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private int[] pageIds;
    public TabPagerAdapterWithIds(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.pageIds = pageIds;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is non-null it must be at least as long as fragments; a null array falls
        // back to the base title.
        return titles == null ? super.getPageTitle(position) : titles[position];
    }
}
