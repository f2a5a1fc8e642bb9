/*
 * Kinds of indicator setting rows, each with an integer key; keys jump from 6 to 10, so they do
 * not match ordinals.
 */
package com.lorrerel.utils.panel;

public enum IndicatorSettingItemType {
    TITLE(0),
    INPUT_FIELD(1),
    ENUM_LIST(2),
    PEN(3),
    BACKGROUND(4),
    SEPARATE_LINE(5),
    INPUT_TIME_FIELD(6),
    VIEW_TYPE_SEPARATE_LINE_CENTER(10),
    VIEW_TYPE_SEPARATE_LINE_PADDING(11);

    private final int key;

    IndicatorSettingItemType(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
