/*
 * Canvas helpers that draw chart graphics: lines and polylines, rounded boxes, arrows, closed
 * polygons, price-scale tags and boxed labels, plus a test for whether a point lies inside a path.
 * Several helpers take a Path or holder object from the caller and rewind or reset it before use,
 * so one instance can be reused across frames without leftover contours. The $default variants
 * turn a bit mask into default argument values and forward to the full method. drawChartPointer
 * hands its label to TextDrawingKt's layout drawer, while the other helpers draw text and shapes
 * straight on the canvas.
 */
package com.lorrerel.utils.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;

import java.util.List;

public final class CanvasDrawingKt {
    /**
     * Rebuilds the given path in place as an open polyline through the points and returns that
     * same path. It is rewound first so old contours never carry over, and with zero or one point
     * it stays empty, since one point gives no segment.
     */
    public static final Path pathFromPoints(Path path, List<? extends PointF> points) {
        Intrinsics.checkNotNullParameter(path, "<this>");
        Intrinsics.checkNotNullParameter(points, "points");
        path.rewind();
        if (points.size() > 1) {
            path.moveTo(points.get(0).x, points.get(0).y);
            int size = points.size();
            for (int i = 1; i < size; i++) {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        return path;
    }

    /**
     * Draws one straight segment by rewinding and refilling the caller's path, so a single Path
     * can serve many lines without allocating per call.
     */
    public static final void drawLinePath(Canvas canvas, Path path, Paint paint, float xStart, float yStart, float xEnd, float yEnd) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(paint, "paint");
        path.rewind();
        path.moveTo(xStart, yStart);
        path.lineTo(xEnd, yEnd);
        canvas.drawPath(path, paint);
    }

    public static final void drawRoundRectPath(Canvas canvas, Path path, RectF rect, float leftTopRadius, float leftBottomRadius, float rightTopRadius, float rightBottomRadius, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // Android expects eight values, an x and y radius per corner in the order top-left,
        // top-right, bottom-right, bottom-left; equal x and y make each corner a circular arc.
        float[] radii = {leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};
        path.rewind();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * Fills in defaults for arguments whose mask bit is set: bit 8 gives a 10 dp arrow length, and
     * bit 16 an angle of π/6 radians (30°) between the shaft and each barb.
     */
    public static /* synthetic */ void drawArrow$default(Canvas canvas, PaintConfig paintConfig, PointF start, PointF end, float arrowLength, float arrowDegrees, int mask, Object marker) {
        if ((mask & 8) != 0) {
            arrowLength = NumberFormatter.dpToPx(10);
        }
        if ((mask & 16) != 0) {
            arrowDegrees = (float) 0.5235987755982988d;
        }
        drawArrow(canvas, paintConfig, start, end, arrowLength, arrowDegrees);
    }

    /**
     * Draws the shaft from start to end, then a head at end whose two barbs run back toward start
     * at arrowDegrees either side of the line, each arrowLength long; cos and sin use arrowDegrees
     * as radians.
     */
    public static final void drawArrow(Canvas canvas, PaintConfig pen, PointF start, PointF end, float arrowLength, float arrowDegrees) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(pen, "pen");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        canvas.drawLine(start.x, start.y, end.x, end.y, pen.getPaint());
        // Slope angle between -π/2 and π/2, which loses the direction the line runs; a vertical
        // line gives an infinite slope whose atan is ±π/2.
        float angleR0 = (float) Math.atan((end.y - start.y) / (end.x - start.x));
        // Turns the slope angle into the direction from end back toward start, in y-up terms: π
        // minus the angle when the line runs right, minus the angle when it runs left. Example:
        // start (0,0) and end (10,0) give 0, then π.
        float angleRad1 = 3.1415927f - ((end.x - start.x < 0.0f ? 3.1415927f : 0.0f) + angleR0);
        double angleRad2 = angleRad1 + arrowDegrees;
        // Y is subtracted because canvas y grows downward while the angle is y-up. In the example,
        // π + π/6 puts point1 near (10 − 0.87·length, 0.5·length), and point2 mirrors it at
        // −0.5·length.
        PointF point1 = new PointF(end.x + (((float) Math.cos(angleRad2)) * arrowLength), end.y - (((float) Math.sin(angleRad2)) * arrowLength));
        double angleRad3 = angleRad1 - arrowDegrees;
        PointF point2 = new PointF(end.x + (((float) Math.cos(angleRad3)) * arrowLength), end.y - (arrowLength * ((float) Math.sin(angleRad3))));
        // Two subpaths, end to point1, then end to point2 and on to point1, which together outline
        // a triangular head in the shaft's paint.
        Path path = new Path();
        path.moveTo(end.x, end.y);
        path.lineTo(point1.x, point1.y);
        path.moveTo(end.x, end.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point1.x, point1.y);
        canvas.drawPath(path, pen.getPaint());
    }

    /**
     * Defaults by mask bit: bit 1 sets paintConfig to null and bit 4 sets STROKE style.
     */
    public static /* synthetic */ void drawPolygon$default(Canvas canvas, PaintConfig paintConfig, List list, Paint.Style style, int mask, Object marker) {
        if ((mask & 1) != 0) {
            paintConfig = null;
        }
        if ((mask & 4) != 0) {
            style = Paint.Style.STROKE;
        }
        drawPolygon(canvas, paintConfig, list, style);
    }

    /**
     * Builds a closed outline through the points and draws it in the given style. An empty list
     * returns at once; when paint2 is null the path is built but nothing is drawn.
     */
    public static final void drawPolygon(Canvas canvas, PaintConfig paint2, List<PointF> points, Paint.Style style) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(style, "style");
        if (points.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        int size = points.size();
        for (int i = 1; i < size; i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        // Adds the edge from the last point back to the first, so the outline ends where it began.
        path.lineTo(points.get(0).x, points.get(0).y);
        if (paint2 != null) {
            paint2.setStyle2(style);
            canvas.drawPath(path, paint2.getPaint());
        }
    }

    /**
     * Defaults by mask bit: bit 16 gives an opaque fill alpha of 255, bit 64 leaves yCoord null so
     * Y comes from the price, and bit 128 gives text colour -1, opaque white.
     */
    public static /* synthetic */ void drawChartPointer$default(Canvas canvas, PointerShape pointerShape, ChartViewport chartViewport, double yPrice, int fillColor, int pointerFillAlpha, String label, Float yCoord, int color, int mask, Object marker) {
        if ((mask & 16) != 0) {
            pointerFillAlpha = 255;
        }
        if ((mask & 64) != 0) {
            yCoord = null;
        }
        if ((mask & 128) != 0) {
            color = -1;
        }
        drawChartPointer(canvas, pointerShape, chartViewport, yPrice, fillColor, pointerFillAlpha, label, yCoord, color);
    }

    /**
     * Draws a price tag across the price-scale grid at the price's Y: a filled shape with a
     * centred one-line label. Paths and paints are reset first so that one PointerShape can be
     * reused on every frame. Nothing is drawn without a grid renderer, or before its grid has a width.
     */
    public static final void drawChartPointer(Canvas canvas, PointerShape pointer, ChartViewport window, double yPrice, int fillColor, int pointerFillAlpha, String label, Float yCoord, int color) {
        float resolvedY;
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(pointer, "pointer");
        Intrinsics.checkNotNullParameter(window, "window");
        Intrinsics.checkNotNullParameter(label, "text");
        pointer.getPath().rewind();
        pointer.getPaint().reset();
        // Tip half-width 4 dp and tip height 5 dp; they apply only when the tag is pinned to a
        // grid edge.
        float pointerTipalPt = NumberFormatter.dpToPx(4);
        float pointerHeight = NumberFormatter.dpToPx(5);
        int textSize = window.getChart().getContext().getResources().getDimensionPixelSize(R.dimen.chart_scale_text_size);
        PriceScaleRenderer gridRenderer = window.getGridRenderer();
        if (gridRenderer == null || gridRenderer.getBounds2().width() <= 0) {
            return;
        }
        Paint textPaint = pointer.getTextPaint();
        textPaint.reset();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Measures the label into the holder's bounds rect; its height sets both the tag's height
        // and the edge tolerance.
        textPaint.getTextBounds(label, 0, label.length(), pointer.getBounds());
        float textHeight = pointer.getBounds().height();
        float corner = NumberFormatter.dpToPx(2);
        // Half a text height of slack: a Y up to this far past the grid's top or bottom still
        // counts as inside.
        float yErrorThreshold = textHeight / 2.0f;
        // An explicit yCoord wins; otherwise the price is mapped through the cursor's mapper, and
        // with no mapper Y falls back to 0.
        if (yCoord != null) {
            resolvedY = yCoord.floatValue();
        } else {
            CoordinateMapper cursorInfo = window.getCursorInfo();
            resolvedY = cursorInfo != null ? cursorInfo.priceToY(yPrice) : 0.0f;
        }
        float pointerY = resolvedY;
        RectF gridBound = gridRenderer.getBounds2();
        float gridLeft = gridBound.left;
        float gridWidth = gridBound.width();
        // Default box: the grid's width less 1 dp on the left and 3 dp on the right, twice the
        // text height tall, centred on Y. Example: text height 12 and Y 200 give top 188 and
        // bottom 212.
        pointer.getRect().set(gridLeft + NumberFormatter.dpToPx(1), pointerY - textHeight, (gridLeft + gridWidth) - NumberFormatter.dpToPx(3), pointerY + textHeight);
        // Outside the grid the label is pinned to the nearest edge with a tip pointing out
        if (!(pointerY > gridBound.top - yErrorThreshold && pointerY < gridBound.bottom + yErrorThreshold)) {
            // Below the grid, the box sits just above the bottom edge with a downward tip ending
            // on it. Example: bottom 500, text height 12 and tip 5 give a box from 471 to 495 and
            // a tip reaching 500.
            if (pointerY > gridBound.bottom + yErrorThreshold) {
                pointer.getRect().set(gridLeft + NumberFormatter.dpToPx(1), (gridBound.bottom - (2 * textHeight)) - pointerHeight, (gridLeft + gridWidth) - NumberFormatter.dpToPx(3), gridBound.bottom - pointerHeight);
                pointer.getPath().addRoundRect(pointer.getRect(), corner, corner, Path.Direction.CW);
                pointer.getPath().moveTo(pointer.getRect().centerX() - pointerTipalPt, gridBound.bottom - pointerHeight);
                pointer.getPath().lineTo(pointer.getRect().centerX(), gridBound.bottom);
                pointer.getPath().lineTo(pointer.getRect().centerX() + pointerTipalPt, gridBound.bottom - pointerHeight);
            } else if (pointerY < gridBound.top - yErrorThreshold) {
                pointer.getRect().set(gridLeft + NumberFormatter.dpToPx(1), pointerHeight + gridBound.top, (gridLeft + gridWidth) - NumberFormatter.dpToPx(3), gridBound.top + (2 * textHeight) + pointerHeight);
                pointer.getPath().addRoundRect(pointer.getRect(), corner, corner, Path.Direction.CW);
                pointer.getPath().moveTo(pointer.getRect().centerX() - pointerTipalPt, gridBound.top + pointerHeight);
                pointer.getPath().lineTo(pointer.getRect().centerX(), gridBound.top);
                pointer.getPath().lineTo(pointer.getRect().centerX() + pointerTipalPt, gridBound.top + pointerHeight);
            }
        } else if (pointer.getRect().width() > 2 * corner && pointer.getRect().height() > 2 * corner) {
            pointer.getPath().addRoundRect(pointer.getRect(), corner, corner, Path.Direction.CW);
        } else {
            pointer.getPath().addRect(pointer.getRect(), Path.Direction.CW);
        }
        // Resetting again clears settings left by earlier calls; setAlpha must follow setColor,
        // since setColor also sets alpha from the colour's top byte.
        pointer.getPaint().reset();
        pointer.getPaint().setStyle(Paint.Style.FILL);
        pointer.getPaint().setColor(fillColor);
        pointer.getPaint().setAlpha(pointerFillAlpha);
        pointer.getPaint().setAntiAlias(true);
        canvas.drawPath(pointer.getPath(), pointer.getPaint());
        // A price axis with no room for the tag's text (a chart laid out lower than its labels)
        // draws none, as a text layout can't be narrower than nothing.
        if (pointer.getRect().width() <= 0) {
            return;
        }
        // A TextPaint copy of the measured paint is made because the layout drawer takes a
        // TextPaint.
        TextPaint textPaint2 = new TextPaint(pointer.getTextPaint());
        textPaint2.setTextAlign(Paint.Align.CENTER);
        // Mask 3808 sets bits 32, 64, 128, 512, 1024 and 2048, so the layout takes the whole
        // label, normal alignment, spacing 1 and 0, and padding on; maxLines 1, the ellipsized
        // width and END truncation pass as given. The origin is the box's centre x and top edge.
        TextDrawingKt.drawTextLayout$default(canvas, label, textPaint2, (int) pointer.getRect().width(), pointer.getRect().centerX(), pointer.getRect().top, 0, 0, null, 1, 0.0f, 0.0f, false, (int) pointer.getRect().width(), TextUtils.TruncateAt.END, 3808, null);
    }

    /**
     * Defaults by mask bit: bits 8 and 32 set text and box colour to -1, opaque white, and bit 64
     * turns isPivot off.
     */
    public static /* synthetic */ void drawLabel$default(Canvas canvas, StringPlateData stringPlateData, String text, PointF pos, int color, float textSize, int textBackgroundColor, boolean isPivot, int mask, Object marker) {
        if ((mask & 8) != 0) {
            color = -1;
        }
        if ((mask & 32) != 0) {
            textBackgroundColor = -1;
        }
        if ((mask & 64) != 0) {
            isPivot = false;
        }
        drawLabel(canvas, stringPlateData, text, pos, color, textSize, textBackgroundColor, isPivot);
    }

    /**
     * Draws text on a filled rounded box with 4 dp padding around the measured text and 3 dp
     * corners; the paints in stringPlateData are changed in place and left that way.
     */
    public static final void drawLabel(Canvas canvas, StringPlateData stringPlateData, String text, PointF pos, int color, float textSize, int textBackgroundColor, boolean isPivot) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(stringPlateData, "data");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(pos, "point");
        float space = NumberFormatter.dpToPx(4);
        float radius = NumberFormatter.dpToPx(3);
        Paint textPaint = stringPlateData.getTextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.getTextBounds(text, 0, text.length(), stringPlateData.getBounds());
        Paint rectPaint = stringPlateData.getRectPaint();
        rectPaint.setColor(textBackgroundColor);
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        float height = stringPlateData.getBounds().height();
        float width = stringPlateData.getBounds().width();
        float height2 = height + (2 * space);
        float width2 = width + (2 * space);
        // With isPivot the box is centred on pos; otherwise its bottom-right corner sits one
        // padding step up and left of pos. Example: text 40 by 10 and padding 4 give a 48 by 18
        // box from x−52 to x−4 and y−22 to y−4.
        RectF rectF = isPivot ? new RectF(pos.x - (width2 / 2.0f), pos.y - (height2 / 2.0f), pos.x + (width2 / 2.0f), pos.y + (height2 / 2.0f)) : new RectF((pos.x - width2) - space, (pos.y - height2) - space, pos.x - space, pos.y - space);
        RectF textRect = rectF;
        canvas.drawRoundRect(textRect, radius, radius, stringPlateData.getRectPaint());
        // The baseline sits half the text height below the box centre, roughly centring the
        // glyphs; x is the box centre because the paint aligns text to its centre.
        float textY = textRect.centerY() + (stringPlateData.getBounds().height() / 2.0f);
        canvas.drawText(text, textRect.centerX(), textY, stringPlateData.getTextPaint());
    }

    // True when the small square around the point lies entirely inside the path.
    public static final boolean containsPoint(Path path, float x, float y) {
        Intrinsics.checkNotNullParameter(path, "<this>");
        RectF rectF = new RectF(x - 1, y - 1, x + 1, y + 1);
        Path probe = new Path();
        probe.moveTo(x, y);
        probe.addRect(rectF, Path.Direction.CW);
        // Removing the tested path from the 2-pixel square leaves nothing only when the whole
        // square lies inside, so points on or near an edge give false.
        probe.op(path, Path.Op.DIFFERENCE);
        return probe.isEmpty();
    }
}
