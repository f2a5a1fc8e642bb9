/*
 * Holds the mutable state of one move gesture on a drawing tool: the previous x and y, a saved
 * ScreenPoints reference, flags for whether a move is in progress and whether the whole tool
 * moves, and the index of the point being moved. It has no logic of its own, and callers read and
 * write each field through its getter and setter.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoints;

public final class Movement {
    private ScreenPoints prevScreenPoints;
    private float prevX;
    private float prevY;
    private boolean isMovingRightNow;
    private boolean wholeTool;
    /**
     * Starts at -1, which is outside any list index, until a point is chosen.
     */
    private int movingPointNo = -1;

    public final float getPrevX() {
        return prevX;
    }

    public final float getPrevY() {
        return prevY;
    }

    public final void setPrevX(float clickPointX) {
        this.prevX = clickPointX;
    }

    public final void setPrevY(float clickPointY) {
        this.prevY = clickPointY;
    }

    public final boolean getWholeTool() {
        return wholeTool;
    }

    public final void setWholeTool(boolean moveWholeTool) {
        this.wholeTool = moveWholeTool;
    }

    public final boolean isMovingRightNow() {
        return isMovingRightNow;
    }

    public final void setMovingRightNow(boolean isMovingRightNow) {
        this.isMovingRightNow = isMovingRightNow;
    }

    public final int getMovingPointNo() {
        return movingPointNo;
    }

    public final void setMovingPointNo(int movingPointNo) {
        this.movingPointNo = movingPointNo;
    }

    public final ScreenPoints getPrevScreenPoints() {
        return prevScreenPoints;
    }

    public final void setPrevScreenPoints(ScreenPoints screenPoints) {
        this.prevScreenPoints = screenPoints;
    }
}
