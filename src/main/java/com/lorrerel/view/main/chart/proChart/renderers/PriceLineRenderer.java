/*
 * Draws the current-price overlay of a pro chart. It draws a horizontal line at the last bar's
 * close and, when the spread setting is line-with-price, ask and bid lines. For line and area
 * styles it adds a ring-and-dot marker on the close. Each line is stroked straight onto the
 * canvas, while its price tag is queued as a PriceLabel on the viewport's layer items instead of
 * being drawn here. draw sets labelX before midTimeX reads it, so the close line starts at the
 * plot's left edge unless a bar midpoint is available.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.chart.model.ChartState;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.SpreadType;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.hittest.PointerPriority;
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class PriceLineRenderer extends BaseRenderer {
    /**
     * Left x of the spread lines, and of the close line when no bar midpoint is used: plot left
     * plus 2 pixels, rewritten on every draw before midTimeX reads it.
     */
    private float labelX;
    private final PaintConfig lastPricePen;
    private final PaintConfig buyPen;
    private final PaintConfig sellPen;
    private final float spreadStrokeWidth;
    private final int mainTextColor;
    private final int mainTextDarkColor;
    private final int headerColor;
    private final float cursorRadius;
    private final int spreadRingColor;
    private final PaintConfig ringPen;
    private final PaintConfig dotPen;
    private final float cursorWidth;
    private final Path path;
    private final RectF rect;

    /**
     * Pairs the pen for a price line with the text color for its tag; equality and hash cover both
     * values.
     */
    private static final class PointerPen {
        private final PaintConfig pen;
        private final int textColor;

        public PointerPen(PaintConfig pen, int textColor) {
            this.pen = pen;
            this.textColor = textColor;
        }

        public final PaintConfig getPen() {
            return this.pen;
        }

        public final int getTextColor() {
            return this.textColor;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PointerPen)) {
                return false;
            }
            PointerPen that = (PointerPen) other;
            return Objects.equals(this.pen, that.pen) && this.textColor == that.textColor;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return (this.pen.hashCode() * 31) + Integer.hashCode(this.textColor);
        }

        @Override // java.lang.Object
        public String toString() {
            return "PointerPen(pen=" + this.pen + ", textColor=" + this.textColor + ")";
        }
    }

    /**
     * Resolves every size and theme color once from the chart's context. The three line pens share
     * the spread stroke width and solid style; the ring is a stroke in the spread ring color and
     * the dot a fill in the header color, both twice the cursor width.
     */
    public PriceLineRenderer(ChartBase chartBase) {
        super(chartBase);
        this.spreadStrokeWidth = chartBase.getContext().getResources().getDimension(R.dimen.chart_spread_pen_stroke_width);
        int sellColor = ContextKt.getColorFromAttr$default(chartBase.getContext(), R.attr.color_chart_TradingSellBackground, null, false, 6, null);
        this.sellPen = new PaintConfig(sellColor, this.spreadStrokeWidth, LineStyle.SOLID, false, null, null, null, 120, null);
        int buyColor = ContextKt.getColorFromAttr$default(chartBase.getContext(), R.attr.color_chart_TradingBuyBackground, null, false, 6, null);
        this.buyPen = new PaintConfig(buyColor, this.spreadStrokeWidth, LineStyle.SOLID, false, null, null, null, 120, null);
        int lastPriceColor = ContextKt.getColorFromAttr$default(chartBase.getContext(), R.attr.color_chart_lastPrice_LastIndicator, null, false, 6, null);
        this.lastPricePen = new PaintConfig(lastPriceColor, this.spreadStrokeWidth, LineStyle.SOLID, false, null, null, null, 120, null);
        this.headerColor = ContextKt.getColorFromAttr$default(chartBase.getContext(), R.attr.color_chart_headerBackground, null, false, 6, null);
        this.mainTextColor = ContextKt.getColorFromAttr$default(chartBase.getContext(), R.attr.color_chart_TradingMainText, null, false, 6, null);
        this.mainTextDarkColor = ContextKt.getColorFromAttr$default(chartBase.getContext(), R.attr.color_chart_TradingMainTextDark, null, false, 6, null);
        this.cursorRadius = chartBase.getContext().getResources().getDimension(R.dimen.chart_cursor_circle_radius);
        this.spreadRingColor = ContextKt.getColorFromAttr$default(chartBase.getContext(), R.attr.color_chart_spread_ring, null, false, 6, null);
        this.cursorWidth = chartBase.getContext().getResources().getDimension(R.dimen.chart_cursor_width);
        float factor = 2;
        this.ringPen = new PaintConfig(this.spreadRingColor, this.cursorWidth * factor, null, true, null, Paint.Style.STROKE, null, 84, null);
        this.dotPen = new PaintConfig(this.headerColor, this.cursorWidth * factor, null, true, null, Paint.Style.FILL, null, 84, null);
        this.path = new Path();
        this.rect = new RectF();
    }

    /**
     * Returns the x of the middle of the last bar's time span, for line and area styles only; any
     * other style, or a missing start or end date, yields labelX. Example: start 1000 ms and end
     * 61000 ms give 1000 + 60000 / 2 = 31000, which is passed to the mapper as the x index.
     * Kotlin's last throws on an empty list; draw calls this only after lastOrNull found a bar.
     */
    private final float midTimeX(ProChart chart, CoordinateMapper mapper) {
        Date dateEnd;
        ChartBar checkELementLast;
        ChartBarCache cashItem = chart.getCashItem();
        Date startDate = null;
        List<ChartBar> fl = cashItem == null ? null : cashItem.getBars();
        if (fl == null || (checkELementLast = kotlin.collections.CollectionsKt.last(fl)) == null) {
            dateEnd = null;
        } else {
            dateEnd = checkELementLast.getEndDate();
        }
        ChartBarCache cashItem2 = chart.getCashItem();
        if (cashItem2 != null) {
            fl = cashItem2.getBars();
            if (!(fl == null || (checkELementLast = kotlin.collections.CollectionsKt.last(fl)) == null)) {
                startDate = checkELementLast.getStartDate();
            }
        }
        ChartStyle type = chart.getSettings().getChartStyle();
        float fallbackX = labelX;
        if (type != ChartStyle.CHART_STYLE_AREA && type != ChartStyle.CHART_STYLE_LINE) {
            return fallbackX;
        }
        if (startDate == null || dateEnd == null) {
            return fallbackX;
        }
        // Subtracting in double keeps the half of an odd millisecond span.
        double dif = (double) dateEnd.getTime() - startDate.getTime();
        float xValue = mapper.indexToX(startDate.getTime() + (dif / 2));
        return xValue;
    }

    /**
     * Picks line and text colors by quote type: BID gets the buy pen and ASK the sell pen, both
     * with the main text color; TRADE and any other type get the last-price pen with the dark text
     * color. A new pair is built on each call.
     */
    private final PointerPen penFor(QuoteType activeInd) {
        if (activeInd == QuoteType.BID) {
            return new PointerPen(this.buyPen, this.mainTextColor);
        }
        if (activeInd == QuoteType.ASK) {
            return new PointerPen(this.sellPen, this.mainTextColor);
        }
        PointerPen pointerPen = new PointerPen(this.lastPricePen, this.mainTextDarkColor);
        return pointerPen;
    }

    /**
     * Strokes a horizontal line at the price's y from x to one pixel inside the plot's right edge,
     * then queues a tag carrying priority, price, line color, formatted text and text color. A NaN
     * price draws nothing and queues nothing.
     */
    private final void drawPriceLabel(Canvas canvas, ChartViewport viewport, SymbolInfo symbol, CoordinateMapper mapper, double price, QuoteType activeInd, float x, PointerPriority pointerPriority) {
        if (NumberUtils.isNotNaN(price)) {
            String textLabel = symbol.formatPriceWithType(price, true);
            float y = mapper.priceToY(price);
            PointerPen pen = penFor(activeInd);
            RectF rectF = viewport.getPlotRect();
            float right = rectF.right;
            CanvasDrawingKt.drawLinePath(canvas, this.path, pen.getPen().getPaint(), x, y, right - 1.0f, y);
            viewport.getLayerItems().add(new PriceLabel(pointerPriority, price, pen.getPen().getColor(), textLabel, null, null, null, pen.getTextColor(), 0, 368, null));
        }
    }

    /**
     * Runs only for a ProChart in interactive mode that has a symbol. A missing viewport, mapper,
     * bar list or last bar ends the call before canvas.save, so those exits need no restore; after
     * save, both return paths restore the canvas.
     */
    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport viewport, ChartWindowManager theme) {
        ProChart proChart;
        ChartBase chartBase = getChartBase();
        if (chartBase instanceof ProChart) {
            proChart = (ProChart) chartBase;
        } else {
            proChart = null;
        }
        if (proChart == null) {
            return;
        }
        SymbolInfo symbol = proChart.getSymbol();
        if (isInteractive() && symbol != null) {
            ProChart chart = proChart;
            ChartViewport mainChartView = chart.getMainWindow();
            PriceScaleRenderer priceScale = mainChartView == null ? null : mainChartView.getGridRenderer();
            // The main window's price-scale bounds, when present, give the clip its right and
            // bottom; otherwise this renderer's own bounds are used.
            RectF mainWindowBounds = priceScale == null ? null : priceScale.getBounds2();
            if (viewport == null) {
                return;
            }
            ChartViewport curviewport = viewport;
            RectF plotRect = curviewport.getPlotRect();
            CoordinateMapper mapper = curviewport.getCursorInfo();
            if (mapper == null) {
                return;
            }
            ChartBarCache cashItem = chart.getCashItem();
            List<ChartBar> fl = cashItem == null ? null : cashItem.getBars();
            if (fl == null) {
                return;
            }
            ChartBar currentBar = kotlin.collections.CollectionsKt.lastOrNull(fl);
            if (currentBar == null) {
                return;
            }
            double barClose = currentBar.getClose();
            ChartBarCache cashItem2 = chart.getCashItem();
            // The cache's quote type decides which spread lines appear and which pen colors the
            // close line; no cache or no type means TRADE.
            QuoteType activeInd = cashItem2 == null ? null : cashItem2.getItemType();
            if (activeInd == null) {
                activeInd = QuoteType.TRADE;
            }
            canvas.save();
            canvas.clipRect(getBounds2().left, getBounds2().top, mainWindowBounds == null ? getBounds2().right : mainWindowBounds.right, mainWindowBounds == null ? getBounds2().bottom : mainWindowBounds.bottom);
            float left = plotRect.left;
            float factor = 2;
            this.labelX = left + factor;
            // BID shows only the ask line, ASK only the bid line and TRADE both; the close line
            // covers the active side. Spread tags use TopPriority, the close tag BasePriority.
            if (proChart.getSettings().getSpreadType() == SpreadType.LINE_WITH_PRICE) {
                if (activeInd == QuoteType.BID || activeInd == QuoteType.TRADE) {
                    QuoteData quote = symbol.getPrimaryCalc();
                    Position account = chart.getAccount();
                    // The ask price comes from the symbol's primary quote, given the account's
                    // evaluation of the symbol when an account exists and null otherwise.
                    drawPriceLabel(canvas, curviewport, symbol, mapper, QuoteData.getAskPriceAt$default(quote, account == null ? null : account.evaluate(symbol), false, 2, null), QuoteType.ASK, this.labelX, PointerPriority.TopPriority.INSTANCE);
                }
                if (activeInd == QuoteType.ASK || activeInd == QuoteType.TRADE) {
                    QuoteData quote = symbol.getPrimaryCalc();
                    Position account = chart.getAccount();
                    drawPriceLabel(canvas, curviewport, symbol, mapper, QuoteData.getBidPriceAt$default(quote, account == null ? null : account.evaluate(symbol), false, 2, null), QuoteType.BID, this.labelX, PointerPriority.TopPriority.INSTANCE);
                }
            }
            // Text and y are computed before the NaN check, and this text is also what the test
            // state receives below.
            String textLabel = symbol.formatPriceWithType(barClose, true);
            float y = mapper.priceToY(barClose);
            if (NumberUtils.isNotNaN(barClose)) {
                float markerX = midTimeX(chart, mapper);
                ChartStyle style = chart.getSettings().getChartStyle();
                // The close line starts at markerX, so in line and area styles it runs from the
                // middle of the last bar and not from the plot's left.
                drawPriceLabel(canvas, curviewport, symbol, mapper, barClose, activeInd, markerX, PointerPriority.BasePriority.INSTANCE);
                if (style == ChartStyle.CHART_STYLE_AREA || style == ChartStyle.CHART_STYLE_LINE) {
                    // no marker when the x falls back to the label position or leaves the plot
                    if (markerX == this.labelX || markerX > plotRect.right || markerX < plotRect.left) {
                        // This exit restores the canvas too, but skips the test-state update
                        // below.
                        canvas.restore();
                        return;
                    }
                    // Square of side 2 × radius centred on (markerX, y): with radius 6, x 100 and
                    // y 50 it spans 94 to 106 across and 44 to 56 down.
                    this.rect.set(markerX - this.cursorRadius, y - this.cursorRadius, (markerX - this.cursorRadius) + (this.cursorRadius * factor), (y - this.cursorRadius) + (this.cursorRadius * factor));
                    canvas.drawOval(this.rect, this.ringPen.getPaint());
                    // The fill goes over the stroke on the same oval, so it covers the stroke's
                    // inner half and only the outer part of the ring shows around the dot.
                    canvas.drawOval(this.rect, this.dotPen.getPaint());
                }
            }
            // Publishes the formatted close to the chart's test state when one is set;
            // getChartBase was already checked to be a ProChart above.
            ChartState testObject = ((ProChart) getChartBase()).getTestObject();
            if (testObject != null) {
                testObject.setCurrentPrice(textLabel);
            }
            canvas.restore();
        }
    }
}
