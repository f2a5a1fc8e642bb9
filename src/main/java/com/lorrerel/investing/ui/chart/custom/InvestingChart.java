/*
 * Adapts the base chart view for the investing screen. It draws on a transparent background and
 * builds a single price window with its scale, watermark, style and price-line renderers. Most
 * options are read from the app-wide investing chart settings rather than from its own fields.
 * Watermark texts are worked out on each call from the settings' watermark mode and the current
 * symbol. Changing the drawing style stores it and reloads history.
 */
package com.lorrerel.investing.ui.chart.custom;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.panel.WatermarkMode;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ChartSettings;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;
import com.lorrerel.view.main.chart.proChart.hittest.WindowCoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.PriceLineRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ProChartStyleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.DefaultTimeScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.WatermarkRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ChartSymbolFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class InvestingChart extends ProChart {
    private ChartStyle drawingStyle;
    private int watermarkColor;

    private String watermarkMinorText;

    private String watermarkText;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied on every attach, so the parent's background shows through the chart.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    public String getWatermarkMinorText() {
        // Only SYMBOL_DESCRIPTION mode gives a minor line: the symbol's display name or
        // description. It falls back to the stored minor text when there is no symbol or the name
        // is null. Every other mode returns an empty string.
        WatermarkMode watermarkMode = getSettings().getWatermarkMode();
        switch (watermarkMode) {
            case SYMBOL_DESCRIPTION:
                SymbolInfo symbol = getSymbol();
                if (symbol != null) {
                    String displayNameOrDescription = symbol.getDisplayNameOrDescription();
                    if (displayNameOrDescription != null) {
                        return displayNameOrDescription;
                    }
                }
                return this.watermarkMinorText;
            default:
                return "";
        }
    }

    @Override
    public String getWatermarkText() {
        // SYMBOL and SYMBOL_DESCRIPTION show the symbol's display price, and DESCRIPTION shows its
        // display name or description. Any other mode, or a missing symbol or value, reaches the
        // empty string at the end, so the stored watermark text is not returned here.
        WatermarkMode watermarkMode = getSettings().getWatermarkMode();
        switch (watermarkMode) {
            case SYMBOL:
            case SYMBOL_DESCRIPTION:
                SymbolInfo symbol = getSymbol();
                if (symbol != null) {
                    String displayPrice = symbol.getDisplayPrice();
                    if (displayPrice != null) {
                        return displayPrice;
                    }
                }
                break;
            case DESCRIPTION:
                SymbolInfo symbol2 = getSymbol();
                if (symbol2 != null) {
                    String displayNameOrDescription = symbol2.getDisplayNameOrDescription();
                    if (displayNameOrDescription != null) {
                        return displayNameOrDescription;
                    }
                }
                break;
            default:
                break;
        }
        return "";
    }

    @Override
    public int getWatermarkColor() {
        return getSettings().getWatermarkColor();
    }

    @Override
    public void setWatermarkColor(int watermarkColor) {
        this.watermarkColor = watermarkColor;
    }

    @Override
    public void setWatermarkMinorText(String watermarkMinorText) {
        Intrinsics.checkParameterIsNotNull(watermarkMinorText, "<set-?>");
        this.watermarkMinorText = watermarkMinorText;
    }

    @Override
    public void setWatermarkText(String watermarkText) {
        Intrinsics.checkParameterIsNotNull(watermarkText, "<set-?>");
        this.watermarkText = watermarkText;
    }

    public InvestingChartSettings getSettings() {
        // Looked up through the AppSettings instance on every call instead of being cached in this
        // view.
        return AppSettings.instance.getInvestingSettings().getChartView();
    }

    @Override
    public void initWindows() {
        InvestingChart investingChart = this;
        // The formatter feeds the price scale renderer, which is created before the viewport that
        // owns it; that is why its window can only be set after setMainWindow below.
        ChartSymbolFormatter chartSymbolFormatter = new ChartSymbolFormatter(investingChart);
        PriceScaleRenderer priceScaleRenderer = new PriceScaleRenderer(investingChart, chartSymbolFormatter);
        InvestingChart investingChart2 = this;
        ChartViewport chartViewport = new ChartViewport(investingChart2, priceScaleRenderer, new WatermarkRenderer(investingChart), null);
        setMainWindow(chartViewport);
        chartViewport.setLockScale(true);
        chartViewport.setCursorInfo(new WindowCoordinateMapper(chartViewport, null));
        priceScaleRenderer.setWindow(getMainWindow());
        ProChartStyleRenderer proChartStyleRenderer = new ProChartStyleRenderer(investingChart);
        setMainPriceRenderer(proChartStyleRenderer);
        ChartWindowManager windowManager = new ChartWindowManager(investingChart2);
        windowManager.setChartRenderer(new DefaultTimeScaleRenderer(investingChart));
        setWindowContainer(windowManager);
        windowManager.setBounds(new RectF(0.0f, 0.0f, 100.0f, 100.0f));
        // The viewport is the only window added, so the chart has one pane, with the time scale
        // drawn by the container's renderer.
        windowManager.getWindows().add(chartViewport);
        // The style renderer is both the main price renderer and the first front renderer; the
        // price line renderer is added after it.
        chartViewport.getFrontRenderers().add(proChartStyleRenderer);
        PriceLineRenderer priceLineRenderer = new PriceLineRenderer(investingChart);
        chartViewport.getFrontRenderers().add(priceLineRenderer);
        // Takes the container built above, so it must run after setWindowContainer.
        chartViewport.setLayerState(getWindowContainer());
    }

    @Override
    public ChartStyle getDrawingType() {
        return this.drawingStyle;
    }

    @Override
    public void setDrawingType(ChartStyle chartStyle) {
        Intrinsics.checkParameterIsNotNull(chartStyle, "value");
        this.drawingStyle = chartStyle;
        // Reloading after storing the style makes the chart fetch and redraw with the new style.
        // The bit mask 1 makes the reload use its first parameter's default value instead of the
        // false passed.
        ProChart.reloadHistory$default(this, false, 1, null);
    }

    @Override
    public ChartSettings getChartSettings() {
        // Base chart code reads its settings through this, so it gets the same investing settings
        // as getSettings.
        return getSettings();
    }

    public InvestingChart(Context context, AttributeSet attributeSet) {
        // Delegates with defStyleAttr 0, so no default style attribute is applied.
        this(context, attributeSet, 0);
    }

    public InvestingChart(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // These fields are set only after the super constructor returns. The chart starts in line
        // style, with empty watermark texts and the colour from the settings.
        this.drawingStyle = ChartStyle.CHART_STYLE_LINE;
        this.watermarkColor = getSettings().getWatermarkColor();
        this.watermarkText = "";
        this.watermarkMinorText = "";
    }
}
