package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartViewport

/**
 * The grip at the start of a drawing tool's menu: the part the user drags the menu by. It only
 * draws; a press on it falls through to the menu's drag.
 */
class MenuBlock(chart: ChartBase) : DrawingMenuRenderer {

    private val backgroundColor = ChartMenuBackgroundColor(chart)
    private val contentColor = ChartMenuContentColor(chart)
    private val buttonSize = ChartMenuButtonSizeProvider(chart)
    private val radius = ChartMenuRadiusProvider(chart)
    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun isMenuEnabled(): () -> Boolean = ChartMenuTrueSupplier.INSTANCE

    override fun isMenuOpen(): () -> Boolean = MenuFalseSupplier.INSTANCE

    override fun isTouchable(): Boolean = false

    override fun getMenuBounds(): RectF = bounds

    override fun drawMenu(
        canvas: Canvas,
        viewport: ChartViewport?,
        cursor: PointF,
        isOpen: Boolean,
        isAllowed: Boolean,
        canDraw: Boolean,
    ): RectF {
        val size = buttonSize.invoke()
        bounds.set(cursor.x, cursor.y, cursor.x + size, cursor.y + size)
        if (!canDraw) return bounds
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor.invoke()
        val r = radius.invoke()
        canvas.drawRoundRect(bounds, r, r, paint)
        // Three short bars: the drag grip.
        paint.color = contentColor.invoke()
        paint.strokeWidth = size / 16
        val left = bounds.left + size / 3
        val right = bounds.right - size / 3
        for (i in 1..3) {
            val y = bounds.top + size * (i + 1) / 6
            canvas.drawLine(left, y, right, y, paint)
        }
        return bounds
    }
}
