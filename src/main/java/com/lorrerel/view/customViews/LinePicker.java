/*
 * Draws a single horizontal line across the full width at mid height, as a preview for picking
 * stroke width and dash style. The width and dash-style setters change the shared paint and call
 * invalidate, and onDraw hands that paint and a reused path to CanvasDrawingKt.drawLinePath.
 * setDashStyle computes the dash pattern from the width current at that moment, so a caller
 * changing both should set the width first.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.panel.LineStyle;

public final class LinePicker
extends View {
    /**
     * Starts as SOLID with no path effect on the paint, so the line is unbroken until setDashStyle
     * runs.
     */
    private LineStyle dashStyle;
    private float lineWidth;
    private Paint paintLine;
    private final Path path;

    public LinePicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public LinePicker(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Intrinsics.checkNotNullParameter(context, "context");
        this.paintLine = new Paint();
        this.dashStyle = LineStyle.SOLID;
        this.lineWidth = context.getResources().getDimension(R.dimen.chart_indicator_setting_line_width1);
        this.paintLine.setStrokeWidth(this.lineWidth);
        this.paintLine.setStyle(Paint.Style.STROKE);
        this.paintLine.setColor(Color.WHITE);
        this.path = new Path();
    }

    public LinePicker(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask replaces attributeSet with null and bit 4 replaces the style attribute
        // with 0. The two-argument constructor passes 4, so 4 & 2 is 0 and attributeSet is kept,
        // while the style becomes 0.
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
    }

    public final LineStyle getDashStyle() {
        return this.dashStyle;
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
        // Both ends use height / 2, so on a 24 px tall view the line runs from (0, 12) to (width,
        // 12).
        CanvasDrawingKt.drawLinePath(canvas, this.path, this.paintLine, 0.0f, (float)this.getHeight() / 2.0f, this.getWidth(), (float)this.getHeight() / 2.0f);
    }

    public final void setDashStyle(LineStyle lineStyle) {
        Intrinsics.checkNotNullParameter(lineStyle, "value");
        this.dashStyle = lineStyle;
        this.paintLine.setPathEffect((PathEffect)lineStyle.getPattern(this.lineWidth));
        this.invalidate();
    }

    public final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        this.paintLine.setStrokeWidth(lineWidth);
        this.invalidate();
    }

    public final void setPaintLine(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        this.paintLine = paint;
    }
}
