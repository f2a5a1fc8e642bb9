/*
 * Supplies the tool menu's active-item background colour from the theme, reaching the chart only
 * through the menu's weak reference, so this supplier does not keep the chart alive.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.proChart.ProChart;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuActiveBackgroundColor extends Lambda<Integer> implements Function0<Integer> {
	final ToolMenu toolMenu;

	MenuActiveBackgroundColor(ToolMenu toolMenu) {
		super(0);
		this.toolMenu = toolMenu;
	}

	public final Integer invoke() {
		// Read again on every call, because the reference may be null or cleared between calls;
		// each link in the chain is checked before use.
		WeakReference<ProChart> reference = this.toolMenu.getChartRef();
		ProChart chart;
		Context context;
		int color;
		// Falls back to 0 once the chart is gone
		if (reference != null && (chart = reference.get()) != null && (context = chart.getContext()) != null) {
			color = ContextKt.getColorFromAttr$default(context, R.attr.color_drawing_menu_active_item_background, null,
					false, 6, null);
		} else {
			color = 0;
		}
		return color;
	}
}
