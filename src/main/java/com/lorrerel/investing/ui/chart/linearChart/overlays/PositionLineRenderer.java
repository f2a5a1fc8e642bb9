/*
 * Draws a position overlay on a mini linear chart: a horizontal line at the account's average
 * price for the chart symbol, and a path through the high value of each point in the first series.
 * Both use the positive or negative style, chosen by the sign of the primary quote's price
 * difference from that average price. draw clips to the plot rect and delegates to
 * drawPositionLine, and onScaleChanged narrows the price range to the linear series' min and max.
 * Along the way it writes the average price into the test object's map and passes the first series
 * to its loadVisibleBars. Nothing renders unless the chart base is an InvestingMiniChart.
 */
package com.lorrerel.investing.ui.chart.linearChart.overlays;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.chart.linearChart.ChartPoint;
import com.lorrerel.investing.ui.chart.linearChart.ChartSeries;
import com.lorrerel.investing.ui.chart.linearChart.InvestingBaseLinearChart;
import com.lorrerel.investing.ui.chart.linearChart.InvestingMiniChart;
import com.lorrerel.investing.ui.chart.linearChart.LinearChartModel;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PositionLineRenderer extends BaseRenderer {
    private final PaintConfig openPriceStyle;
    private final PaintConfig negativeStyle;
    private final PaintConfig positiveStyle;
    /**
     * Stroke widths in pixels: 1.5 dp for the series path and 1 dp for the average-price line.
     */
    private float lineWidth = NumberFormatter.dpToPx(1.5);
    private float hairlineWidth = NumberFormatter.dpToPx(1);
    private final float cornerRadius = NumberFormatter.dpToPx(5);
    /**
     * Passed to pathFromPoints on every draw instead of a new Path being allocated.
     */
    private final Path linePath;

    public PositionLineRenderer(ChartBase chartBase) {
        super(chartBase);
        Intrinsics.checkNotNullParameter(chartBase, "chartBase");

        // Every draw replaces this color with the chosen style's color, so only the width and
        // shaped style set here remain in effect.
        openPriceStyle = new PaintConfig(0xFFFF0000, hairlineWidth, LineStyle.SHAPED, false, null, null, null, 120, null);
        // Both colors are resolved once from theme attributes of the chart's context, so they keep
        // the values from construction time.
        int negativeColor = ContextKt.resolveAttributeData(chartBase.getContext(), R.attr.investing_chart_negative_line_color, null, false, 6, null);
        negativeStyle = new PaintConfig(negativeColor, lineWidth, null, false, Paint.Join.ROUND, null, null, 108, null);
        // CornerPathEffect rounds the joints between path segments with a 5 dp radius.
        negativeStyle.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));
        int positiveColor = ContextKt.resolveAttributeData(chartBase.getContext(), R.attr.investing_chart_positive_line_color, null, false, 6, null);
        positiveStyle = new PaintConfig(positiveColor, lineWidth, null, false, Paint.Join.ROUND, null, null, 108, null);
        positiveStyle.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));

        linePath = new Path();
    }

    private void drawPositionLine(Canvas canvas, ChartViewport window, LinearChartModel series) {
        // A missing viewport, cursor mapper, symbol, first series or point list ends the draw
        // before anything is painted.
        if (window == null) return;
        CoordinateMapper mapper = window.getCursorInfo();
        if (mapper == null) return;

        SymbolInfo symbol = getChartBase().getSymbol();
        if (symbol == null) return;

        Position account = getChartBase().getAccount();
        // Stays null when there is no account, and the null calculator is still passed to the
        // average-price lookup.
        PriceCalculator calculator = null;
        if (account != null) {
            calculator = account.evaluate(symbol);
        }

        // Only the first entry of the series map is drawn, and the map's iteration order decides
        // which entry that is.
        ChartSeries chartSeries = (ChartSeries) CollectionsKt.firstOrNull((Iterable) series.getSeriesMap().values());
        if (chartSeries == null) return;

        List<ChartPoint> points = chartSeries.getPoints();
        if (points == null) return;

        Double difference = symbol.getPrimaryCalc().getPriceDifference(QuoteData.getAveragePriceAt$default(symbol.getPrimaryCalc(), calculator, false, 2, null));
        if (!NumberUtils.isNotNaN(difference.doubleValue())) difference = null;
        // A nonnegative or missing difference picks positiveStyle. A difference of -0.5 picks
        // negativeStyle, while NaN becomes null, counts as 0 and picks positiveStyle.
        PaintConfig linePaint = (difference != null ? difference.doubleValue() : 0) >= 0 ? positiveStyle : negativeStyle;

        QuoteData primaryCalc;
        SymbolInfo symbol2 = getChartBase().getSymbol();
        // Re-reads the symbol; the horizontal line and the map entry are skipped when the symbol
        // or its primary quote is null.
        if (symbol2 != null && (primaryCalc = symbol2.getPrimaryCalc()) != null) {
            double openPrice = QuoteData.getAveragePriceAt$default(primaryCalc, calculator, false, 2, null);
            // The same average price used for the difference above, mapped to a pixel row.
            float y = mapper.priceToY(openPrice);
            openPriceStyle.setColor(linePaint.getColor());
            canvas.drawLine(window.getPlotRect().left, y, window.getPlotRect().right, y, openPriceStyle.getPaint());

            ChartBase mBase = getChartBase();
            InvestingBaseLinearChart investingBaseLinearChart = null;
            if (mBase instanceof InvestingBaseLinearChart) {
                investingBaseLinearChart = (InvestingBaseLinearChart) mBase;
            }

            if (investingBaseLinearChart != null) {
                com.lorrerel.core.chart.model.ChartSeries testObject = investingBaseLinearChart.getTestObject();
                if (testObject != null) {
                    Map<Long, String> map = testObject.getValueByTime();
                    if (map != null) {
                        // Open price keyed by symbol id, 0 when the id is unknown
                        long symbolKey;
                        SymbolInfo symbol3 = getChartBase().getSymbol();
                        SymbolID symbolId;
                        if (symbol3 != null && (symbolId = symbol3.getSymbolId()) != null) {
                            symbolKey = symbolId.getLongValue();
                        } else {
                            symbolKey = 0L;
                        }
                        // Stores the price as text and replaces any earlier value under the same
                        // key.
                        map.put(symbolKey, String.valueOf(openPrice));
                    }
                }
            }
        }

        List<PointF> linePoints = new ArrayList<>();
        Iterator iterator = ((Iterable) RangesKt.until(0, points.size())).iterator();

        while (iterator.hasNext()) {
            int i = ((IntIterator) iterator).nextInt();
            ChartPoint chartPoint = points.get(i);
            // Each point sits one x step to the right of its index: with left 10 and xScale 4,
            // index 0 lands at 14 and index 2 at 22.
            float x1 = (float) (window.getPlotRect().left + ((i + 1) * window.getXScale()));
            Double p = chartPoint.getHigh();
            // Points without a high value are skipped, so the path joins their neighbours
            // directly.
            if (p != null) {
                float y1 = mapper.priceToY(p.doubleValue());
                linePoints.add(new PointF(x1, y1));
            }
        }
        // Drawn after the horizontal line, so the series path lies on top of it.
        canvas.drawPath(CanvasDrawingKt.pathFromPoints(linePath, linePoints), linePaint.getPaint());

        ChartBase mBase = getChartBase();
        InvestingBaseLinearChart investingBaseLinearChart = null;
        if (mBase instanceof InvestingBaseLinearChart) {
            investingBaseLinearChart = (InvestingBaseLinearChart) mBase;
        }

        if (investingBaseLinearChart != null) {
            com.lorrerel.core.chart.model.ChartSeries testObject = investingBaseLinearChart.getTestObject();
            if (testObject != null) {
                // Passes the same first series and the symbol id to the test object after drawing.
                testObject.loadVisibleBars((ChartSeries) CollectionsKt.firstOrNull((Iterable) series.getSeriesMap().values()), symbol.getSymbolId());
            }
        }
    }


    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager windowManager) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ChartBase chartBase = getChartBase();
        InvestingMiniChart investingMiniChart = null;
        if (chartBase instanceof InvestingMiniChart) {
            investingMiniChart = (InvestingMiniChart) chartBase;
        }
        if (investingMiniChart == null) return;
        if (window == null) return;

        LinearChartModel series = investingMiniChart.getLinearSeries();
        RectF clip = window.getPlotRect();
        // The finally block undoes the clip, so an exception in drawPositionLine cannot leave the
        // clip on the canvas.
        int saveCount = canvas.save();
        canvas.clipRect(clip);
        try {
            drawPositionLine(canvas, window, series);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public boolean onScaleChanged(
        DoubleHolder min,
        DoubleHolder max,
        Map<Double, Float> topOffsets,
        Map<Double, Float> bottomOffsets,
        ChartViewport window
    ) {
        Intrinsics.checkNotNullParameter(min, "min");
        Intrinsics.checkNotNullParameter(max, "max");
        Intrinsics.checkNotNullParameter(topOffsets, "topOffsets");
        Intrinsics.checkNotNullParameter(bottomOffsets, "bottomOffsets");
        Intrinsics.checkNotNullParameter(window, "window");
        ChartBase chartBase = getChartBase();
        InvestingMiniChart investingMiniChart = null;
        if (chartBase instanceof InvestingMiniChart) {
            investingMiniChart = (InvestingMiniChart) chartBase;
        }

        ChartScale chartScale = null;
        if (investingMiniChart != null) {
            chartScale = investingMiniChart.getMainSeries();
        }

        LinearChartModel series = null;
        if (chartScale instanceof LinearChartModel) {
            series = (LinearChartModel) chartScale;
        }

        // Returns false and leaves min and max untouched unless the chart is a mini chart whose
        // main series is a LinearChartModel.
        if (series == null) return false;

        // A series min equal to Double.MAX_VALUE, or a max equal to its negation, is skipped and
        // the caller's bound is kept. The result is true even when neither bound changes.
        if (series.getMinValue() != Double.MAX_VALUE) {
            min.setValue(series.getMinValue());
        }

        if (series.getMaxValue() != -1.7976931348623157E308) {
            max.setValue(series.getMaxValue());
        }
        return true;
    }

}
