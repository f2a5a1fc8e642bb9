/*
 * Turns the option chart's rendered lines into serialisable OptionLine records holding formatted
 * price/value text. loadLines empties the current list, then walks each line renderer of the
 * OptionSeries and looks up that line's point renderers by line index. It formats every point's x
 * and y with the two supplied formatters. Each result is appended together with the line's name
 * and hex colour.
 */
package com.lorrerel.core.chart.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.chart.RefreshableJsonState;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.optionChart.OptionChartLine;
import com.lorrerel.view.main.chart.optionChart.OptionChartPriceRenderer;
import com.lorrerel.view.main.chart.optionChart.OptionSeries;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ValueFormatter;
import com.lorrerel.view.main.optionMaster.analytics.OptionDataSeriesItem;

import java.util.ArrayList;
import java.util.List;

public final class OptionChartData extends RefreshableJsonState {

    @SerializedName("lines")
    private List<OptionLine> lines = new ArrayList();

    public final void loadLines(OptionSeries chartScreen, ValueFormatter xScaleFormatter, ValueFormatter yScaleFormatter) {
        Intrinsics.checkNotNullParameter(chartScreen, "chartScreen");
        Intrinsics.checkNotNullParameter(xScaleFormatter, "xScaleFormatter");
        Intrinsics.checkNotNullParameter(yScaleFormatter, "yScaleFormatter");
        // The list is cleared first so that repeated loads replace the previous lines instead of
        // adding duplicates.
        this.lines.clear();
        for (OptionChartLine lineRenderer : chartScreen.getLines()) {
            // A line with no entry for its index in getPointsByIndex is skipped and produces no
            // OptionLine, so the output may hold fewer lines than the series.
            final List<OptionChartPriceRenderer> priceRenderers = chartScreen.getPointsByIndex().get(lineRenderer.getIndex());
            if (priceRenderers != null) {
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(priceRenderers, 10));
                for (final OptionChartPriceRenderer optionChartPriceRenderer : priceRenderers) {
                    ValueFormatter valueFormatter = xScaleFormatter;
                    OptionDataSeriesItem optionMasterData = optionChartPriceRenderer.getOptionMasterData();
                    Double y = null;
                    // Missing master data yields NaN for that axis. The point is still emitted,
                    // with whatever text the formatter produces for NaN.
                    Double x = optionMasterData != null ? Double.valueOf(optionMasterData.getX()) : null;
                    String price = valueFormatter.format(x != null ? x.doubleValue() : Double.NaN);
                    ValueFormatter valueFormatter2 = yScaleFormatter;
                    OptionDataSeriesItem optionMasterData2 = optionChartPriceRenderer.getOptionMasterData();
                    if (optionMasterData2 != null) {
                        y = Double.valueOf(optionMasterData2.getY());
                    }
                    arrayList.add(new OptionPoint(price, valueFormatter2.format(y != null ? y.doubleValue() : Double.NaN)));
                }
                List optionPoints = CollectionsKt.toMutableList(arrayList);
                List<OptionLine> list = this.lines;
                String name = lineRenderer.getName();
                // The colour is converted with NumberFormatter.toHexColor before it is stored; the
                // name is kept as given.
                String hexColor = NumberFormatter.toHexColor(lineRenderer.getColor());
                list.add(new OptionLine(optionPoints, name, hexColor));
            }
        }
    }
}
