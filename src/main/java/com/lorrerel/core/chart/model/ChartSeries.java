/*
 * Collects what a line chart shows so it can be serialised: formatted bar values per symbol, a
 * value-per-time map, a watermark and a line colour. loadVisibleBars reads the symbol's formatting
 * rules from the ApiManager session's symbol storage. It turns each chart point into a BarPoint
 * and stores the list under the symbol's numeric id. Label and watermark updates arrive through
 * the ChartLabelListener methods, and setLabel hands this object to LabelBuilder.buildLabel.
 */
package com.lorrerel.core.chart.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.chart.RefreshableJsonState;
import com.lorrerel.investing.ui.chart.linearChart.ChartPoint;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChartSeries extends RefreshableJsonState implements ChartLabelListener {

    /**
     * getValueByTime returns this live LinkedHashMap itself, so callers can change it directly.
     */
    @SerializedName("currentValue")
    private Map<Long, String> valueByTime = new LinkedHashMap();

    /**
     * Keyed by SymbolID.getLongValue(). When a symbol is written again, the LinkedHashMap keeps
     * the entry's first insertion position.
     */
    @SerializedName("visibleBarData")
    private Map<Long, List<BarPoint>> barsByTime = new LinkedHashMap();

    @SerializedName("chartWatermark")
    private String chartWatermark = "";

    @SerializedName("lineColor")
    private String lineColor = "";

    public final Map<Long, String> getValueByTime() {
        return this.valueByTime;
    }

    /**
     * chartSeries may be null; symbolID must not be. Nothing is written when the symbol has no
     * SymbolInfo in storage, so an earlier list for that symbol stays in place.
     */
    public final void loadVisibleBars(com.lorrerel.investing.ui.chart.linearChart.ChartSeries chartSeries, SymbolID symbolID) {
        List<ChartPoint> points;
        List barList;
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSymbolStorage().getSymbolInfos().get(symbolID);
        if (symbolInfo == null) {
            return;
        }
        Map<Long, List<BarPoint>> map = this.barsByTime;
        Long longValue = symbolID.getLongValue();
        // A null series or a null point list still replaces the symbol's entry, with an empty
        // list, which clears any bars stored before.
        if (chartSeries != null && (points = chartSeries.getPoints()) != null) {
            barList = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
            for (ChartPoint chartPoint : points) {
                // A missing high is passed on as NaN, so the point is kept and its text is
                // whatever formatPriceWithType produces for NaN.
                Double high = chartPoint.getHigh();
                // mask 14 leaves the remaining formatting arguments at their defaults
                barList.add(new BarPoint((long) chartPoint.getTime(), symbolInfo.formatPriceWithType(high != null ? high.doubleValue() : Double.NaN)));
            }
        } else {
            barList = CollectionsKt.emptyList();
        }
        map.put(longValue, barList);
    }

    public final void setLineColor(String lineColor) {
        Intrinsics.checkNotNullParameter(lineColor, "<set-?>");
        this.lineColor = lineColor;
    }

    @Override // com.lorrerel.core.chart.model.ChartLabelListener
    public void setLabel(String time, String label, String color) {
        ChartLabelListener.LabelBuilder.buildLabel(this, time, label, color);
    }

    @Override // com.lorrerel.core.chart.model.ChartLabelListener
    public void setWatermark(String watermark) {
        Intrinsics.checkNotNullParameter(watermark, "<set-?>");
        this.chartWatermark = watermark;
    }

    /**
     * An immutable time/text pair whose equality and hash cover both fields. For example, time 1
     * hashes to Long.hashCode(1) = 1, so the whole hash is 31 + close.hashCode().
     */
    public static final class BarPoint {

        @SerializedName("close")
        private final String close;

        @SerializedName("time")
        private final long time;

        public BarPoint(long time, String close) {
            Intrinsics.checkNotNullParameter(close, "close");
            this.time = time;
            this.close = close;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BarPoint)) {
                return false;
            }
            BarPoint barPoint = (BarPoint) obj;
            return this.time == barPoint.time && Intrinsics.areEqual((Object) this.close, (Object) barPoint.close);
        }

        public int hashCode() {
            return (Long.hashCode(this.time) * 31) + this.close.hashCode();
        }

        public String toString() {
            long time = this.time;
            String close = this.close;
            return "VisibleBarData(time=" + time + ", close=" + close + ")";
        }
    }
}
