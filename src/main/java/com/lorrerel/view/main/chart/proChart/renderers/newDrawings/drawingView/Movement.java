/*
 * Holds the mutable state of a drag on a drawing: a moving flag, the previous pointer coordinates,
 * the index of the point being moved, a whole-tool flag and an earlier set of screen points. It
 * has no logic of its own. Callers decide when each field is set and reset, and nothing keeps the
 * fields consistent with each other.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointSeries;

/**
 * Movement abstraction.
 */
public final class Movement {
    /**
     * Starts false and changes only through setMovingRightNow.
     */
    private boolean isMovingRightNow;
    /**
     * prevX and prevY start at 0 until they are set, so a delta taken before the first set is
     * measured from the origin.
     */
    private float prevX;
    private float prevY;
    /**
     * Starts at -1, which is below any valid list index, until a caller sets it. The setter does
     * no range check.
     */
    private int movingPointNo = -1;
    /**
     * Starts false. It is kept separate from movingPointNo, so both can be set at once.
     */
    private boolean wholeTool;
    /**
     * Null until setPrevScreenPoints is called. The reference is stored as given, not copied, so
     * later changes to that PointSeries show through here.
     */
    private PointSeries prevScreenPoints;

    public final int getMovingPointNo() {
        return movingPointNo;
    }

    public final PointSeries getPrevScreenPoints() {
        return prevScreenPoints;
    }

    public final float getPrevX() {
        return prevX;
    }

    public final float getPrevY() {
        return prevY;
    }

    public final boolean getWholeTool() {
        return wholeTool;
    }

    public final boolean isMovingRightNow() {
        return isMovingRightNow;
    }

    public final void setMovingPointNo(int movingPointNo) {
        this.movingPointNo = movingPointNo;
    }

    public final void setMovingRightNow(boolean isMovingRightNow) {
        this.isMovingRightNow = isMovingRightNow;
    }

    public final void setPrevScreenPoints(PointSeries prevScreenPoints) {
        this.prevScreenPoints = prevScreenPoints;
    }

    public final void setPrevX(float prevX) {
        this.prevX = prevX;
    }

    public final void setPrevY(float prevY) {
        this.prevY = prevY;
    }

    public final void setWholeTool(boolean wholeTool) {
        this.wholeTool = wholeTool;
    }

}
