/*
 * Records one chart view: its timestamp, inherited from DateTimeFields, plus offset, visible bar
 * count, session mode, period, autoscale and fit-to-data flags, zoom, visibility, price range,
 * price step and open price. Date parts come lazily from the inherited timestamp. Mode and
 * fit-to-data have setters but no getters here. These states are kept in the list that ChartBounds
 * holds.
 */
package com.lorrerel.view.main.chart.proChart.model;

import com.lorrerel.profinanceapi.session.TradingSessionState;

@SuppressWarnings("unused")
public final class ChartViewState extends DateTimeFields
{
    /**
     * Defaults to 0, as do zoom, visibleCount and priceStep.
     */
    private double offset;
    /** The open price of the bar this state stands for (NaN until set). */
    private double openPrice = Double.NaN;
    /**
     * Only stores the timestamp; the date parts are computed the first time a date getter is
     * called.
     */
    public ChartViewState(long timestamp) {
        super(timestamp);
    }

    public final double getOpenPrice() {
        return openPrice;
    }
    public final void setOpenPrice(double iOpenPrice) {
        openPrice = iOpenPrice;
    }
    public final double getOffset() {
        return offset;
    }

    public final void setOffset(double iOffset) {
        offset = iOffset;
    }
    private int visibleCount;
    public final void setVisibleCount(int iVisibleCount) {
        visibleCount = iVisibleCount;
    }
    /**
     * Starts at NONE until a session state is set.
     */
    private TradingSessionState mode = TradingSessionState.NONE;
    public final void setMode(TradingSessionState iMode) {
        mode = iMode;
    }
    /**
     * Starts at NONE, the first constant of Period.
     */
    private Period period = Period.NONE;
    public final void setPeriod(Period iPeriod) {
        period = iPeriod;
    }
    private boolean autoScale;
    public final void setAutoScale(boolean iAutoScale) {
        autoScale = iAutoScale;
    }
    private boolean fitToData;
    public final void setFitToData(boolean iFitToData) {
        fitToData = iFitToData;
    }
    private double zoom;
    public final double getZoom() {
        return zoom;
    }
    public final void setZoom(double iZoom) {
        zoom = iZoom;
    }
    /**
     * The only flag that starts true; autoScale and fitToData start false.
     */
    private boolean visible = true;
    public final void setVisible(boolean iVisible) {
        visible = iVisible;
    }
    /**
     * Defaults to 0, together with maxPrice. This differs from the extreme sentinels that
     * ChartBounds uses.
     */
    private double minPrice;
    public final double getMinPrice() {
        return minPrice;
    }
    public final void setMinPrice(double iMinPrice) {
        minPrice = iMinPrice;
    }
    private double maxPrice;
    public final double getMaxPrice() {
        return maxPrice;
    }
    public final void setMaxPrice(double iMaxPrice) {
        maxPrice = iMaxPrice;
    }
    private double priceStep;
    public final double getPriceStep() {
        return priceStep;
    }
    public final void setPriceStep(double iPriceStep) {
        priceStep = iPriceStep;
    }
    public final boolean isAutoScale() {
        return autoScale;
    }
    public final boolean isVisible() {
        return visible;
    }
    public final Period getPeriod() {
        return period;
    }
    public final int getVisibleCount() {
        return visibleCount;
    }
}
