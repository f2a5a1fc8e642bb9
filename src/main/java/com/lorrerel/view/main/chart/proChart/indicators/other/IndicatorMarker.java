/*
 * Holds the state of one named marker: a name, a BigDecimal value, a pen, flags for visibility,
 * line names and line marker, and a weak link back to its owning BaseIndicator. It starts hidden
 * with a value of zero and becomes visible on the first setValue call.
 */
package com.lorrerel.view.main.chart.proChart.indicators.other;

import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.IndicatorPen;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class IndicatorMarker {
	private String name;
	private BigDecimal value;
	private boolean isVisible;
	private boolean isShowLineNames;
	private boolean isShowLineMarker;
	private IndicatorPen pen;
	/**
	 * Held weakly so the marker does not keep its indicator reachable; get() returns null once the
	 * indicator has been collected, so callers must check for null.
	 */
	private WeakReference<BaseIndicator> indicator;
	public IndicatorMarker(BaseIndicator indicator, String name, IndicatorPen pen) {
		this.name = name;
		this.pen = pen;
		value = BigDecimal.ZERO;
		isVisible = false;
		// Line names and the line marker are shown by default, independent of isVisible.
		isShowLineNames = true;
		isShowLineMarker = true;
		this.indicator = AnyExtensionKt.weakReference(indicator);
	}

	public final WeakReference<BaseIndicator> getIndicator() {
		return indicator;
	}

	public final String getName() {
		return name;
	}

	public final IndicatorPen getPen() {
		return pen;
	}

	public final BigDecimal getValue() {
		return value;
	}

	public final boolean isShowLineMarker() {
		return isShowLineMarker;
	}

	public final boolean isShowLineNames() {
		return isShowLineNames;
	}

	public final boolean isVisible() {
		return isVisible;
	}

	public final void setIndicator(WeakReference<BaseIndicator> weakReference) {
		indicator = weakReference;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPen(IndicatorPen indicatorPen) {
		pen = indicatorPen;
	}

	public final void setShowLineMarker(boolean isShowLineMarker) {
		this.isShowLineMarker = isShowLineMarker;
	}

	public final void setShowLineNames(boolean isShowLineNames) {
		this.isShowLineNames = isShowLineNames;
	}

	// setting a value makes the marker visible
	public final void setValue(BigDecimal bigDecimal) {
		value = bigDecimal;
		isVisible = true;
	}

	/**
	 * Lets callers hide a marker again after setValue, or show it without changing the value.
	 */
	public final void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

}
