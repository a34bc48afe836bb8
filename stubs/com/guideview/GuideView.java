// Stand-in for the guide-overlay library (com.guideview) GuideView: dims the window, cuts a highlight around
// the target view and shows the component under it until dismissed.
package com.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GuideView extends FrameLayout {
    /** Dismiss listener; the library's readable name is unknown, so the callers' name is kept. */
    public interface a_2 {
        void a();
    }

    private final b config;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();

    GuideView(Context context, b config) {
        super(context);
        this.config = config;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (config.component != null) addView(config.component.view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int[] self = new int[2], target = new int[2];
        getLocationInWindow(self);
        if (config.target != null) {
            config.target.getLocationInWindow(target);
            targetRect.set(target[0] - self[0], target[1] - self[1],
                    target[0] - self[0] + config.target.getWidth(), target[1] - self[1] + config.target.getHeight());
        }
        if (config.component != null) {
            int y = (int) targetRect.bottom + config.component.offsetY;
            config.component.view.layout(0, y, right - left, y + config.component.view.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(config.alpha, 0, 0, 0));
        if (config.target == null) return;
        if (config.lightType == LightType.Oval) canvas.drawOval(targetRect, clear);
        else canvas.drawRect(targetRect, clear);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && config.dismissOnTouch) {
            ((ViewGroup) getParent()).removeView(this);
            if (config.listener != null) config.listener.a();
        }
        return true;
    }
}
