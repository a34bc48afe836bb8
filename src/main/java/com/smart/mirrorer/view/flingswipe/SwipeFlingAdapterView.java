package com.smart.mirrorer.view.flingswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A stack of cards (its children, the last one on top). swipeLeft/swipeRight fling the top card
 * off that side of the screen and drop it from the stack.
 */
public class SwipeFlingAdapterView extends FrameLayout {

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void swipeLeft() {
        fling(-1);
    }

    public void swipeRight() {
        fling(1);
    }

    private void fling(int direction) {
        if (getChildCount() == 0) {
            return;
        }
        final View top = getChildAt(getChildCount() - 1);
        top.animate().translationX(direction * getWidth()).rotation(direction * 15).setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(top);
                    }
                }).start();
    }
}
