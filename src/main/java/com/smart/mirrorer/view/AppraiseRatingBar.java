/*
 * Draws five five-pointed stars in equal cells across the view, filling the first countSelected of
 * them, and sets that count from the cell under the finger when it lifts. setCountSelected clamps
 * to 0..5 and redraws. Touches and callers both go through it, but only a touch notifies the
 * listener.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. Touching a star selects it and those before it and reports the count.
 */
public class AppraiseRatingBar extends View {
    private static final int STARS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private int countSelected;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }

    public AppraiseRatingBar(Context context) {
        this(context, null);
    }

    public AppraiseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int count) {
        countSelected = Math.max(0, Math.min(STARS, count));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        // Cell index under the finger plus one: at 300 px wide, x = 130 gives 130 * 5 / 300 = 2,
        // so three stars.
        int count = (int) (event.getX() * STARS / getWidth()) + 1;
        // Only the lift commits a rating; down and move are still consumed (true below) so the UP
        // event reaches this view.
        if (event.getAction() == MotionEvent.ACTION_UP && count != countSelected) {
            setCountSelected(count);
            if (listener != null) {
                listener.onRatingChange(countSelected);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24 dp per star: at density 2, 240 x 48 px, within the parent's limits.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float r = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STARS; i++) {
            mStar.reset();
            float cx = cell * i + cell / 2, cy = getHeight() / 2f;
            // Ten points 36 degrees apart, starting straight up and alternating between the outer
            // radius and 0.45 of it, trace the star outline.
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                float rr = p % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                if (p == 0) mStar.moveTo(x, y); else mStar.lineTo(x, y);
            }
            mStar.close();
            mPaint.setColor(i < countSelected ? Color.rgb(0xFF, 0xB3, 0x00) : Color.LTGRAY);
            canvas.drawPath(mStar, mPaint);
        }
    }
}
