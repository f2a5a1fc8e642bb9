/*
 * Maps a short position drawing onto the shared position tool view: the top point is stop-loss and
 * the bottom point is take-profit, so colors, screen y values and prices swap relative to
 * LongPositionToolView.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.prediction

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.PositionDrawing

class ShortPositionToolView(core: Drawing) : BasePositionToolView(core) {
    override val topColor get() = (this.core as PositionDrawing).stopLevelColor
    override val marketButtonColor get() = (this.core as PositionDrawing).stopLevelColor
    override val bottomColor get() = (this.core as PositionDrawing).profitLevelColor
    /**
     * 1 marks the short side; the long view returns 0.
     */
    override val side: Int get() = 1

    /**
     * Reads come from the top screen point's y; an assigned value is kept in the field but never
     * returned.
     */
    override var slY: Float = 0f
        set(value) {
            field = value
        }
        get() = screenPoints[indexTop][1].toFloat()

    override var tpY: Float = 0f
        set(value) {
            field = value
        }
        get() = screenPoints[indexBottom][1].toFloat()

    /**
     * The market button follows the take-profit line, here the bottom point.
     */
    override var marketButtonY: Float = 0f
        set(value) {
            field = value
        }
        get() = screenPoints[indexBottom][1].toFloat()

    override var slPrice: Double = Double.NaN
        get() {
            // NaN when the core isn't a PositionDrawing; otherwise the top point's price
            // coordinate.
            return (core as? PositionDrawing ?: return Double.NaN).points[indexTop][1].toDouble()
        }
        set(value) {
            field = value
        }

    override var tpPrice: Double = Double.NaN
        get() {
            return (core as? PositionDrawing ?: return Double.NaN).points[indexBottom][1].toDouble()
        }
        set(value) {
            field = value
        }
}
