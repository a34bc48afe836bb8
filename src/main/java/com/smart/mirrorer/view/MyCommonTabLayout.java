/*
 * Adds every fragment to the container once, then on each tab change shows the fragment at the
 * tab's index and hides the rest in one transaction, so fragments stay attached while hidden. The
 * fragment manager and list are set by the four-argument setTabData; until then setCurrentTab only
 * moves the tab bar.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * A tab bar that also switches fragments: tab i shows fragments.get(i) in the container and hides
 * the others.
 */
public class MyCommonTabLayout extends CommonTabLayout {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public MyCommonTabLayout(Context context) {
        super(context);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity activity, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(containerViewId, fragment);
        }
        ft.commitAllowingStateLoss();
        setTabData(tabEntitys);
        // Applies show and hide for the tab already selected, since adding alone leaves every
        // fragment visible in the container.
        setCurrentTab(getCurrentTab());
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        if (fragments == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // With three fragments and tab 1 selected, fragments 0 and 2 are hidden and 1 is shown.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTab) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commitAllowingStateLoss();
    }
}
