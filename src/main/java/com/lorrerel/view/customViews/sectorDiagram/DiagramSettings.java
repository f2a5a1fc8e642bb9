/*
 * Holds the text size, text color and fill color that SectorDiagram fills from XML attributes and
 * the theme, then hands to its painters; the fields are plain mutable values with no range checks.
 */
package com.lorrerel.view.customViews.sectorDiagram;

public final class DiagramSettings {
    private float textSize = 12.0f;
    private int textColor = -16777216;
    private int fillColor;

    public final float getTextSize() {
        return this.textSize;
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public final int getFillColor() {
        return this.fillColor;
    }
}
