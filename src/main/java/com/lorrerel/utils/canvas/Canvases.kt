package com.lorrerel.utils.canvas

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import com.lorrerel.utils.extension.NumberFormatter

/*
 * Kotlin forms of CanvasDrawingKt's helpers, for Kotlin callers that use them as extensions.
 */

fun Canvas.drawLabel(
    data: StringPlateData,
    text: String,
    point: PointF,
    color: Int = -1,
    textSize: Float,
    textBackgroundColor: Int = -1,
    isPivot: Boolean = false,
) = CanvasDrawingKt.drawLabel(this, data, text, point, color, textSize, textBackgroundColor, isPivot)

fun Path.pathFromPoints(points: List<PointF>): Path = CanvasDrawingKt.pathFromPoints(this, points)

fun Canvas.drawRoundRectPath(
    path: Path,
    rect: RectF,
    leftTopRadius: Float,
    leftBottomRadius: Float,
    rightTopRadius: Float,
    rightBottomRadius: Float,
    paint: Paint,
) = CanvasDrawingKt.drawRoundRectPath(this, path, rect, leftTopRadius, leftBottomRadius, rightTopRadius, rightBottomRadius, paint)

fun Canvas.drawArrow(
    pen: PaintConfig,
    start: PointF,
    end: PointF,
    arrowLength: Float = NumberFormatter.dpToPx(10),
    arrowDegrees: Float = 0.5235987755982988f,
) = CanvasDrawingKt.drawArrow(this, pen, start, end, arrowLength, arrowDegrees)

fun Canvas.drawPolygon(paint: PaintConfig?, points: List<PointF>, style: Paint.Style = Paint.Style.STROKE) =
    CanvasDrawingKt.drawPolygon(this, paint, points, style)

fun Canvas.drawTextLayout(
    text: CharSequence,
    textPaint: TextPaint,
    width: Int,
    x: Float,
    y: Float,
    start: Int = 0,
    end: Int = text.length,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    maxLines: Int = Int.MAX_VALUE,
    spacingMult: Float = 1.0f,
    spacingAdd: Float = 0.0f,
    includePad: Boolean = true,
    ellipsizedWidth: Int = width,
    ellipsize: TextUtils.TruncateAt? = null,
) = TextDrawingKt.drawTextLayout(this, text, textPaint, width, x, y, start, end, alignment, maxLines, spacingMult, spacingAdd, includePad, ellipsizedWidth, ellipsize)

fun Path.containsPoint(x: Float, y: Float): Boolean = CanvasDrawingKt.containsPoint(this, x, y)

/** Fills this path with the closed outline through the points (pathFromPoints). */
fun Path.drawPolygonPath(points: List<PointF>): Path = CanvasDrawingKt.pathFromPoints(this, points)
