/*
 * Holds a text label with a selected flag and a float value.
 */
package com.prilanor.musicspectrum.entity;

public class Label {
    public String label;
    public boolean isSelector;
    public float value;

    /**
     * Leaves value at its default of 0.0f.
     */
    public Label(String label, boolean isSelector) {
        this.label = label;
        this.isSelector = isSelector;
    }

    public Label(String label, boolean isSelector, float value) {
        this.label = label;
        this.isSelector = isSelector;
        this.value = value;
    }
}
