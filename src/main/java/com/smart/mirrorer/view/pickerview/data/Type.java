package com.smart.mirrorer.view.pickerview.data;

/**
 * Which wheels the time picker shows.
 */
public enum Type {
    /** month, day, hour and minute */
    MONTH_DAY_HOUR_MIN
}
