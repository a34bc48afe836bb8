/*
 * Builds the whole dialog in code from the builder: a toolbar with cancel, title and sure texts,
 * then four NumberPicker wheels, each with a unit label. The starting time is clamped into the
 * minimum..maximum range and split across the wheels; on sure, getSelectedMillseconds rebuilds a
 * timestamp from the wheels and clamps it again. The wheels have no year, so the year comes from
 * the minimum. config must be set by Builder.build before the dialog is created, because wheel and
 * clamp read it.
 */
package com.smart.mirrorer.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.smart.mirrorer.view.pickerview.data.Type;
import com.smart.mirrorer.view.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A bottom dialog with month, day, hour and minute wheels between a minimum and a maximum time.
 * The sure button reports the chosen time to the callback. Settings are read from the builder
 * each time the dialog is shown, so changing the builder (e.g. the minimum) affects the next show.
 */
public class TimePickerDialog extends DialogFragment {
    private Builder config;
    /**
     * Created in onCreateDialog, so getSelectedMillseconds works only after the dialog has been
     * created.
     */
    private NumberPicker month, day, hour, minute;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (config == null) {
            // Recreated by the system (e.g. after a rotation) without its builder: close instead.
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        Context ctx = getActivity();
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(config.themeColor);
        LinearLayout bar = new LinearLayout(ctx);
        bar.setBackgroundColor(config.toolbarColor);
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(ctx, config.cancelText, bar, 0);
        // The title gets weight 1 and width 0, so it fills the space between the wrap-content
        // cancel and sure texts.
        TextView title = text(ctx, config.titleText, bar, 1);
        title.setGravity(Gravity.CENTER);
        TextView sure = text(ctx, config.sureText, bar, 0);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(ctx);
        wheels.setGravity(Gravity.CENTER);
        month = wheel(ctx, wheels, 1, 12, config.monthText);
        // The day wheel always offers 1..31 whatever the month; impossible days are clamped in
        // getSelectedMillseconds.
        day = wheel(ctx, wheels, 1, 31, config.dayText);
        hour = wheel(ctx, wheels, 0, 23, config.hourText);
        minute = wheel(ctx, wheels, 0, 59, config.minuteText);
        root.addView(wheels);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(clamp(config.currentMillseconds));
        // Calendar.MONTH counts from 0 and the wheel from 1.
        month.setValue(c.get(Calendar.MONTH) + 1);
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels keep their values after dismiss, so the time is still read correctly.
                // With a null callback the button only closes the dialog.
                dismiss();
                if (config.callBack != null) {
                    config.callBack.onTimeSelected(TimePickerDialog.this, getSelectedMillseconds());
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static TextView text(Context ctx, String s, LinearLayout parent, float weight) {
        TextView t = new TextView(ctx);
        t.setText(s);
        t.setTextColor(Color.WHITE);
        // Weight 0 gives wrap-content width; any other weight uses width 0 so the weight shares
        // out the leftover space.
        parent.addView(t, new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return t;
    }

    private NumberPicker wheel(Context ctx, LinearLayout parent, int min, int max, String unit) {
        NumberPicker p = new NumberPicker(ctx);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setWrapSelectorWheel(config.cyclic);
        parent.addView(p);
        TextView u = new TextView(ctx);
        u.setText(unit);
        u.setTextColor(config.wheelItemTextNormalColor);
        // TextView.setTextSize(float) takes scaled pixels (sp).
        u.setTextSize(config.wheelItemTextSize);
        parent.addView(u);
        return p;
    }

    private long clamp(long millis) {
        // If the minimum is above the maximum, the minimum is returned.
        return Math.max(config.minMillseconds, Math.min(config.maxMillseconds, millis));
    }

    /** The wheels' time in the year of the minimum (or the next year if that is earlier), clamped to the range. */
    public long getSelectedMillseconds() {
        Calendar c = Calendar.getInstance();
        // Starting from the minimum gives the result the minimum's year.
        c.setTimeInMillis(config.minMillseconds);
        // Day 1 is set first so that changing the month cannot overflow: a minimum on day 31 moved
        // to month 2 would otherwise roll into month 3.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month.getValue() - 1);
        // Day 31 in month 2 of a non-leap year becomes 28.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, hour.getValue());
        c.set(Calendar.MINUTE, minute.getValue());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // A wheel time more than a minute before the minimum belongs to the next year, so with the
        // minimum in month 11 and the wheels at month 1, month 1 of the following year is
        // returned. The minute of grace keeps a pick in the minimum's own minute (10:30:00 against
        // a 10:30:45 minimum) in that year, and clamp then raises it to the minimum.
        if (c.getTimeInMillis() < config.minMillseconds - 60000) {
            c.add(Calendar.YEAR, 1);
        }
        return clamp(c.getTimeInMillis());
    }

    public static class Builder {
        private OnTimeSelectListener callBack;
        private String cancelText = "", sureText = "", titleText = "";
        private String monthText = "", dayText = "", hourText = "", minuteText = "";
        private boolean cyclic = true;
        /**
         * The defaults 0 and Long.MAX_VALUE leave clamp without effect. The current time is taken
         * when the builder is created, not when the dialog is shown.
         */
        private long minMillseconds, maxMillseconds = Long.MAX_VALUE, currentMillseconds = System.currentTimeMillis();
        private int themeColor = Color.WHITE, toolbarColor = Color.DKGRAY;
        private int wheelItemTextNormalColor = Color.GRAY, wheelItemTextSize = 12;
        private Type type = Type.MONTH_DAY_HOUR_MIN;

        public Builder setCallBack(OnTimeSelectListener callBack) { this.callBack = callBack; return this; }
        public Builder setCancelText(String text) { cancelText = text; return this; }
        public Builder setSureText(String text) { sureText = text; return this; }
        public Builder setTitleText(String text) { titleText = text; return this; }
        public Builder setMonthText(String text) { monthText = text; return this; }
        public Builder setDayText(String text) { dayText = text; return this; }
        public Builder setHourText(String text) { hourText = text; return this; }
        public Builder setMinuteText(String text) { minuteText = text; return this; }
        public Builder setCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }
        public Builder setMinMillseconds(long millis) { minMillseconds = millis; return this; }
        public Builder setMaxMillseconds(long millis) { maxMillseconds = millis; return this; }
        public Builder setCurrentMillseconds(long millis) { currentMillseconds = millis; return this; }
        public Builder setThemeColor(int color) { themeColor = color; return this; }
        public Builder setToolbarColor(int color) { toolbarColor = color; return this; }
        public Builder setWheelItemTextNormalColor(int color) { wheelItemTextNormalColor = color; return this; }
        public Builder setWheelItemTextSize(int size) { wheelItemTextSize = size; return this; }
        public Builder setType(Type type) { this.type = type; return this; }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
