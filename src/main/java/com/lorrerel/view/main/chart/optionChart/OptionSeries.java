/*
 * Holds the option data series and the lines drawn from them, converts between index and option x
 * value for the coordinate mapper, and caches point renderers and x and y bounds for the
 * renderers. setData stores series and lines and rebuilds the legend with one entry per line. It
 * does not touch the cached points, so rebuildPoints must run for an index range before
 * pointsByIndex and the bounds reflect new data. Index and value conversions read only the first
 * series, interpolating its x values linearly.
 */
package com.lorrerel.view.main.chart.optionChart;

import com.lorrerel.view.main.chart.linearChart.LegendProvider;
import com.lorrerel.view.main.chart.linearChart.LinearChartLegend;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.optionMaster.analytics.OptionDataSeries;
import com.lorrerel.view.main.optionMaster.analytics.OptionDataSeriesItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OptionSeries implements LegendProvider, ChartScale {
    private long timestamp;
    private List<? extends OptionDataSeries> items = Collections.emptyList();
    /**
     * Keyed by OptionChartLine.getIndex(); each list holds one renderer per index from the last
     * rebuild's from through to.
     */
    private Map<Integer, List<OptionChartPriceRenderer>> pointsByIndex = new LinkedHashMap();
    private List<OptionChartLine> lines = new ArrayList();
    /**
     * Extreme sentinels mean no data; OptionLinesRenderer compares against these exact values to
     * skip scaling.
     */
    private double minY = Double.MAX_VALUE;
    private double maxY = -1.7976931348623157E308d;
    private double minX = Double.MAX_VALUE;
    private double maxX = -1.7976931348623157E308d;
    private List<LinearChartLegend> legendItems = new ArrayList();

    @Override
    public double toPixel(double value) {
        // Cast truncates toward zero. Example: x values 100, 105, 110 and value 1.4 give i = 1 and
        // 105 + 0.4 * 5 = 107.
        int i = (int) value;
        // Requires at least one series. An index outside the first series gives 0.
        if (this.items.get(0).getItems().size() <= i || i < 0) {
            return 0.0d;
        }
        OptionDataSeriesItem item = this.items.get(0).getItems().get(i);
        if (this.items.get(0).getItems().size() <= 1) {
            return item.getX();
        }
        // interpolates the fractional part of the index using the step between the first two points
        return item.getX() + ((value - ((double) i)) * (this.items.get(0).getItems().get(1).getX() - this.items.get(0).getItems().get(0).getX()));
    }

    @Override
    public void reset() {
        ChartScale.Defaults.reset(this);
    }

    @Override
    public double toValue(double value) {
        // Linear inverse of toPixel over the first series. Example: x values 100 to 110 with 3
        // items; value 107 gives 7 * 2 / 10 = 1.4. A value outside the range, or a series whose
        // last x is not greater than its first, gives 0.
        OptionDataSeries optionDataSeries = this.items.get(0);
        double x = optionDataSeries.getItems().get(0).getX();
        double x2 = optionDataSeries.getItems().get(optionDataSeries.getItems().size() - 1).getX();
        if (!(x <= value && value <= x2) || x2 <= x) {
            return 0.0d;
        }
        return ((value - x) * (((double) optionDataSeries.getItems().size()) - 1.0d)) / (x2 - x);
    }

    @Override
    public void setLevel(int level) {
        ChartScale.Defaults.setLevel(this, level);
    }

    @Override
    public List<LinearChartLegend> getLegends() {
        return this.legendItems;
    }

    public final List<OptionDataSeries> getItems() {
        // Unchecked cast of the stored list; callers receive that same list object.
        return (List<OptionDataSeries>) this.items;
    }

    public final Map<Integer, List<OptionChartPriceRenderer>> getPointsByIndex() {
        return this.pointsByIndex;
    }

    public final List<OptionChartLine> getLines() {
        return this.lines;
    }

    public final double getMinY() {
        return this.minY;
    }

    public final double getMaxY() {
        return this.maxY;
    }

    public final double getMinX() {
        return this.minX;
    }

    public final double getMaxX() {
        return this.maxX;
    }

    @Override
    public long getTime2() {
        return this.timestamp;
    }

    public final void setData(List<? extends OptionDataSeries> items, List<OptionChartLine> lines) {
        this.lines = lines;
        this.items = items;
        // The legend list is cleared and refilled in place, so references already obtained from
        // getLegends see the new entries.
        getLegends().clear();
        for (OptionChartLine optionChartLine : lines) {
            getLegends().add(new LinearChartLegend(optionChartLine.getName(), optionChartLine.getColor()));
        }
    }

    public final void rebuildPoints(int from, int to) {
        Map<Integer, List<OptionChartPriceRenderer>> optionCharts = new LinkedHashMap<>();
        List<OptionChartLine> lines = this.lines;
        // With no series, no points are built and all four bounds fall back to their sentinels.
        if (this.items.isEmpty()) {
            lines = null;
        }
        double maxY = -1.7976931348623157E308d;
        double minX;
        double minY;
        double maxX;
        if (lines != null) {
            minX = Double.MAX_VALUE;
            minY = Double.MAX_VALUE;
            maxX = -1.7976931348623157E308d;
            // Each line reads the series at its own getIndex(), which must be a valid position in
            // items. The bounds span every line.
            for (OptionChartLine line : lines) {
                List<OptionChartPriceRenderer> linePoints = new ArrayList<>();
                // When from is greater than to, each line gets an empty list.
                if (from <= to) {
                    int index = from;
                    while (true) {
                        OptionChartPriceRenderer optionChartPriceRenderer = new OptionChartPriceRenderer();
                        // A negative index gets a visible renderer with no data. An index past the
                        // series end gets a renderer with no data and its visibility left as is.
                        if (index < 0) {
                            optionChartPriceRenderer.setVisible(true);
                        } else if (this.items.get(line.getIndex()).getItems().size() > index) {
                            OptionDataSeriesItem optionDataSeriesItem = this.items.get(line.getIndex()).getItems().get(index);
                            optionChartPriceRenderer.setOptionMasterData(optionDataSeriesItem);
                            minY = Math.min(minY, optionDataSeriesItem.getY());
                            maxY = Math.max(maxY, optionDataSeriesItem.getY());
                            minX = Math.min(minX, optionDataSeriesItem.getX());
                            maxX = Math.max(maxX, optionDataSeriesItem.getX());
                        }
                        // Every renderer, with or without data, gets its index as precision.
                        optionChartPriceRenderer.setPrecision(index);
                        linePoints.add(optionChartPriceRenderer);
                        // The range includes to. Example: from 2 and to 4 build three renderers
                        // per line.
                        if (index == to) {
                            break;
                        }
                        index++;
                    }
                }
                optionCharts.put(line.getIndex(), linePoints);
            }
        } else {
            minX = Double.MAX_VALUE;
            minY = Double.MAX_VALUE;
            maxX = -1.7976931348623157E308d;
        }
        // The new map and bounds replace the old ones only after every line has been processed.
        this.pointsByIndex = optionCharts;
        this.minY = minY;
        this.maxY = maxY;
        this.minX = minX;
        this.maxX = maxX;
    }

    @Override
    public int getCount() {
        // The count comes from the first series only.
        if (this.items.size() == 0) {
            return 0;
        }
        return this.items.get(0).getItems().size();
    }
}
