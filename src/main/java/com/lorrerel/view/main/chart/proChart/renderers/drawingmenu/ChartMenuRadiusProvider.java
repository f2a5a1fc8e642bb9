/*
 * Supplies the drawing menu radius in pixels from the chart's dimension resource, recomputed on
 * each call.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import android.content.Context;
import android.content.res.Resources;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.ChartBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChartMenuRadiusProvider extends Lambda<Float> implements Function0<Float> {
	final ChartBase chart;

	ChartMenuRadiusProvider(ChartBase chart) {
		super(0);
		this.chart = chart;
	}

	public final Float invoke() {
		Resources resources;
		float radius;
		// The labelled block exits as soon as a radius is read; a missing context or missing
		// resources falls through to 0.
		resolve: {
			Context context = this.chart.getContext();
			if (context != null) {
				resources = context.getResources();
				if (resources != null) {
					radius = resources.getDimension(R.dimen.drawing_menu_radius);
					break resolve;
				}
			}

			radius = 0.0F;
		}

		// Boxed to Float because the Function0 contract returns an object.
		Float result = radius;
		return result;
	}
}
