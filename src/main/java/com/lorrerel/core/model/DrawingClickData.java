/*
 * Describes one click on a chart drawing: the id of the clicked view, the drawing type, and an
 * optional position of the active drawing. The type is required and checked at construction, while
 * the position may be null. A second constructor takes a bit mask that can replace the position
 * with null. Equality, hashing and the text form all cover the three values.
 */
package com.lorrerel.core.model;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DrawingClickData {
    private final int constViewId;
    private final DrawingType eDrawing;
    private final Integer positionOfActiveDrawing;

    /**
     *
     * @param constViewId ID of the view which is clicked
     * @param eDrawing Type of drawing which is clicked
     * @param positionOfActiveDrawing Position of the active drawing
     */
    public DrawingClickData(
            int constViewId,
            DrawingType eDrawing,
            Integer positionOfActiveDrawing
    ) {
        Intrinsics.checkNotNullParameter(eDrawing, "eDrawing");
        this.constViewId = constViewId;
        this.eDrawing = eDrawing;
        this.positionOfActiveDrawing = positionOfActiveDrawing;
    }

    /**
     * Bit 4 of i chooses the default for the third argument: with i = 4 the given position is
     * ignored and null is stored, and with i = 0 it is kept. Other bits have no effect here, and
     * the marker is not read.
     */
    public DrawingClickData(int constViewId, DrawingType eDrawing, Integer positionOfActiveDrawing, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(constViewId, eDrawing, (i & 4) != 0 ? null : positionOfActiveDrawing);
    }

    public final int getConstViewId() {
        return this.constViewId;
    }

    public final DrawingType getEDrawing() {
        return this.eDrawing;
    }

    public final Integer getPositionOfActiveDrawing() {
        return this.positionOfActiveDrawing;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DrawingClickData)) {
            return false;
        }
        DrawingClickData have = (DrawingClickData) o;
        if (this.constViewId != have.constViewId) {
            return false;
        }
        if (this.eDrawing != have.eDrawing) {
            return false;
        }
        // The view id and drawing type are compared with != before the position, which is nullable
        // and so goes through a null-safe comparison.
        if (!Intrinsics.areEqual(this.positionOfActiveDrawing, have.positionOfActiveDrawing)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the int view id and then mixes in the drawing type and the position with
        // multiplier 31. A null position adds 0, so a null position and a position of 0 hash
        // alike, but equals still tells them apart.
        var result = Integer.hashCode(this.constViewId);
        result = 31 * result + this.eDrawing.hashCode();
        result = 31 * result + (this.positionOfActiveDrawing == null ? 0 : this.positionOfActiveDrawing.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The label is spelled constViewID here, so anything reading this text must expect that
        // spelling.
        return "DrawingClickData(" +
                "constViewID=" + this.constViewId + ", " +
                "eDrawing=" + this.eDrawing + ", " +
                "positionOfActiveDrawing=" + this.positionOfActiveDrawing +
                ')';
    }
}
