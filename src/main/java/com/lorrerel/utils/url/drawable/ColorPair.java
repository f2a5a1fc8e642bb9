/*
 * Mutable pair of ints, primary and secondary, each starting at -1, which read as an ARGB colour
 * is opaque white.
 */
package com.lorrerel.utils.url.drawable;

public final class ColorPair {
    private int primary = -1;
    private int secondary = -1;

    public final int getPrimary() {
        return this.primary;
    }

    public final void setPrimary(int primary) {
        this.primary = primary;
    }

    public final int getSecondary() {
        return this.secondary;
    }

    public final void setSecondary(int secondary) {
        this.secondary = secondary;
    }
}
