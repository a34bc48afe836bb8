/*
 * Keeps two rectangles in view coordinates: mFrame, the crop window, and mImage, where the bitmap
 * is drawn. layoutFrame fits the frame and, only when mImage is empty, places the bitmap to cover
 * it. setCropDrawable and size changes empty mImage, so drags survive redraws while a new picture
 * or size starts centred. getSourceCropImage maps the frame back into bitmap pixels.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture under a fixed crop frame of a given aspect ratio. The picture is scaled to
 * cover the frame and can be dragged; the part inside the frame is the crop.
 */
public class CropImageView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();
    private final RectF mImage = new RectF();
    private BitmapDrawable mDrawable;
    private String mOriginalPath;
    private int mCropWidth, mCropHeight;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriengenalImagePath(String path) {
        mOriginalPath = path;
    }

    public void setCropDrawable(BitmapDrawable drawable, int cropWidth, int cropHeight) {
        mDrawable = drawable;
        mCropWidth = cropWidth;
        mCropHeight = cropHeight;
        mImage.setEmpty();
        requestLayout();
        invalidate();
    }

    private void layoutFrame() {
        if (mDrawable == null || getWidth() == 0 || mCropWidth <= 0 || mCropHeight <= 0) return;
        // The frame keeps the crop's aspect and fills at most 90% of either side: a 1000 x 1000
        // view with a 300 x 200 crop gets scale 3 and a 900 x 600 frame at (50, 200)-(950, 800).
        float scale = Math.min(getWidth() * 0.9f / mCropWidth, getHeight() * 0.9f / mCropHeight);
        float fw = mCropWidth * scale, fh = mCropHeight * scale;
        mFrame.set((getWidth() - fw) / 2, (getHeight() - fh) / 2, (getWidth() + fw) / 2, (getHeight() + fh) / 2);
        if (mImage.isEmpty()) {
            Bitmap b = mDrawable.getBitmap();
            // The larger scale makes the picture cover the frame fully: a 1000 x 1000 bitmap under
            // that frame scales by 0.9 to span (50, 50)-(950, 950).
            float s = Math.max(fw / b.getWidth(), fh / b.getHeight());
            float iw = b.getWidth() * s, ih = b.getHeight() * s;
            mImage.set(mFrame.centerX() - iw / 2, mFrame.centerY() - ih / 2, mFrame.centerX() + iw / 2, mFrame.centerY() + ih / 2);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mImage.setEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable == null) return;
        layoutFrame();
        canvas.drawBitmap(mDrawable.getBitmap(), null, mImage, mPaint);
        // Translucent bands dim everything outside the frame; the style goes back to FILL at the
        // end because the same paint draws the bands on the next pass.
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mFrame, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && !mImage.isEmpty()) {
            float dx = event.getX() - mLastX, dy = event.getY() - mLastY;
            // Clamps the move so the picture's edges never come inside the frame: with both left
            // edges at 50, a drag of +20 px becomes 0.
            dx = Math.max(mFrame.right - mImage.right, Math.min(mFrame.left - mImage.left, dx));
            dy = Math.max(mFrame.bottom - mImage.bottom, Math.min(mFrame.top - mImage.top, dy));
            mImage.offset(dx, dy);
            invalidate();
        }
        // Updated on every event, including the down, so the first move measures from where the
        // finger landed.
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    /** The framed part of the picture at its own resolution. */
    public Bitmap getSourceCropImage() {
        if (mDrawable == null) return null;
        layoutFrame();
        Bitmap b = mDrawable.getBitmap();
        float s = mImage.width() / b.getWidth();
        if (s <= 0) return null;
        // Frame edges measured from the picture's corner and divided by its scale give bitmap
        // pixels; in the example above (scale 0.9), the crop is (0, 166)-(1000, 833).
        Rect src = new Rect((int) ((mFrame.left - mImage.left) / s), (int) ((mFrame.top - mImage.top) / s),
                (int) ((mFrame.right - mImage.left) / s), (int) ((mFrame.bottom - mImage.top) / s));
        src.intersect(0, 0, b.getWidth(), b.getHeight());
        return Bitmap.createBitmap(b, src.left, src.top, Math.max(1, src.width()), Math.max(1, src.height()));
    }

    /** The framed part of the picture scaled to the crop size. */
    public Bitmap getCropImage() {
        Bitmap source = getSourceCropImage();
        if (source == null || mCropWidth <= 0 || mCropHeight <= 0) return source;
        return Bitmap.createScaledBitmap(source, mCropWidth, mCropHeight, true);
    }
}
