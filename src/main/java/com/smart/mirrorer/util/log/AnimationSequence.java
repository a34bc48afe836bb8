/*
 * Plays view animations one after another, optionally looping back to the first. create stores the
 * inputs and starts index 0. Each playFrom attaches one animation and registers an end listener
 * that starts the next index, wrapping to 0 only when repeat is set. stop only sets flags that the
 * listener reads when the current animation ends, and nothing clears them.
 */
package com.smart.mirrorer.util.log;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.smart.mirrorer.listener.AnimationEndListener;

public class AnimationSequence {
    private boolean stopAtEnd;
    private boolean cancelled;
    private int count;
    private boolean repeat;
    private Animation[] animations;
    private View view;

    public static AnimationSequence create(View v, boolean repeat, Animation... animations){
        AnimationSequence sequence = new AnimationSequence();
        sequence.animations = animations;
        sequence.repeat = repeat;
        sequence.view = v;
        // With a null view or no animations, the sequence is returned but never started, and count
        // stays 0.
        if(v != null && animations != null && animations.length > 0){
            sequence.count = animations.length;
            sequence.playFrom(0);
        }else {
            LogUtil2.error("动画参数不能为null,请重新设置");
        }

        return sequence;
    }

    public void playFrom(final int startIndex){
        Animation anim = animations[startIndex];
        view.setAnimation(anim);
        anim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // With three animations, stop(false) during index 1 lets index 2 play and halts
                // there without repeating; stop(true) halts as soon as index 1 ends.
                if(cancelled && startIndex + 1 == count){
                    // stopped after the last animation
                }else if(cancelled && stopAtEnd){
                    // stopped immediately
                }else {
                    if(startIndex + 1 == count){
                        if(repeat){
                            playFrom(0);
                        }
                    }else {
                        playFrom(startIndex + 1);
                    }
                }
            }
        });
        anim.startNow();
    }

    public void stop(boolean atEnd){
        stopAtEnd = atEnd;
        cancelled = true;
    }

    /**
     * Rotates around the view's center, since both pivots are half of the view's own size.
     */
    public static RotateAnimation createRotation(float fromDegrees, float toDegrees, long duration, boolean fillAfter){
        RotateAnimation anim = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setFillAfter(fillAfter);
        return anim;
    }

    /**
     * Scales both axes by the same factors around the view's center.
     */
    public static ScaleAnimation createScale(float fromScale, float toScale, long duration, boolean fillAfter){
        ScaleAnimation anim = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setFillAfter(fillAfter);
        return anim;
    }
}
