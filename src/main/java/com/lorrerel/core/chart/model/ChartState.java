/*
 * Holds a JSON-serializable snapshot of what the chart currently shows: price text, visible bars,
 * position and order levels, alerts, indicator values, style, watermark and aggregation. Bars are
 * replaced wholesale by updateBarData, while updateIndicators, addAlert and addOrder append to
 * their lists, so callers clear with clearSeries or clearIndicators before rebuilding. The
 * inherited toJson writes these fields under their SerializedName keys. Prices are stored as text
 * already formatted with the symbol's precision, so the JSON carries display strings rather than
 * raw price numbers.
 */
package com.lorrerel.core.chart.model;

import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.chart.RefreshableJsonState;
import com.lorrerel.core.chart.data.OrderSnapshot;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.proChart.ChartSettings;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.model.ChartBounds;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;
import com.lorrerel.view.main.chart.proChart.model.ChartViewState;
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.markers.OrderLineRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.markers.PositionTool;
import com.lorrerel.view.main.chart.proChart.renderers.markers.TradingAlertRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.markers.TradingLineRenderer;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChartState extends RefreshableJsonState implements ChartLabelListener {
    /**
     * Strings default to empty rather than null, and the setters reject null, so these fields
     * always serialize as text.
     */
    @SerializedName("currentPrice")    private String currentPrice = "";
    /**
     * Unlike the other lists, visibleBarData is replaced by a new list on each updateBarData call
     * rather than cleared.
     */
    @SerializedName("visibleBarData")    private List<PriceBar> visibleBarData = (List<PriceBar>) new ArrayList();
    @SerializedName("visiblePositions")    private List<MarketLevel> visiblePositions = (List<MarketLevel>) new ArrayList();
    @SerializedName("visibleAlerts")    private List<AlertOperation> visibleAlerts = (List<AlertOperation>) new ArrayList();
    @SerializedName("visibleOrders")    private List<MarketLevel> visibleOrders = (List<MarketLevel>) new ArrayList();
    @SerializedName("visibleIndicators")    private List<IndicatorInfo> visibleIndicators = (List<IndicatorInfo>) new ArrayList();
    @SerializedName("chartStyle")    private String chartStyle = "";
    @SerializedName("chartWatermark")    private String chartWatermark = "";
    @SerializedName("chartAggregation")    private String chartAggregation = "";

    public final void setChartStyle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.chartStyle = value;
    }

    public final void setChartAggregation(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.chartAggregation = value;
    }

    @Override
    public void setWatermark(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.chartWatermark = value;
    }

    public final void setCurrentPrice(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.currentPrice = value;
    }

    @Override
    public void setLabel(String main, String minor, String logo) {
        // Delegates to LabelBuilder, which writes the combined text into chartWatermark through
        // setWatermark; there is no separate label field.
        ChartLabelListener.LabelBuilder.buildLabel(this, main, minor, logo);
    }

    /**
     * Resets only the marker lists; bar data and indicators are kept, and are reset by
     * updateBarData and clearIndicators respectively.
     */
    public final void clearSeries() {
        this.visiblePositions.clear();
        this.visibleOrders.clear();
        this.visibleAlerts.clear();
    }

    public final void clearIndicators() {
        this.visibleIndicators.clear();
    }

    /**
     * Rebuilds visibleBarData with one PriceBar per chart view state, in state order. When
     * symbolInfo is null the method does nothing and the previous bars stay. Prices are formatted
     * by the symbol, and the volume column is an empty string when the volume setting is off.
     */
    public final void updateBarData(SymbolInfo symbolInfo, ChartSeriesData chartSeriesData, QuoteType quoteType, ChartSettings chartSettings) {
        Intrinsics.checkNotNullParameter(chartSeriesData, "cashItemSeries");
        Intrinsics.checkNotNullParameter(chartSettings, "settings");
        if (symbolInfo != null) {
            // Volumes are formatted for the current account (its quantity or lot decimals).
            com.lorrerel.profinanceapi.model2.Position account = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
            // accountId stays null when no current account is set, and is passed to
            // formatQtyFromAbsolute as is.
            Integer accountId = account != null ? Integer.valueOf(account.getSymbolId()) : null;
            Iterable<ChartViewState> states = chartSeriesData.getPriceRange().getStates();
            // Presized to the number of states, or to 10 if the iterable is not a Collection.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(states, 10));
            for (ChartViewState stepValue : states) {
                // For TRADE quotes the step is formatted as a quantity for the current account. Otherwise it is cast to long, dropping any fraction, so 12.9 becomes
                // "12".
                String priceValue = quoteType == QuoteType.TRADE
                        ? symbolInfo.formatQtyFromAbsolute(new BigDecimal(String.valueOf(stepValue.getPriceStep())), accountId, false)
                        : String.valueOf((long) stepValue.getPriceStep());
                long time = stepValue.getTimestamp();
                String minPrice = symbolInfo.formatPrice(stepValue.getMinPrice());
                String valueOf = symbolInfo.formatPrice(stepValue.getOpenPrice());
                String valueOf2 = symbolInfo.formatPrice(stepValue.getMaxPrice());
                String valueOf3 = symbolInfo.formatPrice(stepValue.getZoom());
                // The volume text is computed either way but dropped here, and the null then
                // becomes the empty string below.
                if (!chartSettings.getVolume()) {
                    priceValue = null;
                }
                arrayList.add(new PriceBar(time, minPrice, valueOf, valueOf2, valueOf3, priceValue == null ? "" : priceValue));
            }
            // A new mutable copy replaces the old list, so earlier bars are discarded rather than
            // appended to.
            this.visibleBarData = CollectionsKt.toMutableList((Collection) (List) arrayList);
        }
    }

    /**
     * Appends one IndicatorInfo per renderer, each holding a list of value columns: one per filter
     * line, then an upper and a lower column per marker. Every column spans as many values as
     * there are visible states.
     */
    public final void updateIndicators(List<IndicatorRenderer> indicators) {
        Intrinsics.checkNotNullParameter(indicators, "indicators");
        List<IndicatorInfo> visibleIndicators = this.visibleIndicators;
        Iterable<IndicatorRenderer> iterable = indicators;
        // Results gather in this local list and reach visibleIndicators only after all renderers
        // are processed, so the early return leaves the field untouched.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (IndicatorRenderer indicatorRenderer : iterable) {
            List arrayList2 = new ArrayList();
            ChartScale mainSeries = indicatorRenderer.getChart().getMainSeries();
            // Only a main series that is a ChartSeriesData supplies bar states; any other kind
            // ends the method through the return at the bottom.
            ChartSeriesData chartSeriesData = mainSeries instanceof ChartSeriesData ? (ChartSeriesData) mainSeries : null;
            if (chartSeriesData != null) {
                ChartBounds priceRange = chartSeriesData.getPriceRange();
                if (priceRange != null) {
                    ArrayList<ChartViewState> states = priceRange.getStates();
                    if (states != null) {
                        // The window starts at the first state's visible count; first throws
                        // NoSuchElementException if the state list is empty.
                        int start = ((ChartViewState) CollectionsKt.first((List) states)).getVisibleCount();
                        ArrayList<ValueSeries> valueSeries = indicatorRenderer.getIndicatorModule().getBuffers();
                        for (IndicatorLine indicatorLine : indicatorRenderer.getIndicatorModule().getFilters()) {
                            List arrayList3 = new ArrayList();
                            // getOrNull yields null for an out-of-range data source index, and
                            // that line then contributes no column.
                            ValueSeries series = (ValueSeries) CollectionsKt.getOrNull((List) valueSeries, indicatorLine.getDataSourceIndex());
                            if (series != null) {
                                int i = start;
                                // Reads states.size() values, each shifted back by the line's time
                                // shift; for example start 100, three states and shift 2 read
                                // indices 98, 99 and 100.
                                while (i < states.size() + start) {
                                    arrayList3.add(this.formatPrice(series.valueAt(i - indicatorLine.getTimeShift()), indicatorRenderer));
                                    i++;
                                }
                                arrayList2.add(arrayList3);
                            }
                        }
                        for (IndicatorInterLine indicatorInterLine : indicatorRenderer.getIndicatorModule().getMarkers()) {
                            List arrayList4 = new ArrayList();
                            if (valueSeries != null) {
                                // The upper column is added first, and the lower one is looked up
                                // only when the upper series exists, so a marker yields zero, one
                                // or two columns.
                                ValueSeries upperSeries = (ValueSeries) CollectionsKt.getOrNull((List) valueSeries, indicatorInterLine.getDataSourceUpperIndex());
                                if (upperSeries != null) {
                                    int upperIndex = start;
                                    while (upperIndex < states.size() + start) {
                                        arrayList4.add(this.formatPrice(upperSeries.valueAt(upperIndex - indicatorInterLine.getTimeShift()), indicatorRenderer));
                                        upperIndex++;
                                    }
                                    arrayList2.add(arrayList4);
                                    List arrayList5 = new ArrayList();
                                    ValueSeries lowerSeries = (ValueSeries) CollectionsKt.getOrNull((List) valueSeries, indicatorInterLine.getDataSourceLowerIndex());
                                    if (lowerSeries != null) {
                                        int lowerIndex = start;
                                        while (lowerIndex < states.size() + start) {
                                            arrayList5.add(this.formatPrice(lowerSeries.valueAt(lowerIndex - indicatorInterLine.getTimeShift()), indicatorRenderer));
                                            lowerIndex++;
                                        }
                                        arrayList2.add(arrayList5);
                                    }
                                }
                            }
                        }
                        // Column order is the filters in order, then each marker's upper and
                        // lower; mapping columns back to lines must follow that order.
                        arrayList.add(new IndicatorInfo(indicatorRenderer.getIndicatorModule().label(), arrayList2));
                        continue;
                    }
                }
            }
            // Nothing is added when any indicator lacks bar data
            return;
        }
        visibleIndicators.addAll((Collection) (List) arrayList);
    }

    /**
     * Appends an AlertOperation only when the start point lies inside the client rectangle and the
     * renderer has an alert; otherwise the list is left as is. Repeated calls for the same alert
     * add duplicate entries unless clearSeries is called between them.
     */
    public final void addAlert(TradingAlertRenderer tradingAlertRenderer, RectF rectF, PointF pointF) {
        Intrinsics.checkNotNullParameter(tradingAlertRenderer, "tradingTool");
        Intrinsics.checkNotNullParameter(rectF, "clientRect");
        Intrinsics.checkNotNullParameter(pointF, "startPoint");
        if (rectF.contains(pointF.x, pointF.y)) {
            Alert alert = tradingAlertRenderer.getAlert();
            if (alert != null) {
                SymbolInfo instrument = alert.getInstrument();
                byte n = 0;
                if (instrument != null) {
                    Double priceInput = tradingAlertRenderer.getPrice();
                    // n comes from the symbol's precision for this price, with 0.0 used when the
                    // price is null, and stays 0 without an instrument.
                    n = instrument.getPrecisionFor(priceInput != null ? priceInput.doubleValue() : 0.0);
                }
                Double value = tradingAlertRenderer.getPrice();
                double price = value != null ? value : 0.0;
                instrument = alert.getInstrument();
                byte m = 0;
                if (instrument != null) {
                    // m is the default tick group's precision and stays 0 when the instrument or
                    // tick group is missing; m and n together drive formatWithDigits.
                    PriceValue defaultTickGroup = instrument.getDefaultTickGroup();
                    if (defaultTickGroup != null) {
                        m = defaultTickGroup.getPrecision();
                    }
                }
                String formattedValue = NumberUtils.formatWithDigits(price, m, n);
                long alertId = alert.getAlertId();
                // A missing client panel gives id 0, while the other enum ids are read directly
                // from the alert.
                int clientPanelId = alert.getClientPanel() != null ? alert.getClientPanel().getId() : 0;
                int alertStatus = alert.getAlertStatus().getId();
                int alertEvent = alert.getAlertEvent().getId();
                int alertType = alert.getAlertType().getId();
                int condition = alert.getCondition().getId();
                int importance = alert.getImportance().getId();
                int afterExecute = alert.getAfterExecute().getId();
                int action = alert.getAction().getId();
                // A bit mask of NotificationType3 flags, not an enum id.
                int notificationType = alert.getNotificationType();
                String message = alert.getAlertMessage();
                // Only the first linked order is captured; with no orders the snapshot is null.
                Order order = (Order) CollectionsKt.firstOrNull(alert.getOrders());
                OrderSnapshot orderSnapshot = order != null ? new OrderSnapshot(order) : null;
                // Argument order must match the AlertOperation constructor; the formatted price
                // sits between importance and afterExecute.
                this.visibleAlerts.add(new AlertOperation(alertId, clientPanelId, alertStatus, alertEvent, alertType, condition, importance, formattedValue, afterExecute, action, notificationType, message, orderSnapshot));
            }
        }
    }

    /**
     * Appends a level for a trading line whose start point lies inside the client rectangle.
     * Position tools go to visiblePositions with a price formatted as in addAlert, order lines go
     * to visibleOrders with the symbol's formatPrice of the default price, and any other renderer
     * type is ignored.
     */
    public final void addOrder(TradingLineRenderer tradingLineRenderer, RectF rectF, PointF pointF) {
        Intrinsics.checkNotNullParameter(tradingLineRenderer, "tradingTool");
        Intrinsics.checkNotNullParameter(rectF, "clientRect");
        Intrinsics.checkNotNullParameter(pointF, "startPoint");
        if (rectF.contains(pointF.x, pointF.y)) {
            if (tradingLineRenderer instanceof PositionTool) {
                Position2 tradeInfo = tradingLineRenderer.getTradeInfo();
                Position3 position = tradeInfo instanceof Position3 ? (Position3) tradeInfo : null;
                SymbolInfo instrument = position != null ? position.getSymbolInfo() : null;
                byte n = 0;
                if (instrument != null) {
                    Double priceInput = tradingLineRenderer.getPrice();
                    n = instrument.getPrecisionFor(priceInput != null ? priceInput.doubleValue() : 0.0);
                }
                Double value = tradingLineRenderer.getPrice();
                double price = value != null ? value : 0.0;
                instrument = position != null ? position.getSymbolInfo() : null;
                byte m = 0;
                if (instrument != null) {
                    PriceValue defaultTickGroup = instrument.getDefaultTickGroup();
                    if (defaultTickGroup != null) {
                        m = defaultTickGroup.getPrecision();
                    }
                }
                String formattedValue = NumberUtils.formatWithDigits(price, m, n);
                List<MarketLevel> list = this.visiblePositions;
                // The position's order number identifies the entry. It is 0 when the trading
                // object is not an open position.
                long positionId = position != null ? position.getOrderNumber() : 0L;
                String realContentDescription = tradingLineRenderer.getDescription();
                list.add(new MarketLevel(positionId, formattedValue, realContentDescription));
            } else if (tradingLineRenderer instanceof OrderLineRenderer) {
                Position2 tradeInfo = tradingLineRenderer.getTradeInfo();
                Order order = tradeInfo instanceof Order ? (Order) tradeInfo : null;
                SymbolInfo instrument = order != null ? order.getSymbolInfo() : null;
                String formattedInput = "";
                if (instrument != null) {
                    Double defaultPrice = tradingLineRenderer.getDefaultPrice();
                    // A null default price formats as 0.0, and a missing instrument or a null
                    // result leaves the text empty.
                    formattedInput = instrument.formatPrice(defaultPrice != null ? defaultPrice.doubleValue() : 0.0);
                    if (formattedInput == null) {
                        formattedInput = "";
                    }
                }
                List<MarketLevel> orders = this.visibleOrders;
                // The id is 0 when the trade info is not an Order.
                long orderId = order != null ? order.getOrderId() : 0L;
                String realContentDescription2 = tradingLineRenderer.getDescription();
                orders.add(new MarketLevel(orderId, formattedInput, realContentDescription2));
            }
        }
    }

    /**
     * When the indicator rounds to tick size, the chart symbol formats the value, giving an empty
     * string if there is no symbol or it returns null; otherwise the value is formatted with the
     * indicator core's own precision.
     */
    private final String formatPrice(double value, IndicatorRenderer indicatorRenderer) {
        String result = "";
        if (indicatorRenderer.getIndicatorModule().getCore().isRoundToTickSize()) {
            SymbolInfo model = indicatorRenderer.getChart().getSymbol();
            String formatted = model != null ? model.formatPrice(value) : null;
            if (formatted != null) {
                result = formatted;
            }
            return result;
        }
        return NumberFormatter.formatNumber(value, indicatorRenderer.getIndicatorModule().getCore().getPrecision(), null, 2, null);
    }
}
