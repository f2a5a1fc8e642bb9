/*
 * Singleton giving one-attribute state arrays for selected and pressed, a new array on each call.
 */
package com.lorrerel.utils.url.drawable;

public final class StateSets {
    public static final StateSets INSTANCE = new StateSets();

    private StateSets() {
    }

    public final int[] getSelectedState() {
        return new int[]{android.R.attr.state_selected};
    }

    public final int[] getPressedState() {
        return new int[]{android.R.attr.state_pressed};
    }
}
