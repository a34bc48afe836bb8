/*
 * Draws 27 index letters stacked in equal cells down the view and turns a finger's vertical
 * position into one of them. The listener hears each time the finger enters a different cell, and
 * once more when the touch ends. The touched field is the only state carried between events, so a
 * letter is reported once per visit rather than on every move event.
 */
package com.smart.mirrorer.util.pinyin.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z (and #) letter bar beside a list; touching a letter reports it.
 */
public class AssortView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchAssortListener listener;
    private int touched = -1;

    public AssortView(Context context) {
        this(context, null);
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height; at 540 px high, a cell is 20 px.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at the cell's bottom minus half the space the text leaves free,
            // roughly centring the glyph: with 20 px cells and 12 px text, the first baseline is
            // 20 - 4 = 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - (cell - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch height to a cell, clamped so a finger dragged above or below the view
        // still picks A or #; at 540 px high, y = 100 gives 100 / 540 * 27 = 5, letter F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touched && listener != null) {
                    listener.onLetterTouched(LETTERS[index]);
                }
                touched = index;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes the next press report its letter even when it is the same
                // one as before.
                touched = -1;
                if (listener != null) {
                    listener.onTouchEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnTouchAssortListener {
        void onLetterTouched(String letter);

        void onTouchEnd();
    }
}
