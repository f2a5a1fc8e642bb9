package com.lorrerel.view.main.chart.optionChart;

/**
 * One line of the option chart: which series of OptionSeries.getItems() it draws (index), its
 * legend name and its color.
 */
public final class OptionChartLine {
    private final int index;
    private final String name;
    private final int color;

    public OptionChartLine(int index, String name, int color) {
        this.index = index;
        this.name = name;
        this.color = color;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final int getColor() {
        return this.color;
    }
}
