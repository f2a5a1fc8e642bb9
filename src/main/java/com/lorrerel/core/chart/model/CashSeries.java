/*
 * Captures the cash chart's plotted points as Gson-serialised DotsData entries, plus an optional
 * current value, inside a RefreshableJsonState. loadCashDots rebuilds the dot list from a
 * LinearSeries on each call. setCurrentValue stores the latest value separately from the dots.
 */
package com.lorrerel.core.chart.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.chart.RefreshableJsonState;
import com.lorrerel.view.main.chart.linearChart.ChartSubBar;
import com.lorrerel.view.main.chart.linearChart.ItemState;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CashSeries extends RefreshableJsonState {

    /**
     * Every loadCashDots call replaces this with a new list; nothing is ever appended to it.
     */
    @SerializedName("dots")
    private List<DotsData> cashDots = new ArrayList();

    @SerializedName("currentValue")
    private Double currentValue;

    public final void loadCashDots(LinearSeries cashItemSeries) {
        Intrinsics.checkNotNullParameter(cashItemSeries, "cashItemSeries");
        List<ItemState> markers = cashItemSeries.getMarkers();
        // Markers whose item is null are dropped here, so the dot count can be lower than the
        // marker count.
        ArrayList<LinearChartItem> items = new ArrayList();
        for (ItemState itemState : markers) {
            LinearChartItem item = itemState.getItem();
            if (item != null) {
                items.add(item);
            }
        }
        // collectionSizeOrDefault uses the collection's size as the initial capacity and falls
        // back to 10 for iterables that are not collections.
        ArrayList dots = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (LinearChartItem linearChartItem : items) {
            // Each dot keeps the date cast to long, the item's number, and the values of its
            // sub-bars in their original order.
            long date = (long) linearChartItem.getDate();
            double number = linearChartItem.getNumber();
            List<ChartSubBar> subBars = linearChartItem.getSubBars();
            ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(subBars, 10));
            for (ChartSubBar subBar : subBars) {
                values.add(subBar.getValue());
            }
            dots.add(new DotsData(date, number, CollectionsKt.toMutableList((Collection) values)));
        }
        this.cashDots = CollectionsKt.toMutableList((Collection) dots);
    }

    public final void setCurrentValue(Double currentValue) {
        this.currentValue = currentValue;
    }
}
