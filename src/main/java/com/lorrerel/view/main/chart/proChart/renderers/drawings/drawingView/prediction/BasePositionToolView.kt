package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.prediction

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView

/**
 * Base of the long and short position tools of the older drawing generation. The cache holds the
 * entry point (indexBase) and the two levels above and below it (indexTop, indexBottom); each
 * subclass says which level is the stop loss and which the take profit, and their colours. The
 * tool is drawn as two zones reaching from the entry to the right edge of the plot, one up to each
 * level. createNewToolCore turns it into the newer PositionDrawing with these settings.
 */
abstract class BasePositionToolView(dataCacheTool: DataCacheTool) : ToolView(dataCacheTool) {
    val indexBase = 0
    val indexTop = 1
    val indexBottom = 2

    /** 0 for a long position, 1 for a short one. */
    open val side: Int
        get() = 0

    @Transient
    open var slPrice: Double = Double.NaN

    @Transient
    open var slY: Float = 0f

    @Transient
    open var tpPrice: Double = Double.NaN

    @Transient
    open var tpY: Float = 0f

    @Transient
    open var marketButtonY: Float = 0f

    abstract val topColor: Int
    abstract val bottomColor: Int
    abstract val marketButtonColor: Int

    // The same defaults as the newer PositionDrawing, which importSettings hands them to.
    var riskValue: Double = 25.0
    var profitLevelColor: Int = Color.parseColor("#99004376")
    var stopLevelColor: Int = Color.parseColor("#99F93820")
    val arrowPen: PaintConfig = PaintConfig(Color.parseColor("#628FFF"), LineWidth.WIDTH_1.dpWidth)

    private val zonePaint = Paint().apply { style = Paint.Style.FILL }

    override fun draw(canvas: Canvas, viewport: ChartViewport) {
        if (screenPoints.count > indexBottom) {
            val left = screenPoints[indexBase][0].toFloat()
            val baseY = screenPoints[indexBase][1].toFloat()
            val right = viewport.getPlotRect().right
            if (right > left) {
                zonePaint.color = topColor
                canvas.drawRect(RectF(left, screenPoints[indexTop][1].toFloat(), right, baseY), zonePaint)
                zonePaint.color = bottomColor
                canvas.drawRect(RectF(left, baseY, right, screenPoints[indexBottom][1].toFloat()), zonePaint)
                // The entry line between the two zones.
                canvas.drawLine(left, baseY, right, baseY, arrowPen.paint)
            }
        }
        super.draw(canvas, viewport)
    }
}
