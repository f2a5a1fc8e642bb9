/*
 * A stateless Function0<Boolean> that answers false on each call; the one INSTANCE can be shared
 * freely because it holds no fields.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuFalseSupplier extends Lambda<Boolean> implements Function0<Boolean> {
	public static final MenuFalseSupplier INSTANCE = new MenuFalseSupplier();

	MenuFalseSupplier() {
		super(0);
	}

	public final Boolean invoke() {
		return false;
	}
}
