/*
 * Supplies the tool menu's button size in pixels from the chart's dimension resource, following
 * the menu's weak chart reference on each call, so a collected chart gives 0 instead of an
 * exception.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import android.content.Context;
import android.content.res.Resources;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.proChart.ProChart;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuButtonSizeProvider extends Lambda<Float> implements Function0<Float> {
	final ToolMenu toolMenu;

	MenuButtonSizeProvider(ToolMenu toolMenu) {
		super(0);
		this.toolMenu = toolMenu;
	}

	public final Float invoke() {
		WeakReference<ProChart> reference = this.toolMenu.getChartRef();
		ProChart chart;
		Context context;
		Resources resources;
		float dimension;
		// Falls back to 0 once the chart is gone or has no resources
		if (reference != null && (chart = reference.get()) != null && (context = chart.getContext()) != null
				&& (resources = context.getResources()) != null) {
			// getDimension already returns pixels scaled for the screen density, so no conversion
			// is needed.
			dimension = resources.getDimension(R.dimen.drawing_menu_button_size);
		} else {
			dimension = 0.0F;
		}
		return dimension;
	}
}
