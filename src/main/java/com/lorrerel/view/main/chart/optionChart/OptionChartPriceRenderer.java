package com.lorrerel.view.main.chart.optionChart;

import com.lorrerel.view.main.optionMaster.analytics.OptionDataSeriesItem;

/**
 * One point of an option chart line, built by OptionSeries.rebuildPoints: the series item it
 * shows (null past the series end), its index on the line (precision) and whether it is shown.
 */
public final class OptionChartPriceRenderer {
    private OptionDataSeriesItem optionMasterData;
    private int precision;
    private boolean visible;

    public final OptionDataSeriesItem getOptionMasterData() {
        return this.optionMasterData;
    }

    public final void setOptionMasterData(OptionDataSeriesItem optionMasterData) {
        this.optionMasterData = optionMasterData;
    }

    public final int getPrecision() {
        return this.precision;
    }

    public final void setPrecision(int precision) {
        this.precision = precision;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
