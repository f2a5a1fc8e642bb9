package com.lorrerel.utils.canvas

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF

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
