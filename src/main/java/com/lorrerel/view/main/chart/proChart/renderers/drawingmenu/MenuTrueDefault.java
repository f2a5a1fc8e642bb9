/*
 * A stateless supplier whose invoke gives true every time; share the single INSTANCE, since it
 * keeps no state between calls.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuTrueDefault extends Lambda<Boolean> implements Function0<Boolean> {
	public static final MenuTrueDefault INSTANCE = new MenuTrueDefault();

	MenuTrueDefault() {
		super(0);
	}

	public final Boolean invoke() {
		return true;
	}
}
