/*
 * Serves a fixed list of fragments as ViewPager pages, with optional tab titles taken from a
 * parallel array at the same index.
 */
package com.smart.mirrorer.adapter.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<android.support.v4.app.Fragment> fragments;
    private String[] titles;

    public TabPagerAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments, String[] titles) {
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
        // A null list gives zero pages, so getItem is never asked for a position.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is null the base PagerAdapter title is used. Otherwise titles needs an entry
        // at every page index, or the array lookup throws.
        return titles == null ? super.getPageTitle(position) : titles[position];
    }
}
