/*
 * DividerBuilder collects a colour and a thickness, and build turns them into an ItemDecoration
 * that reserves and paints a strip below every item.
 */
package com.smart.mirrorer.view.recyclerviewdivider2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Builds plain line dividers drawn below each item of a vertical list.
 */
public class RecyclerDividerHelper {

    public static class DividerBuilder {
        private int color = Color.LTGRAY;
        private int size = 1;

        public DividerBuilder(Context context) {
        }

        public DividerBuilder color(int color) {
            this.color = color;
            return this;
        }

        /** Line thickness in px. */
        public DividerBuilder size(int size) {
            this.size = size;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            // The colour and size are copied into the paint and height at build time, so later
            // builder calls do not change a decoration that is already built.
            final Paint paint = new Paint();
            paint.setColor(color);
            final int height = size;
            return new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each item, including the last, gets size px of space beneath it, and the
                    // line is drawn into that gap.
                    outRect.set(0, 0, 0, height);
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View child = parent.getChildAt(i);
                        int top = child.getBottom();
                        // The line spans the list's width inside its horizontal padding and runs
                        // from the item's bottom edge down by the thickness.
                        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
                    }
                }
            };
        }
    }
}
