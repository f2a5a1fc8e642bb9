/*
 * Supplies the tool menu radius in pixels from the chart's dimension resource, following the
 * menu's weak chart reference on each call so that a collected chart is tolerated.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import android.content.Context;
import android.content.res.Resources;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.proChart.ProChart;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuRadiusProvider extends Lambda<Float> implements Function0<Float> {
	final ToolMenu toolMenu;

	MenuRadiusProvider(ToolMenu toolMenu) {
		super(0);
		this.toolMenu = toolMenu;
	}

	public final Float invoke() {
		WeakReference<ProChart> reference = this.toolMenu.getChartRef();
		ProChart chart;
		Context context;
		Resources resources;
		float dimension;
		// If the reference is null or cleared, or the chart has no context or resources, the
		// radius is 0.
		if (reference != null && (chart = reference.get()) != null && (context = chart.getContext()) != null
				&& (resources = context.getResources()) != null) {
			dimension = resources.getDimension(R.dimen.drawing_menu_radius);
		} else {
			dimension = 0.0F;
		}
		return dimension;
	}
}
