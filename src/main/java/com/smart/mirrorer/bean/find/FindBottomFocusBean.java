/*
 * Immutable pair of a position and an id, both fixed by the constructor in that argument order.
 */
package com.smart.mirrorer.bean.find;

public class FindBottomFocusBean {
    private int position;
    private int id;

    public FindBottomFocusBean(int position, int id) {
        this.position = position;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }
}
