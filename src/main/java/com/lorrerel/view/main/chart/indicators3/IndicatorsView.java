/*
 * The single callback the presenter uses to make the screen redraw its indicator list.
 */
package com.lorrerel.view.main.chart.indicators3;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface IndicatorsView extends MvpView {
    void refresh6();
}
