/*
 * Read-only Series over one price field of a ChartBarCache. It holds no copy of the data: valueAt
 * reads that cache at the given index, and size reports its current bar count.
 */
package com.lorrerel.view.main.chart.proChart.series;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;

public final class PriceSeries implements Series {

    private ChartBarCache cashItem;
    private PriceSource priceSource;

    public PriceSeries(ChartBarCache cashItem, PriceSource source) {
        Intrinsics.checkNotNullParameter(cashItem, "cashItem");
        Intrinsics.checkNotNullParameter(source, "priceType");
        this.cashItem = cashItem;
        this.priceSource = source;
    }

    @Override
    public double valueAt(int intersectionIndex) {
        return cashItem.getPrice(intersectionIndex, priceSource);
    }

    @Override
    public int size() {
        // The size follows the cache, so it grows when bars are added and needs no resize call.
        return cashItem.getBars().size();
    }

}
