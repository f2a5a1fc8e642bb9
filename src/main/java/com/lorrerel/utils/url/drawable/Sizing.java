/*
 * Size holder: width and height start at 0 and have only getters here, while minSize and maxSize
 * start at -1 and can be changed.
 */
package com.lorrerel.utils.url.drawable;

public final class Sizing {
    private float width;
    private float height;
    private int minSize = -1;
    private int maxSize = -1;

    public final int getMinSize() {
        return this.minSize;
    }

    public final void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public final int getMaxSize() {
        return this.maxSize;
    }

    public final void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }
}
