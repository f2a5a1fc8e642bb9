/*
 * Receives the property rows of the drawing being edited, in the order the list shows them.
 */
package com.lorrerel.view.main.chart.indicators;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.List;

public interface IndicatorSettingView extends MvpView {
    void showDrawingProperties(List<Identifiable> list);
}
