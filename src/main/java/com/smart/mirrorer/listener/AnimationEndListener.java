/*
 * Supplies empty onAnimationStart and onAnimationRepeat bodies, so subclasses implement only
 * onAnimationEnd.
 */
package com.smart.mirrorer.listener;

import android.view.animation.Animation;

/**
 * AnimationListener that only needs onAnimationEnd.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
