package com.lorrerel.utils.graphics.drawable;

/**
 * Outline settings for a GradientDrawable, read in the order GradientDrawable.setStroke takes
 * them. Dash width and gap stay 0, which draws a solid line.
 */
public final class Stroke {
    private int width;
    private int color;
    private float dashWidth;
    private float dashGap;

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final float getDashWidth() {
        return this.dashWidth;
    }

    public final float getDashGap() {
        return this.dashGap;
    }
}
