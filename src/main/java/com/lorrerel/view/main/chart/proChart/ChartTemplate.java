/*
 * Holds the persisted settings of one chart: title, drawing style, timeframe, scale, spread and
 * chart mode, visibility and fit flags for positions, orders, volume and alerts, per-window states
 * and favorite timeframes. Gson reads each field from its main JSON name or, for every field
 * except favoriteAggregation, a one-letter alternate, and it writes only the main name. The class
 * has an implicit no-argument constructor, so keys missing from the JSON keep the initial values
 * declared here. Setters store the given reference directly and getters return it, so lists passed
 * in or out stay shared with the caller.
 */
package com.lorrerel.view.main.chart.proChart;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.ChartMode;
import com.lorrerel.utils.panel.SpreadType;
import com.lorrerel.utils.panel.Timeframe;
import com.lorrerel.view.main.chart.ChartState;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChartTemplate {

    /**
     * Horizontal scale of the chart; it has no initializer, so it is 0.0 until it is set or read
     * from JSON.
     */
    @SerializedName(value = "xScale", alternate = "c")
    private double xScale;

    /** chart title */
    @SerializedName(value = "title", alternate = "a")
    private String title = "";

    /** chart drawing style */
    @SerializedName(value = "drawingType", alternate = "b")
    private ChartStyle drawingType = ChartStyle.CHART_STYLE_CANDLES;

    /** periodicity */
    @SerializedName(value = "aggregationType", alternate = "d")
    private Timeframe aggregationType = Timeframe.MIN5;

    /** show positions lines on chart */
    @SerializedName(value = "isShowPositions", alternate = "e")
    private boolean isShowPositions = true;

    /** show orders lines on chart */
    @SerializedName(value = "isShowOrders", alternate = "f")
    private boolean isShowOrders = true;

    /** show histogram with volumes of chart bars */
    @SerializedName(value = "isShowVolume", alternate = "g")
    private boolean isShowVolume = true;

    /** do fit to view orders and positions lines: true - do it, false - don't do it */
    @SerializedName(value = "isFitOrdersAndPositions", alternate = "h")
    private boolean isFitOrdersAndPositions = true;

    /** list of windows properties on the chart */
    @SerializedName(value = "windowsProps", alternate = "i")
    private List<ChartState> windowsProps = new ArrayList<>();

    /** show or hide alert lines */
    @SerializedName(value = "isShowAlerts", alternate = "j")
    private boolean isShowAlerts = true;

    /** fit alert lines */
    @SerializedName(value = "isFitAlerts", alternate = "k")
    private boolean isFitAlerts = true;

    /**
     * Spread display kind; it stays NONE when neither the main key nor its alternate is present in
     * the JSON.
     */
    @SerializedName(value = "spreadType", alternate = "l")
    private SpreadType spreadType = SpreadType.NONE;

    @SerializedName(value = "chartMode", alternate = "m")
    private ChartMode chartMode = ChartMode.AUTO;

    /**
     * Only the main JSON name is accepted for this field. The default is Kotlin's empty read-only
     * list.
     */
    @SerializedName("favoriteAggregation")
    private List<? extends Timeframe> favoriteAggregation = CollectionsKt.emptyList();

    public final String getTitle() {
        return title;
    }

    /**
     * Stored without any range check, so any double, including zero or a negative value, is kept.
     */
    public final void setXScale(double xScale) {
        this.xScale = xScale;
    }

    public final void setAggregationType(Timeframe aggregationType) {
        this.aggregationType = aggregationType;
    }

    public final void setChartMode(ChartMode chartMode) {
        this.chartMode = chartMode;
    }

    public final void setSpreadType(SpreadType spreadType) {
        this.spreadType = spreadType;
    }

    public final void setDrawingType(ChartStyle drawingType) {
        this.drawingType = drawingType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list also change this template.
     */
    public final void setWindowsProps(List<ChartState> windowsProps) {
        this.windowsProps = windowsProps;
    }

    public final void setShowPositions(boolean isShowPositions) {
        this.isShowPositions = isShowPositions;
    }

    public final ChartStyle getDrawingType() {
        return drawingType;
    }

    public final void setFavoriteAggregation(List<? extends Timeframe> favoriteAggregation) {
        this.favoriteAggregation = favoriteAggregation;
    }

    public final void setShowOrders(boolean isShowOrders) {
        this.isShowOrders = isShowOrders;
    }

    public final double getXScale() {
        return xScale;
    }

    public final void setShowVolume(boolean isShowVolume) {
        this.isShowVolume = isShowVolume;
    }

    public final Timeframe getAggregationType() {
        return aggregationType;
    }

    public final void setFitOrdersAndPositions(boolean isFitOrdersAndPositions) {
        this.isFitOrdersAndPositions = isFitOrdersAndPositions;
    }

    public final void setShowAlerts(boolean isShowAlerts) {
        this.isShowAlerts = isShowAlerts;
    }

    public final boolean isShowPositions() {
        return isShowPositions;
    }

    public final void setFitAlerts(boolean isFitAlerts) {
        this.isFitAlerts = isFitAlerts;
    }

    public final boolean isShowOrders() {
        return isShowOrders;
    }

    public final boolean isShowVolume() {
        return isShowVolume;
    }

    public final boolean isFitOrdersAndPositions() {
        return isFitOrdersAndPositions;
    }

    /**
     * Returns the stored list, not a copy; adding to it changes what the template holds and what
     * it serializes.
     */
    public final List<ChartState> getWindowsProps() {
        return windowsProps;
    }

    public final boolean isShowAlerts() {
        return isShowAlerts;
    }

    public final boolean isFitAlerts() {
        return isFitAlerts;
    }

    public final SpreadType getSpreadType() {
        return spreadType;
    }

    public final ChartMode getChartMode() {
        return chartMode;
    }

    /**
     * The stored list is typed with a wildcard, so it is cast to List<Timeframe> for callers; no
     * elements are checked or copied.
     */
    @SuppressWarnings("unchecked")
    public final List<Timeframe> getFavoriteAggregation() {
        return (List<Timeframe>) favoriteAggregation;
    }
}
