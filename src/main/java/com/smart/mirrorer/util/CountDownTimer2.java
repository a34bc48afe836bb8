/*
 * Wraps Android's CountDownTimer so ticks and the end go to a CountDownCallback. onFinish is
 * public, so the end can be fired early through the same path the timer uses.
 */
package com.smart.mirrorer.util;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports to a callback; onFinish can also be called by hand.
 */
public class CountDownTimer2 {
    private final CountDownTimer timer;
    private final CountDownCallback callback;

    public CountDownTimer2(long millisInFuture, long intervalMillis, CountDownCallback callback) {
        this.callback = callback;
        this.timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimer2.this.callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Goes through the public onFinish, so a subclass override covers both the timer's
                // end and a call made by hand.
                CountDownTimer2.this.onFinish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    /**
     * Calling this by hand does not stop the timer. Cancel first, or the callback's onFinish runs
     * again when time runs out.
     */
    public void onFinish() {
        callback.onFinish();
    }

    public interface CountDownCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
