/*
 * Groups the objects needed to draw one pointer: an outline path, a shape paint, a text paint, a
 * float rectangle and an integer bounds rectangle. All five are required to be non-null, and the
 * references are fixed at construction, though the objects themselves stay mutable. equals,
 * hashCode and toString compare and print all five components, so the class behaves as a value
 * holder.
 */
package com.lorrerel.utils.canvas;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PointerShape {
    private final Path path;
    private final Paint paint;
    private final Paint textPaint;
    private final RectF rect;
    private final Rect bounds;

    public final Path getPath() {
        return this.path;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public final RectF getRect() {
        return this.rect;
    }

    public final Rect getBounds() {
        return this.bounds;
    }

    public PointerShape(Path path, Paint paint, Paint textPaint, RectF rect, Rect bounds) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        this.path = path;
        this.paint = paint;
        this.textPaint = textPaint;
        this.rect = rect;
        this.bounds = bounds;
    }

    /**
     * Each set bit of mask replaces that argument with a newly constructed empty object: 1 path, 2
     * paint, 4 textPaint, 8 rect, 16 bounds.
     */
    public PointerShape(Path path, Paint paint, Paint textPaint, RectF rect, Rect bounds, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new Path() : path,
                (mask & 2) != 0 ? new Paint() : paint,
                (mask & 4) != 0 ? new Paint() : textPaint,
                (mask & 8) != 0 ? new RectF() : rect,
                (mask & 16) != 0 ? new Rect() : bounds);
    }

    public PointerShape() {
        // Mask 31 sets all five bits, so every component is new and nothing is shared with any
        // other instance.
        this(null, null, null, null, null, 31, null);
    }

    public String toString() {
        return "Pointer(path=" + this.path + ", paint=" + this.paint + ", textPaint=" + this.textPaint + ", rect=" + this.rect + ", bounds=" + this.bounds + ")";
    }

    public int hashCode() {
        // Folds the five component hashes with multiplier 31 in declaration order. Rect and RectF
        // hash by their current coordinates, so changing them after the shape has been put into a
        // hash set or used as a map key changes its hash.
        return (((this.path.hashCode() * 31 + this.paint.hashCode()) * 31 + this.textPaint.hashCode()) * 31 + this.rect.hashCode()) * 31 + this.bounds.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PointerShape)) {
            return false;
        } else {
            PointerShape that = (PointerShape) other;
            // The components are compared in the same order as in hashCode, and the check stops at
            // the first mismatch.
            if (!Intrinsics.areEqual(this.path, that.path)) {
                return false;
            } else if (!Intrinsics.areEqual(this.paint, that.paint)) {
                return false;
            } else if (!Intrinsics.areEqual(this.textPaint, that.textPaint)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rect, that.rect)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bounds, that.bounds)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
