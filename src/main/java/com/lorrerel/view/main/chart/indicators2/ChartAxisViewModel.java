/*
 * Presenter for the indicator settings screen, reaching the chart's indicator renderer through a
 * weak reference held by ChartPresenter. loadIndicators hands the renderer's settings rows to the
 * attached view, and resetIndicators refreshes the renderer and posts an Empty event on the
 * EventBus. Each step quietly does nothing when the reference is null or the renderer has been
 * collected, and loading also stops when no view is attached.
 */
package com.lorrerel.view.main.chart.indicators2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.Empty;
import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;

import java.lang.ref.WeakReference;

public final class ChartAxisViewModel extends BasePresenter<IndicatorsView> {
    private final ChartPresenter chartPresenter;

    public ChartAxisViewModel(ChartPresenter chartPresenter) {
        super();
        Intrinsics.checkNotNullParameter(chartPresenter, "chartPresenter");
        this.chartPresenter = chartPresenter;
    }

    public final void loadIndicators() {
        WeakReference<IndicatorRenderer> indicatorRef = chartPresenter.getIndicatorRef();
        if (indicatorRef != null) {
            IndicatorRenderer indicatorRenderer = indicatorRef.get();
            if (indicatorRenderer != null) {
                IndicatorsView view = getView();
                if (view != null) {
                    view.showIndicators(indicatorRenderer.createDrawings());
                }
            }
        }
    }

    public final void resetIndicators() {
        WeakReference<IndicatorRenderer> indicatorRef = chartPresenter.getIndicatorRef();
        if (indicatorRef != null) {
            IndicatorRenderer indicatorRenderer = indicatorRef.get();
            if (indicatorRenderer != null) {
                indicatorRenderer.refresh();
                // Posted only when a renderer was found and refreshed; a missing renderer sends no
                // event.
                EventBus.instance.onEvent(new Empty());
            }
        }
    }
}
