/*
 * Immutable pair of a bar width and a left border position, compared and hashed by value.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

public final class BarWidth {
    private final float barWidth;
    private final float leftBorder;

    public BarWidth(float barWidth, float leftBorder) {
        this.barWidth = barWidth;
        this.leftBorder = leftBorder;
    }

    public final float getBarWidth() {
        return this.barWidth;
    }

    public final float getLeftBorder() {
        return this.leftBorder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BarWidth)) {
            return false;
        }
        BarWidth barWidth = (BarWidth) obj;
        // Float.compare rather than == makes NaN equal to NaN and tells 0.0 from -0.0, matching
        // Float.hashCode so equal objects hash alike.
        return Float.compare(this.barWidth, barWidth.barWidth) == 0 && Float.compare(this.leftBorder, barWidth.leftBorder) == 0;
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(this.barWidth) * 31) + Float.hashCode(this.leftBorder);
    }

    @Override
    public String toString() {
        return "BarWidthObject(barWidth=" + this.barWidth + ", leftBorder=" + this.leftBorder + ")";
    }
}
