/*
 * Draws an index chart as a single line through the high values of the chart's first series, with
 * a gradient area under it and a dot at the series' ranked point. Colors come from theme
 * attributes and switch between a positive and a negative set by the sign of the symbol's price
 * change. draw clips to the plot, draws the line and then the dot. The line step also copies the
 * line color and the ranked point's formatted value into the chart's test object. onScaleChanged
 * supplies the vertical range from the main series, with padding above and below it.
 */
package com.lorrerel.view.main.chart.linearChart.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.chart.linearChart.ChartPoint;
import com.lorrerel.investing.ui.chart.linearChart.ChartSeries;
import com.lorrerel.investing.ui.chart.linearChart.InvestingBaseLinearChart;
import com.lorrerel.investing.ui.chart.linearChart.LinearChartModel;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.linearChart.IndexChart;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IndexChartRenderer extends BaseRenderer {
    private final int backgroundColor;
    private final PaintConfig backgroundPaint;

    /**
     * These are the line width, the corner rounding of the line and the dot radius, each converted
     * from dp.
     */
    private float strokeWidth = NumberFormatter.dpToPx(1);
    private final float cornerRadius = NumberFormatter.dpToPx(5);
    private final float pointRadius = NumberFormatter.dpToPx(2.5);

    private final int positiveColor;
    private final int positiveGradientStart;
    private final int positiveGradientEnd;
    private final PaintConfig positivePaint;

    /**
     * The fill paints are built on first use because their gradient reaches down to the chart's
     * bounds bottom as read at that moment; later changes to the bounds don't rebuild the shader.
     */
    private final Lazy positiveFill$delegate;

    private final int negativeColor;
    private final int negativeGradientStart;
    private final int negativeGradientEnd;
    private final PaintConfig negativePaint;

    private final Lazy negativeFill$delegate;

    private final Path path;

    public IndexChartRenderer(final ChartBase chartBase) {
        super(chartBase);

        Context context = chartBase.getContext();

        this.backgroundColor = ContextKt.resolveAttributeData(context, R.attr.color_chart_index_background, null, false, 6, null);
        this.backgroundPaint = new PaintConfig(backgroundColor, 0.0F, null, true, null, Paint.Style.FILL, null, 86, null);

        context = chartBase.getContext();

        this.positiveColor = ContextKt.resolveAttributeData(context, R.attr.color_chart_index_positive, null, false, 6, null);
        this.positiveGradientStart = NumberFormatter.withAlphaPercent(positiveColor, 40);
        this.positiveGradientEnd = NumberFormatter.withAlphaPercent(positiveColor, 0);
        PaintConfig positiveLine = new PaintConfig(positiveColor, strokeWidth, null, false,
                Paint.Join.ROUND, null, null, 108, null);

        positiveLine.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));

        this.positivePaint = positiveLine;
        // Fill paint: copy of the line paint with a vertical gradient down to the chart bottom
        this.positiveFill$delegate = LazyKt.lazy(new Function0<PaintConfig>() {
            @Override
            public PaintConfig invoke() {
                // Copying leaves the line paint unchanged, and the copy becomes a fill whose
                // gradient fades from 40% alpha at y = 0 to fully transparent at the bounds
                // bottom.
                PaintConfig paintConfig = positivePaint.copy();
                paintConfig.setStyle(Paint.Style.FILL);
                paintConfig.getPaint().setShader(new LinearGradient(0.0F, 0.0F, 0.0F,
                        chartBase.getBounds().bottom,
                        positiveGradientStart, positiveGradientEnd, Shader.TileMode.MIRROR));
                return paintConfig;
            }
        });

        context = chartBase.getContext();

        this.negativeColor = ContextKt.resolveAttributeData(context, R.attr.color_chart_index_negative, null, false, 6, null);
        this.negativeGradientStart = NumberFormatter.withAlphaPercent(negativeColor, 40);
        this.negativeGradientEnd = NumberFormatter.withAlphaPercent(negativeColor, 0);
        PaintConfig negativeLine = new PaintConfig(negativeColor, strokeWidth, null, false,
                Paint.Join.ROUND, null, null, 108, null);

        negativeLine.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));

        this.negativePaint = negativeLine;
        this.negativeFill$delegate = LazyKt.lazy(new Function0<PaintConfig>() {
            @Override
            public PaintConfig invoke() {
                PaintConfig paintConfig = negativePaint.copy();
                paintConfig.setStyle(Paint.Style.FILL);
                paintConfig.getPaint().setShader(new LinearGradient(0.0F, 0.0F, 0.0F,
                        chartBase.getBounds().bottom,
                        negativeGradientStart, negativeGradientEnd, Shader.TileMode.MIRROR));
                return paintConfig;
            }
        });
        this.path = new Path();
    }

    /**
     * Reading either fill getter builds that fill paint on its first call.
     */
    public final PaintConfig getPositiveFill() {
        Lazy fill = this.positiveFill$delegate;
        return (PaintConfig)fill.getValue();
    }

    public final PaintConfig getNegativeFill() {
        Lazy fill = this.negativeFill$delegate;
        return (PaintConfig)fill.getValue();
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas,
                     ChartViewport window, ChartWindowManager windowManager) {
        ChartBase base = this.getChartBase();
        InvestingBaseLinearChart linearChart;

        // Only InvestingBaseLinearChart hosts are drawn; any other base, or a null window, draws
        // nothing.
        if (base instanceof InvestingBaseLinearChart) {
            linearChart = (InvestingBaseLinearChart)base;
        } else {
            linearChart = null;
        }

        InvestingBaseLinearChart chart = linearChart;

        if (chart == null)
            return;

        if (window == null) return;

        LinearChartModel linearSeries = chart.getLinearSeries();

        RectF plotRect = window.getPlotRect();
        // Restoring to the saved count in finally undoes the clip even if a drawing step throws.
        // The dot is drawn after the line so that it sits on top.
        int state = canvas.save();
        canvas.clipRect(plotRect);

        try {
            this.drawLinearSeries(canvas, window, linearSeries);
            this.drawCurrentValueMarker(canvas, window);
        } finally {
            canvas.restoreToCount(state);
        }
    }

    private final boolean isNegative()  {
        // A missing symbol id or missing cached symbol info counts as not negative, so the
        // positive colors are the default.
        final SymbolID symbolId = getChartBase().getSymbolID();
        if (symbolId == null) return false;

        SymbolInfo found = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(symbolId);
        if (found == null) return false;

        final SymbolInfo symbolInfo = found;
        final Position account = getChartBase().getAccount();

        // The sign of the percent difference from the average price picks the color set; that
        // price uses the account's evaluation of the symbol, or null when there is no account.
        double value =
            symbolInfo
                .getPrimaryCalc()
                .getPriceDifferencePercent(
                    QuoteData.getAveragePriceAt$default(symbolInfo.getPrimaryCalc(),
                        account != null ? account.evaluate(symbolInfo) : null, false, 2, null));

        return value < 0;
    }

    private final void drawLinearSeries(Canvas canvas, ChartViewport window,
                                        LinearChartModel model) {
        if (window == null) return;

        // A missing mapper, series, point list, symbol or symbol id skips both the drawing and the
        // test-object update.
        CoordinateMapper mapper = window.getCursorInfo();
        if (mapper == null) return;

        // Only the first series in the model's map is drawn.
        ChartSeries series = (ChartSeries) CollectionsKt.firstOrNull((Iterable)model.getSeriesMap().values());
        if (series == null) return;

        List<ChartPoint> chartPoints = series.getPoints();
        if (chartPoints == null) return;

        SymbolInfo symbol = getChartBase().getSymbol();
        if (symbol == null) return;

        SymbolID symbolID = symbol.getSymbolId();
        if (symbolID == null) return;

        String formattedValue;

        Paint fillSourcePaint;

        PaintConfig lineConfig;

        if (this.isNegative()) {
            fillSourcePaint = getNegativeFill().getPaint();
            lineConfig = this.negativePaint;
        } else {
            fillSourcePaint = getPositiveFill().getPaint();
            lineConfig = this.positivePaint;
        }

        Pair paints = TuplesKt.to(fillSourcePaint, lineConfig.getPaint());

        Paint fillPaint = (Paint) paints.component1();
        Paint strokePaint = (Paint) paints.component2();

        List<PointF> screenPoints = new ArrayList<PointF>();
        Iterator iterator = ((Iterable) RangesKt.until(0, chartPoints.size())).iterator();

        while(iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            ChartPoint point = chartPoints.get(index);
            // X ignores the viewport offset: point i sits (i + 1) * xScale from the plot's left
            // edge, e.g. a left edge of 0 and a scale of 10 put index 3 at 40. A point whose high
            // is null is skipped, so the line joins its neighbours directly.
            float xPos = (float)(window.getPlotRect().left + (index + 1) * window.getXScale());
            Double yPrice = point.getHigh();
            if (yPrice != null) {
                float yPos = mapper.priceToY(yPrice.doubleValue());
                screenPoints.add(new PointF(xPos, yPos));
            }
        }

        // At least two points are needed. The line is stroked first, then the same path runs down
        // to the bounds bottom under the last point, across to under the first point and back up,
        // and that closed area is filled with the gradient.
        if (screenPoints.size() > 1) {
            canvas.drawPath(CanvasDrawingKt.pathFromPoints(this.path, screenPoints), strokePaint);

            PointF first = (PointF) CollectionsKt.firstOrNull(screenPoints);
            if (first == null) return;

            PointF last = (PointF) CollectionsKt.lastOrNull(screenPoints);
            if (last == null) return;

            this.path.lineTo(last.x, this.getChartBase().getBounds().bottom);
            this.path.lineTo(first.x, this.getChartBase().getBounds().bottom);
            this.path.lineTo(first.x, first.y);
            canvas.drawPath(this.path, fillPaint);
        }

        ChartBase base = this.getChartBase();
        InvestingBaseLinearChart linearChart;
        if (base instanceof InvestingBaseLinearChart) {
            linearChart = (InvestingBaseLinearChart)base;
        } else {
            linearChart = null;
        }

        if (linearChart != null) {
            // When the host has no test object, nothing is reported.
            com.lorrerel.core.chart.model.ChartSeries testObject = linearChart.getTestObject();
            if (testObject != null) {
                // The test object receives the stroke color as hex and the first series' visible
                // bars.
                testObject.setLineColor(NumberFormatter.toHexColor(strokePaint.getColor()));
                testObject.loadVisibleBars((ChartSeries) CollectionsKt.firstOrNull((Iterable)model.getSeriesMap().values()), symbolID);
                ChartSeries chartModel = (ChartSeries) CollectionsKt.firstOrNull((Iterable) model.getSeriesMap().values());
                if (chartModel != null) {
                    SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(symbolID);
                    if (symbolInfo != null) {

                        Map<Long, String> valueByTime = testObject.getValueByTime();

                        Long symbolKey = symbolID.getLongValue();

                        List<ChartPoint> points = chartModel.getPoints();
                        Integer rank = chartModel.getRank();

                        // The value is the ranked point's high only when rank lies within the
                        // point list; in any other case, or when formatting returns null, an empty
                        // string is stored.
                        Double value = rank != null && rank.intValue() >= 0 && rank.intValue() < points.size()
                                ? points.get(rank.intValue()).getHigh() : null;

                        if (value != null) {
                            double price = value.doubleValue();

                            String formatted = symbolInfo.formatPriceWithType(price, false, false);

                            formattedValue = formatted != null ? formatted : "";
                        } else {
                            formattedValue = "";
                        }

                        // The entry is keyed by the symbol id's long value and overwrites the
                        // previous entry for that symbol on each draw.
                        valueByTime.put(symbolKey, formattedValue);
                    }
                }
            }
        }

    }

    private final void drawCurrentValueMarker(Canvas canvas, ChartViewport window) {
        ChartBase base = this.getChartBase();
        IndexChart indexChart;
        if (base instanceof IndexChart) {
            indexChart = (IndexChart)base;
        } else {
            indexChart = null;
        }

        IndexChart chart = indexChart;
        if (chart == null) return;

        if (window == null) return;

        CoordinateMapper mapper = window.getCursorInfo();
        if (mapper == null) return;

        ChartSeries series = (ChartSeries) CollectionsKt.firstOrNull((Iterable)chart.getLinearSeries().getSeriesMap().values());
        if (series == null) return;

        Integer rank = series.getRank();
        if (rank == null) return;

        int index = rank.intValue();
        List<ChartPoint> points = series.getPoints();
        // A rank past the end draws nothing, and a null high is placed at price 0.
        if (index >= points.size()) return;

        ChartPoint selected = points.get(index);

        // The dot's x comes from the mapper's indexToX, not from the left-based formula the line
        // uses.
        float xPos = mapper.indexToX(index);
        Double high = selected.getHigh();
        float yPos = mapper.priceToY(high != null ? high.doubleValue() : 0.0);

        float clearance = this.pointRadius + this.strokeWidth;
        // The x is compared with the plot width minus the radius and stroke width, and the dot is
        // drawn only when it stays below that limit.
        if (xPos < window.getPlotRect().width() - clearance) {
            this.drawPoint(new PointF(xPos, yPos), this.isNegative() ? this.negativePaint : this.positivePaint, canvas);
        }

    }

    private final void drawPoint(PointF point, PaintConfig paintConfig, Canvas canvas) {
        // A background-colored disc is drawn first to hide the line under the dot, then the same
        // circle is drawn again with the line paint.
        canvas.drawCircle(point.x, point.y, this.pointRadius, this.backgroundPaint.getPaint());
        canvas.drawCircle(point.x, point.y, this.pointRadius, paintConfig.getPaint());
    }

    @Override
    public boolean onScaleChanged(DoubleHolder min, DoubleHolder max,
                                  Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets,
                                  ChartViewport window) {
        ChartBase base = this.getChartBase();
        InvestingBaseLinearChart linearChart;
        if (base instanceof InvestingBaseLinearChart) {
            linearChart = (InvestingBaseLinearChart)base;
        } else {
            linearChart = null;
        }

        InvestingBaseLinearChart chart = linearChart;
        // Returns false, leaving min and max untouched, when the host, the main window, its plot
        // rect or a LinearChartModel main series is missing.
        if (chart == null) return false;

        ChartViewport mainWindow = chart.getMainWindow();
        if (mainWindow == null) return false;

        RectF mainRect = mainWindow.getPlotRect();
        if (mainRect == null) return false;

        ChartBase seriesBase = this.getChartBase();
        InvestingBaseLinearChart seriesChart;
        if (seriesBase instanceof InvestingBaseLinearChart) {
            seriesChart = (InvestingBaseLinearChart)seriesBase;
        } else {
            seriesChart = null;
        }

        ChartScale mainSeries;
        if (seriesChart != null) {
            mainSeries = seriesChart.getMainSeries();
        } else {
            mainSeries = null;
        }

        LinearChartModel model = mainSeries instanceof LinearChartModel ? (LinearChartModel)mainSeries : null;
        if (model == null) return false;

        // A sentinel value in the model means there is no data for that side, so the value passed
        // in is kept.
        if (!(model.getMinValue() == Double.MAX_VALUE)) {
            min.setValue(model.getMinValue());
        }

        if (!(model.getMaxValue() == -Double.MAX_VALUE)) {
            max.setValue(model.getMaxValue());
        }

        // The padding is 20% of the main plot height above the max and 15% below the min, e.g. a
        // 200 px plot gets 40 px above and 30 px below.
        topOffsets.put(max.getValue(), mainRect.height() * (float)0.2);

        bottomOffsets.put(min.getValue(), mainRect.height() * (float)0.15);

        return true;
    }
}
