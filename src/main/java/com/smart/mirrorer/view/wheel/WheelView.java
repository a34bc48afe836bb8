/*
 * NumberPicker holds only one value, scroll and click listener each, so the constructor installs
 * its own and passes every event on to each listener in the matching list. Callers should use the
 * add methods, because calling the NumberPicker setters afterwards would replace these handlers
 * and silence the listeners in the lists.
 */
package com.smart.mirrorer.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of numbered items that tells its listeners when the item changes, when
 * scrolling starts and stops, and when the current item is tapped.
 */
public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Listeners run in the order they were added, and one added twice is called twice.
                for (OnWheelChangedListener l : changingListeners) l.onChanged(WheelView.this, oldVal, newVal);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                for (OnWheelScrollListener l : scrollingListeners) {
                    // Idle maps to finished and touch scroll to started; the fling state produces
                    // no call.
                    if (scrollState == SCROLL_STATE_IDLE) l.onScrollingFinished(WheelView.this);
                    else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) l.onScrollingStarted(WheelView.this);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Reports the value showing when the wheel is tapped.
                for (OnWheelClickedListener l : clickingListeners) l.onClicked(WheelView.this, getValue());
            }
        });
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }
}
