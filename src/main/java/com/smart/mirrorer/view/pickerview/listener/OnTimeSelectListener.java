package com.smart.mirrorer.view.pickerview.listener;

import com.smart.mirrorer.view.pickerview.TimePickerDialog;

/**
 * Hears the time confirmed in a TimePickerDialog, in milliseconds since the epoch.
 */
public interface OnTimeSelectListener {
    void onTimeSelected(TimePickerDialog timePickerView, long millseconds);
}
