/*
 * Supplies the colour for the drawing menu's content, resolved from the chart's theme attribute
 * every time it is invoked.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.ChartBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChartMenuContentColor extends Lambda<Integer> implements Function0<Integer> {
	final ChartBase chart;

	ChartMenuContentColor(ChartBase chart) {
		super(0);
		this.chart = chart;
	}

	public final Integer invoke() {
		Context context = this.chart.getContext();
		// Without a context the colour is 0 rather than an exception.
		return context != null ? ContextKt.getColorFromAttr$default(context, R.attr.color_drawing_menu_content_color, null, false, 6, null) : 0;
	}
}
