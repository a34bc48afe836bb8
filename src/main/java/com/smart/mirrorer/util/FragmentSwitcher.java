package com.smart.mirrorer.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one fragment of a container at a time, finding it by tag and creating it when missing.
 */
public class FragmentSwitcher {

    /**
     * Hides current and shows the fragment tagged tag, created from cls with args when not found
     * (or when recreate asks for a fresh one). Returns the fragment now shown.
     */
    public static Fragment switchFragmentByTagRecreating(FragmentManager fm, int containerId, Fragment current,
            Class<? extends Fragment> cls, Bundle args, boolean recreate, String tag, boolean addToBackStack) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment target = fm.findFragmentByTag(tag);
        if (target != null && recreate) {
            ft.remove(target);
            target = null;
        }
        if (target == null) {
            try {
                target = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + cls, e);
            }
            target.setArguments(args);
            ft.add(containerId, target, tag);
        } else if (target == current) {
            return current;
        }
        if (current != null && current != target) {
            ft.hide(current);
        }
        ft.show(target);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
        return target;
    }
}
