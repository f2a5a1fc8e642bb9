package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.ProChart
import java.lang.ref.WeakReference

/**
 * The floating menu of the selected drawing tool: its blocks in a row (a column in landscape) on
 * one rounded plate, which the user can drag inside the chart. A button with a sub-menu opens it
 * below itself (beside itself in landscape).
 */
class ToolMenu(chart: ProChart) {

    /** Held weakly, so the menu never keeps a closed chart alive. */
    val chartRef: WeakReference<ProChart> = WeakReference(chart)

    val blocks: MutableList<DrawingMenuRenderer> = mutableListOf()

    /** The plate as last drawn. */
    val bounds = RectF()

    /** The area the plate may be dragged in: the canvas it was last drawn on. */
    val parentBounds = RectF()

    /** Top-left corner of the plate. */
    var position = PointF()
        private set

    private val backgroundColor = MenuBackgroundColor(this)
    private val activeBackgroundColor = MenuActiveBackgroundColor(this)
    private val contentColor = MenuContentColor(this)
    private val buttonSize = MenuButtonSizeProvider(this)
    private val radius = MenuRadiusProvider(this)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The button whose sub-menu is shown, if any. */
    private var openBlock: ButtonBlock? = null

    fun moveTo(point: PointF) {
        position = PointF(point.x, point.y)
    }

    fun getButtonSize(): Float = buttonSize.invoke()

    fun getContentColor(): Int = contentColor.invoke()

    fun getActiveBackgroundColor(): Int = activeBackgroundColor.invoke()

    fun draw(canvas: Canvas, viewport: ChartViewport?, isLandscape: Boolean) {
        parentBounds.set(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val visible = blocks.filter { it.isMenuEnabled().invoke() }
        val size = getButtonSize()
        val length = size * visible.size
        if (isLandscape) {
            bounds.set(position.x, position.y, position.x + size, position.y + length)
        } else {
            bounds.set(position.x, position.y, position.x + length, position.y + size)
        }
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor.invoke()
        val r = radius.invoke()
        canvas.drawRoundRect(bounds, r, r, paint)

        var cursor = PointF(position.x, position.y)
        for (block in visible) {
            val rect = block.drawMenu(canvas, viewport, cursor, block === openBlock, block.isTouchable, true)
            cursor = if (isLandscape) PointF(cursor.x, rect.bottom) else PointF(rect.right, cursor.y)
        }

        val open = openBlock
        val subMenu = open?.subMenu
        if (open != null && subMenu != null && visible.contains(open)) {
            val anchor = open.getMenuBounds()
            subMenu.moveTo(if (isLandscape) PointF(anchor.right, anchor.top) else PointF(anchor.left, anchor.bottom))
            subMenu.draw(canvas, viewport, !isLandscape)
        }
    }

    /**
     * A press on a button runs it: a button with a sub-menu opens or closes it, any other runs its
     * action (and closes an open sub-menu). Returns whether the press fell on the menu.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        openBlock?.takeIf { it.isMenuEnabled().invoke() }?.subMenu?.let { subMenu ->
            if (subMenu.bounds.contains(x, y)) {
                subMenu.handleTouch(event)
                openBlock = null
                chartRef.get()?.refreshChart()
                return true
            }
        }
        if (!bounds.contains(x, y)) return false
        for (block in blocks) {
            if (!block.isMenuEnabled().invoke() || !block.isTouchable || !block.menuBounds.contains(x, y)) continue
            if (block is ButtonBlock) {
                if (block.subMenu != null) {
                    openBlock = if (openBlock === block) null else block
                } else {
                    openBlock = null
                    block.mainAction.invoke()
                }
                chartRef.get()?.refreshChart()
            }
            return true
        }
        return true
    }
}
