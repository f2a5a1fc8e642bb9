package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.view.main.chart.ChartViewport

/**
 * A square button of a drawing tool's menu. It shows an icon, a colour swatch or a line sample
 * (iconDrawablePaint), is shown only while selectionCheck holds, and is marked while isEnabled
 * holds (the current choice). A tap runs mainAction, or opens subMenu when there is one.
 */
open class ButtonBlock(
    val parent: ToolMenu,
    val mainDrawable: (() -> Drawable?)? = null,
    val mainAction: () -> Boolean = MenuFalseSupplier.INSTANCE,
    val iconDrawablePaint: (() -> PaintConfig)? = null,
    val bgPaintColor: (() -> Int)? = null,
    val selectionCheck: () -> Boolean = MenuTrueDefault.INSTANCE,
    val isEnabled: () -> Boolean = MenuFalseDefault.INSTANCE,
) : DrawingMenuRenderer {

    var name: String? = null

    var subMenu: ToolMenu? = null

    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun isMenuEnabled(): () -> Boolean = selectionCheck

    override fun isMenuOpen(): () -> Boolean = isEnabled

    override fun isTouchable(): Boolean = true

    override fun getMenuBounds(): RectF = bounds

    override fun drawMenu(
        canvas: Canvas,
        viewport: ChartViewport?,
        cursor: PointF,
        isOpen: Boolean,
        isAllowed: Boolean,
        canDraw: Boolean,
    ): RectF {
        val size = parent.getButtonSize()
        bounds.set(cursor.x, cursor.y, cursor.x + size, cursor.y + size)
        if (!canDraw) return bounds
        // The current choice and a button with its sub-menu open are marked.
        if (isOpen || isEnabled.invoke()) {
            paint.style = Paint.Style.FILL
            paint.color = parent.getActiveBackgroundColor()
            canvas.drawRect(bounds, paint)
        }
        val inset = size / 4
        bgPaintColor?.let { color ->
            paint.style = Paint.Style.FILL
            paint.color = color.invoke()
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), size / 2 - inset, paint)
        }
        mainDrawable?.invoke()?.let { icon ->
            icon.setBounds(
                (bounds.left + inset).toInt(), (bounds.top + inset).toInt(),
                (bounds.right - inset).toInt(), (bounds.bottom - inset).toInt()
            )
            icon.setColorFilter(parent.getContentColor(), PorterDuff.Mode.SRC_ATOP)
            icon.draw(canvas)
        }
        iconDrawablePaint?.invoke()?.let { sample ->
            canvas.drawLine(bounds.left + inset, bounds.centerY(), bounds.right - inset, bounds.centerY(), sample.paint)
        }
        return bounds
    }
}
