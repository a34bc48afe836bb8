/*
 * Draws a grey full ring as the track, then an arc in the accent colour over it that starts at the
 * top and sweeps progress/max of 360 degrees. max is always positive, so the divisions in onDraw
 * never divide by zero. The max and progress accessors are synchronized, and setProgress redraws
 * through postInvalidate, so progress can be set from a worker thread.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, optionally showing the percentage in its middle.
 */
public class RoundProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int max = 100;
    private double progress;
    private boolean textIsDisplayable;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setMax(int max) {
        // Zero or negative values are ignored.
        if (max > 0) {
            this.max = max;
        }
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setProgress(double progress) {
        // Clamped against the max at call time, e.g. 150 with max 100 stores 100 and -5 stores 0.
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    public synchronized double getProgress() {
        return progress;
    }

    /**
     * Does not redraw; the change shows at the next draw.
     */
    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is 4dp thick, and the radius is shrunk by one full stroke so the stroke,
        // centred on the circle, stays inside the view. E.g. a 100px-wide view at density 2 gives
        // stroke 8 and radius 42.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.rgb(0xFF, 0x57, 0x22));
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        // Start angle -90 is twelve o'clock; progress 25 of max 100 sweeps 90 degrees and ends at
        // three o'clock.
        canvas.drawArc(mOval, -90, (float) (360 * progress / max), false, mPaint);
        if (textIsDisplayable) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(r / 2);
            // The percentage is truncated, so 99.6 of 100 shows 99%. The text is shifted left by
            // half its measured width to centre it, and its baseline is lowered by r/6 so it sits
            // near the middle.
            String text = (int) (100 * progress / max) + "%";
            canvas.drawText(text, cx - mPaint.measureText(text) / 2, cy + r / 6, mPaint);
        }
    }
}
