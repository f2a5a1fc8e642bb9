/*
 * Adds a dotted scale-grid line to the base scale renderer and keeps its colour in step with the
 * scale-grid theme attribute through a setter.
 */
package com.lorrerel.view.main.chart.proChart.renderers.scale;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.panel.LineStyle;

public class ScaleGridRenderer extends ScaleRendererBase {
	private PaintConfig scaleGridLine;
	private int scaleGridColor;

	/**
	 * Change the colour through this setter only: it updates both the stored int and the line's
	 * paint config.
	 */
	public final void setScaleGridColor(int value) {
		this.scaleGridColor = value;
		this.scaleGridLine.setColor2(value);
	}

	public final PaintConfig getScaleGridLine() {
		return this.scaleGridLine;
	}

	public ScaleGridRenderer(Context context) {
		super(context);
		// The paint config must exist before setScaleGridColor runs, because the setter writes
		// into it.
		this.scaleGridLine = new PaintConfig(-7829368, 0.0F, null, false, null, null, null, 126, null);
		this.setScaleGridColor(ContextKt.getColorFromAttr$default(context, R.attr.color_chart_ScaleGrid, null, false, 6, null));
		this.scaleGridLine.setDashStyle(LineStyle.DOT);
		this.setGridColor(ContextKt.getColorFromAttr$default(context, R.attr.color_chart_ScaleAxis, null, false, 6, null));
		this.setScaleTextColor(ContextKt.getColorFromAttr$default(context, R.attr.color_chart_ScaleText, null, false, 6, null));
		this.setScaleGridColor(ContextKt.getColorFromAttr$default(context, R.attr.color_chart_ScaleGrid, null, false, 6, null));
	}
}
