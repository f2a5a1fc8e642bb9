package com.lorrerel.utils.url.drawable;

public final class ColorPair {
    /**
     * Both default to -1, which as an ARGB int is opaque white.
     */
    private int primary = -1;
    private int secondary = -1;

    public final int getPrimary() {
        return this.primary;
    }

    public final void setPrimary(int i) {
        this.primary = i;
    }

    public final int getSecondary() {
        return this.secondary;
    }

    public final void setSecondary(int i) {
        this.secondary = i;
    }
}
