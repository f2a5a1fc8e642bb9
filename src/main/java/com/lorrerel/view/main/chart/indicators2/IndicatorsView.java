/*
 * Receives the indicator settings rows from ChartAxisViewModel as one flat list for the screen's
 * adapter.
 */
package com.lorrerel.view.main.chart.indicators2;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.List;

public interface IndicatorsView extends MvpView {
    void showIndicators(List<Identifiable> indicatorsProperty);
}
