/*
 * Supplies the content colour of the tool menu, looked up from the chart's theme attribute through
 * the menu's weak chart reference each time it is invoked.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.proChart.ProChart;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuContentColor extends Lambda<Integer> implements Function0<Integer> {
	final ToolMenu toolMenu;

	MenuContentColor(ToolMenu toolMenu) {
		super(0);
		this.toolMenu = toolMenu;
	}

	public final Integer invoke() {
		WeakReference<ProChart> reference = this.toolMenu.getChartRef();
		ProChart chart;
		Context context;
		int color;
		// chart and context are assigned only after the previous link proved non-null; any break
		// in the chain yields colour 0.
		if (reference != null && (chart = reference.get()) != null && (context = chart.getContext()) != null) {
			color = ContextKt.getColorFromAttr$default(context, R.attr.color_drawing_menu_content_color, null, false,
					6, null);
		} else {
			color = 0;
		}
		return color;
	}
}
