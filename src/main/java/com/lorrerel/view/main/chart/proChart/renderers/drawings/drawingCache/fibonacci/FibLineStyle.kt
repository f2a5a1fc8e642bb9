/*
 * Pairs a pen configuration with a separate Int color used for Fibonacci level lines.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci

import com.lorrerel.utils.canvas.PaintConfig

data class FibLineStyle(val pen: PaintConfig, val levelColor: Int)
