/*
 * Receives the grouped drawing types from ChartCursorViewModel, keyed by DrawingGroup, each with
 * its list of types.
 */
package com.lorrerel.view.main.chart.drawings;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingGroup;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

import java.util.List;
import java.util.Map;

public interface DrawingsView extends MvpView {
    void showDrawings(Map<DrawingGroup, List<DrawingType>> drawings);
}
