/*
 * Mutable int box: the constructor sets the value, setValue replaces it, and DEFAULT names the
 * constant 0.
 */
package com.smart.mirrorer.event.notice;

public class ValueHolder {
    public static final int DEFAULT = 0;
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
