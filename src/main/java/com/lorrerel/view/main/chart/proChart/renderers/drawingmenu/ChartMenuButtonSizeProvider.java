/*
 * Supplies the drawing menu button size in pixels, read from the chart's dimension resource on
 * each call.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import android.content.res.Resources;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.ChartBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChartMenuButtonSizeProvider extends Lambda<Float> implements Function0<Float> {
	final ChartBase chart;

	ChartMenuButtonSizeProvider(ChartBase chart) {
		super(0);
		this.chart = chart;
	}

	public final Float invoke() {
		// There is no null check here, so the chart must have a context when this runs.
		Resources resources = this.chart.getContext().getResources();
		Float size = Float.valueOf(resources.getDimension(R.dimen.drawing_menu_button_size));
		return size;
	}
}
