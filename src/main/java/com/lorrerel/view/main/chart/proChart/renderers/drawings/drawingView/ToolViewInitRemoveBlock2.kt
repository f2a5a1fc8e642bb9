/*
 * Stateless action that does nothing and always returns true.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

internal object ToolViewInitRemoveBlock2 : () -> Boolean {

    override fun invoke(): Boolean {
        return true
    }

}
