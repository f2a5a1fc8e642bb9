/*
 * MVP view contract through which a presenter passes the list of chart templates to show.
 */
package com.lorrerel.view.main.chart.template;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.view.main.chart.proChart.ChartTemplate;

import java.util.List;

public interface TemplatesView extends MvpView {
    void showTemplates(List<ChartTemplate> templates);
}
