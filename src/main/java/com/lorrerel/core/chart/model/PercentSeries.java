/*
 * Holds a percent chart's points as serialisable PercentDot date/value pairs, plus an optional
 * current value, inside a RefreshableJsonState. loadDots rebuilds the dot list from the given
 * PercentSeriesPoint list on each call. setCurrentValue works independently of it.
 */
package com.lorrerel.core.chart.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.chart.RefreshableJsonState;
import com.lorrerel.view.main.chart.percentChart.PercentChartItem;
import com.lorrerel.view.main.chart.percentChart.PercentSeriesPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PercentSeries extends RefreshableJsonState {

    @SerializedName("dots")
    private List<PercentDot> dots = new ArrayList();

    @SerializedName("currentValue")
    private Double currentValue;

    public final void setCurrentValue(Double currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Produces one dot per input entry, in input order. An empty input yields an empty dot list,
     * which replaces any previous dots.
     */
    public final void loadDots(List<PercentSeriesPoint> cashItemSeries) {
        Intrinsics.checkNotNullParameter(cashItemSeries, "cashItemSeries");
        List<PercentSeriesPoint> list = cashItemSeries;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PercentSeriesPoint percentSeriesPoint : list) {
            PercentChartItem point;
            PercentChartItem point2;
            // An entry whose point is null still produces a dot, with date 0 and value 0.0, so the
            // dot count always equals the input size.
            arrayList.add(new PercentDot((point = percentSeriesPoint.getPoint()) != null ? (long) point.getDate() : 0L, (point2 = percentSeriesPoint.getPoint()) != null ? point2.getNumber() : 0.0d));
        }
        this.dots = CollectionsKt.toMutableList((Collection) arrayList);
    }

    public static final class PercentDot {

        /**
         * Carries the date, cast to long from the chart item.
         */
        @SerializedName("data")
        private final long data;

        @SerializedName("value")
        private final double value;

        public PercentDot(long data, double value) {
            this.data = data;
            this.value = value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PercentDot)) {
                return false;
            }
            PercentDot percentDot = (PercentDot) obj;
            // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
            // which matches Double.hashCode below.
            return this.data == percentDot.data && Double.compare(this.value, percentDot.value) == 0;
        }

        public int hashCode() {
            return (Long.hashCode(this.data) * 31) + Double.hashCode(this.value);
        }

        public String toString() {
            long data = this.data;
            double value = this.value;
            return "Dots(data=" + data + ", value=" + value + ")";
        }
    }
}
