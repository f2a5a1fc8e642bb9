/*
 * Pairs a paint configuration with a level color as an immutable value type. Kotlin callers can
 * destructure it through component1 and component2, and equals, hashCode and toString cover both
 * fields.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.canvas.PaintConfig;

public final class FibLineStyle {
    private final PaintConfig pen;
    private final int levelColor;

    public FibLineStyle(PaintConfig pen, int levelColor) {
        // Rejects a null pen at construction. This is what lets hashCode call pen.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(pen, "pen");
        this.pen = pen;
        this.levelColor = levelColor;
    }

    public final PaintConfig getPen() {
        return pen;
    }

    /** Destructuring for Kotlin callers: (pen, levelColor). */
    public final PaintConfig component1() {
        return getPen();
    }

    public final int component2() {
        return getLevelColor();
    }

    public final int getLevelColor() {
        return levelColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FibLineStyle)) return false;

        FibLineStyle that = (FibLineStyle) other;

        // Intrinsics.areEqual is a null-safe equals, so pens are compared by their own equals
        // method rather than by identity.
        if (!Intrinsics.areEqual(this.pen, that.pen)) return false;
        return this.levelColor == that.levelColor;
    }

    @Override
    public int hashCode() {
        int result = pen.hashCode();
        result = 31 * result + Integer.hashCode(levelColor);
        return result;
    }

    @Override
    public String toString() {
        return "FibLineStyle(pen=" + pen + ", levelColor=" + levelColor + ')';
    }
}
