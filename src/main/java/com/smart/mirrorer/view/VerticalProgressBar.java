/*
 * A ProgressBar drawn vertically. It measures and sizes itself with width and height swapped, then
 * rotates the canvas so the normal horizontal drawing fills the tall view.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {

	public VerticalProgressBar(Context context, AttributeSet attrs,
							   int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalProgressBar(Context context) {
		super(context);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// After rotating by -90, the drawing's x axis points up. Translating by -height moves the
		// origin to the bottom edge, so progress grows from bottom to top.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);

		super.onDraw(canvas);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
										  int heightMeasureSpec) {
		// The parent measures with the specs swapped, and the result is swapped back, so a
		// horizontal bar's width becomes this view's height.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The base class receives the rotated size, so its drawable bounds match the rotated
		// canvas.
		super.onSizeChanged(h, w, oldw, oldh);
	}
}
