/*
 * Mutable wrapper for one String label, set at construction and replaceable later; null is stored
 * as given.
 */
package com.smart.mirrorer.event.notice;

public class LabelHolder {

    private String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
