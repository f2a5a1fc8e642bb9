/*
 * Holds the paints for drawing a text label and the rectangle behind it, plus a Rect for the
 * label's bounds. All three references are non-null and final, and equals, hashCode and toString
 * use all three.
 */
package com.lorrerel.utils.canvas;

import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StringPlateData {
    private final Paint textPaint;
    private final Paint rectPaint;
    private final Rect bounds;

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public final Paint getRectPaint() {
        return this.rectPaint;
    }

    public final Rect getBounds() {
        return this.bounds;
    }

    public StringPlateData(Paint textPaint, Paint rectPaint, Rect bounds) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        Intrinsics.checkNotNullParameter(rectPaint, "rectPaint");
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        this.textPaint = textPaint;
        this.rectPaint = rectPaint;
        this.bounds = bounds;
    }

    public StringPlateData(Paint textPaint, Paint rectPaint, Rect bounds, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 of mask replace textPaint, rectPaint and bounds with new empty objects.
        this((mask & 1) != 0 ? new Paint() : textPaint,
                (mask & 2) != 0 ? new Paint() : rectPaint,
                (mask & 4) != 0 ? new Rect() : bounds);
    }

    public StringPlateData() {
        // Mask 7 sets all three bits, so the result has two new default Paints and an empty Rect.
        this(null, null, null, 7, null);
    }

    public String toString() {
        return "StringInPlateData(textPaint=" + this.textPaint + ", rectPaint=" + this.rectPaint + ", bounds=" + this.bounds + ")";
    }

    public int hashCode() {
        // Combines the three hashes with multiplier 31. bounds hashes by its current coordinates,
        // so mutating it changes the result.
        return (this.textPaint.hashCode() * 31 + this.rectPaint.hashCode()) * 31 + this.bounds.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StringPlateData)) {
            return false;
        } else {
            StringPlateData that = (StringPlateData) other;
            // The fields are compared in the same order as in hashCode, and the check returns
            // false at the first difference.
            if (!Intrinsics.areEqual(this.textPaint, that.textPaint)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rectPaint, that.rectPaint)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bounds, that.bounds)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
