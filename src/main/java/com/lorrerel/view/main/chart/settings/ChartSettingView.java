/*
 * Contract through which ChartSettingViewModel tells its screen to redraw the settings list.
 */
package com.lorrerel.view.main.chart.settings;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface ChartSettingView extends MvpView {
    void refreshSettings();
}
