/*
 * Draws each option line as segments between consecutive points cached in OptionSeries. The lines
 * go over a horizontal zero line and a vertical line at the symbol's current price, all clipped to
 * the plot. onScaleChanged widens the y range to include zero and reserves label space at the
 * range's ends. Both draw helpers map points through the viewport's CoordinateMapper and draw
 * nothing without one.
 */
package com.lorrerel.view.main.chart.optionChart.renderers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.optionChart.OptionChart;
import com.lorrerel.view.main.chart.optionChart.OptionChartLine;
import com.lorrerel.view.main.chart.optionChart.OptionChartPriceRenderer;
import com.lorrerel.view.main.chart.optionChart.OptionSeries;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.optionMaster.analytics.OptionDataSeriesItem;

import java.util.List;
import java.util.Map;

public final class OptionLinesRenderer extends BaseRenderer {
    /**
     * Thin 1 dp solid paint in the themed center-line color, used for both the zero line and the
     * price line.
     */
    private final PaintConfig centerPaint;
    /**
     * Inset from the plot top at which the vertical price line starts.
     */
    private final int padding = ((int) NumberFormatter.dpToPx(20));
    /**
     * 2 dp solid paint whose color is reset to each line's color before that line's segments are
     * drawn.
     */
    private final PaintConfig linePaint;
    /**
     * Label space handed to the scale for both the minimum and maximum values.
     */
    private final float labelOffset;

    public OptionLinesRenderer(ChartBase chartBase) {
        super(chartBase);
        PaintConfig paintConfig = new PaintConfig(0, 0.0f, null, false, null, null, null, 127, null);
        paintConfig.setDashStyle(LineStyle.SOLID);
        paintConfig.setStrokeWidth(NumberFormatter.dpToPx(2));
        paintConfig.setAntiAlias(true);
        this.linePaint = paintConfig;
        paintConfig = new PaintConfig(0, 0.0f, null, false, null, null, null, 127, null);
        paintConfig.setDashStyle(LineStyle.SOLID);
        paintConfig.setStrokeWidth(NumberFormatter.dpToPx(1));
        paintConfig.setAntiAlias(true);
        Context context = chartBase.getContext();
        paintConfig.setColor(ContextKt.resolveAttributeData$default(context, (int) R.attr.color_fragment_option_master_chart_line_center, null, false, 6, null));
        this.centerPaint = paintConfig;
        this.labelOffset = NumberFormatter.dpToPx(16);
    }

    private final void drawCenterLines(Canvas canvas, ChartWindowManager chartWindowManager, ChartViewport chartViewport, float xScale, OptionSeries optionSeries) {
        Position account;
        CoordinateMapper coordinateMapper = chartViewport.getCursorInfo();
        if (coordinateMapper == null) {
            return;
        }
        // horizontal line at zero
        float priceToY = coordinateMapper.priceToY(0.0d);
        // onScaleChanged keeps 0 inside the y range, so this line stays within the plot whenever
        // bounds exist.
        canvas.drawLine(chartViewport.getPlotRect().left, priceToY, chartViewport.getPlotRect().right, priceToY, this.centerPaint.getPaint());
        ChartBase chartBase = getChartBase();
        OptionChart optionChart = null;
        if (chartBase instanceof OptionChart) {
            optionChart = (OptionChart) chartBase;
        }
        if (optionChart != null) {
            SymbolInfo symbol = optionChart.getSymbol();
            if (symbol != null) {
                // vertical line at the symbol's current price
                QuoteData primaryCalc = symbol.getPrimaryCalc();
                account = this.getChartBase().getAccount();
                // The account's evaluation of the symbol is passed when an account exists,
                // otherwise null. The resulting price goes through valueToX, so a price outside
                // the first series' x range maps as index 0.
                float valueToX = coordinateMapper.valueToX(primaryCalc.getCurrentBarPrice(account != null ? account.evaluate(symbol) : null));
                canvas.drawLine(valueToX, ((float) this.padding) + chartViewport.getPlotRect().top, valueToX, chartViewport.getPlotRect().bottom, this.centerPaint.getPaint());
            }
        }
    }

    private final void drawOptionLines(Canvas canvas, ChartWindowManager chartWindowManager, ChartViewport chartViewport, float xScale, OptionSeries optionSeries) {
        CoordinateMapper coordinateMapper = chartViewport.getCursorInfo();
        if (coordinateMapper == null) {
            return;
        }
        for (OptionChartLine optionChartLine : optionSeries.getLines()) {
            OptionChartPriceRenderer optionChartPriceRenderer2 = null;
            // Lines with no cached list, for example before any rebuild, are skipped.
            List<OptionChartPriceRenderer> list = optionSeries.getPointsByIndex().get(optionChartLine.getIndex());
            if (list != null) {
                // walks the points backwards, joining each point with the one after it
                int index = list.size() - 1;
                // Walks backwards, holding the previously visited point, which is the one at index
                // + 1. Example: three points draw segments 2 to 1 and 1 to 0.
                while (-1 < index) {
                    OptionChartPriceRenderer optionChartPriceRenderer = list.get(index);
                    if (optionChartPriceRenderer2 != null) {
                        OptionDataSeriesItem optionMasterData = optionChartPriceRenderer2.getOptionMasterData();
                        OptionDataSeriesItem optionMasterData2 = optionChartPriceRenderer.getOptionMasterData();
                        // A segment is skipped when either end has no data or a NaN y, which
                        // leaves a gap in the line.
                        if (optionMasterData != null && optionMasterData2 != null && NumberUtils.isNotNaN(optionMasterData.getY()) && NumberUtils.isNotNaN(optionMasterData2.getY())) {
                            this.linePaint.setColor(optionChartLine.getColor());
                            canvas.drawLine(coordinateMapper.valueToX(optionMasterData.getX()), coordinateMapper.priceToY(optionMasterData.getY()), coordinateMapper.valueToX(optionMasterData2.getX()), coordinateMapper.priceToY(optionMasterData2.getY()), this.linePaint.getPaint());
                        }
                    }
                    index--;
                    optionChartPriceRenderer2 = optionChartPriceRenderer;
                }
            }
        }
    }

    @Override
    public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
        ChartBase chartBase = getChartBase();
        OptionSeries optionSeries = null;
        OptionChart optionChart = null;
        if (chartBase instanceof OptionChart) {
            optionChart = (OptionChart) chartBase;
        }
        ChartScale mainSeries = optionChart == null ? null : optionChart.getMainSeries();
        if (mainSeries instanceof OptionSeries) {
            optionSeries = (OptionSeries) mainSeries;
        }
        if (optionSeries == null) {
            return false;
        }
        // Bounds still at their sentinels mean rebuildPoints found no data, so min is left as
        // given.
        if (optionSeries.getMinY() != Double.MAX_VALUE) {
            // Pulls the minimum down to 0 when needed. Example: min y 3 gives 0, and min y -5
            // stays -5.
            min.setValue(Math.min(optionSeries.getMinY(), 0.0d));
            // Offsets are keyed by the final range end, so the label space attaches to that value.
            bottomOffsets.put(Double.valueOf(min.getValue()), Float.valueOf(this.labelOffset));
        }
        if (optionSeries.getMaxY() != -1.7976931348623157E308d) {
            max.setValue(Math.max(optionSeries.getMaxY(), 0.0d));
            topOffsets.put(Double.valueOf(max.getValue()), Float.valueOf(this.labelOffset));
        }
        // Reports true whenever the chart has an OptionSeries, even when neither bound was set.
        return true;
    }

    @Override
    public void draw(ChartCanvasView chartCanvasView, Canvas canvas, ChartViewport chartViewport, ChartWindowManager chartWindowManager) {
        ChartBase chartBase = getChartBase();
        OptionChart optionChart = null;
        if (chartBase instanceof OptionChart) {
            optionChart = (OptionChart) chartBase;
        }
        if (optionChart == null) {
            return;
        }
        if (chartViewport == null) {
            return;
        }
        if (chartWindowManager == null) {
            return;
        }
        OptionSeries optionSeries = optionChart.getOptionSeries();
        RectF plotRect = chartViewport.getPlotRect();
        // The clip is undone in finally so that it cannot leak into later renderers, even if
        // drawing throws.
        int save = canvas.save();
        canvas.clipRect(plotRect);
        try {
            float xScale = (float) optionChart.getXScale();
            // Center lines are drawn first so that the option lines appear on top of them.
            drawCenterLines(canvas, chartWindowManager, chartViewport, xScale, optionSeries);
            drawOptionLines(canvas, chartWindowManager, chartViewport, xScale, optionSeries);
        } finally {
            canvas.restoreToCount(save);
        }
    }
}
