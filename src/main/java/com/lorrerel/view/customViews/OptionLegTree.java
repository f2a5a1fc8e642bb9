/*
 * Draws one connector of a tree outline: a vertical line down the horizontal center, and a branch
 * from the center to the right edge at mid height. The lastItem flag stops the vertical line at
 * mid height, so the final row shows an elbow instead of a tee. The color and width setters change
 * the shared paint, and the next draw uses it.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.extension.NumberFormatter;

public final class OptionLegTree
extends View {
    private int color;
    private boolean lastItem;
    private float lineWidth;
    private Paint paintLine;
    private final Path path;

    public OptionLegTree(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public OptionLegTree(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Intrinsics.checkNotNullParameter(context, "context");
        this.paintLine = new Paint();
        // As an ARGB int, -1 has every bit set, which is opaque white.
        this.color = -1;
        this.lineWidth = NumberFormatter.dpToPx(1);
        this.paintLine.setColor(this.color);
        this.paintLine.setStrokeWidth(this.lineWidth);
        this.paintLine.setStyle(Paint.Style.STROKE);
        this.path = new Path();
    }

    public OptionLegTree(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
    }

    public final int getColor() {
        return this.color;
    }

    public final float getLineWidth() {
        return this.lineWidth;
    }

    public final Paint getPaintLine() {
        return this.paintLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The path is reused across draws, so it must be reset here, or earlier segments would be
        // drawn again.
        this.path.reset();
        this.path.moveTo((float)this.getWidth() / 2.0f, 0.0f);
        // Example: a 40 by 60 view draws (20, 0) to (20, 60), or (20, 0) to (20, 30) when it is
        // the last item, then the branch from (20, 30) to (40, 30).
        if (this.lastItem) {
            this.path.lineTo((float)this.getWidth() / 2.0f, (float)this.getHeight() / 2.0f);
        } else {
            this.path.lineTo((float)this.getWidth() / 2.0f, (float)this.getHeight());
        }
        this.path.moveTo((float)this.getWidth() / 2.0f, (float)this.getHeight() / 2.0f);
        this.path.lineTo((float)this.getWidth(), (float)this.getHeight() / 2.0f);
        canvas.drawPath(this.path, this.paintLine);
    }

    public final void setColor(int color) {
        this.paintLine.setColor(color);
        this.color = color;
    }

    public final void setLastItem(boolean lastItem) {
        // Redraws only when the value changes. invalidate only schedules a draw, so the field
        // assigned afterwards is what onDraw sees.
        if (lastItem != this.lastItem) {
            this.invalidate();
        }
        this.lastItem = lastItem;
    }

    public final void setLineWidth(float lineWidth) {
        this.paintLine.setStrokeWidth(lineWidth);
        this.lineWidth = lineWidth;
    }

    public final void setPaintLine(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        this.paintLine = paint;
    }
}
