package com.lorrerel.view.main.chart.optionChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.optionChart.renderers.OptionCursorRenderer;
import com.lorrerel.view.main.chart.optionChart.renderers.OptionLinesRenderer;
import com.lorrerel.view.main.chart.optionChart.renderers.OptionPriceScaleRenderer;
import com.lorrerel.view.main.optionMaster.analytics.OptionDataSeries;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The option analyzer's payoff chart: the strategy's value (y) against the underlier price (x),
 * one line per series of the data (the strategy, then its two scenario curves). The price axis is
 * drawn by OptionPriceScaleRenderer, the lines by OptionLinesRenderer, and a tap on the chart
 * moves the cursor, whose price goes to the chart listener (onValueSelected).
 */
public final class OptionChart extends XYChartBase {
    /** Legend names of the lines, by series index. */
    private static final int[] LINE_NAMES = {R.string.option_chart_line_strategy,
            R.string.option_chart_line_scenario_1, R.string.option_chart_line_scenario_2};
    /** Line colours, by series index: the strategy in the positive colour, the scenarios after it. */
    private static final int[] LINE_COLORS = {R.attr.color_number_positive,
            R.attr.color_number_negative, R.attr.color_option_master_ask};

    private final OptionSeries optionSeries = new OptionSeries();
    private int accountID = -1;

    public OptionChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWindows();
    }

    /**
     * One main window (the value scale on the price axis, the lines over it, the cursor), inside a
     * window manager.
     */
    private void initWindows() {
        ChartViewport mainWindow = new ChartViewport(this, null, null, null);
        setMainWindow(mainWindow);
        mainWindow.setCursorInfo(new OptionCoordinateMapper(new WeakReference<>(mainWindow), this.optionSeries));
        ChartWindowManager windowManager = new ChartWindowManager(this);
        windowManager.setChartRenderer(new OptionPriceScaleRenderer(this, new PriceFormatter()));
        windowManager.setBaseRenderer(new OptionCursorRenderer(this));
        setWindowContainer(windowManager);
        windowManager.setBounds(new RectF(0.0F, 0.0F, 100.0F, 100.0F));
        windowManager.getWindows().add(mainWindow);
        mainWindow.getFrontRenderers().add(new OptionLinesRenderer(this));
        mainWindow.setLayerState(windowManager);
    }

    /** Each layer view draws its part through the window manager, once there is a payoff to draw. */
    @Override
    public void draw(ChartCanvasView layer, Canvas canvas) {
        if (getHasCorrectData()) {
            drawLayer(layer, canvas);
        }
    }

    public final OptionSeries getOptionSeries() {
        return this.optionSeries;
    }

    @Override
    public ChartScale getMainSeries() {
        return this.optionSeries;
    }

    @Override
    public boolean getHasCorrectData() {
        return this.optionSeries.getCount() > 0;
    }

    public final boolean hasCrossHair() {
        return isCrossHairVisible();
    }

    /**
     * Shows new payoff data: one line per series, points for every price of the first series, and
     * the windows refitted to it; with no points it shows the no-data overlay.
     */
    public final void setOptionItems(List<? extends OptionDataSeries> items) {
        List<OptionChartLine> lines = new ArrayList<>();
        for (int index = 0; index < items.size(); index++) {
            String name = index < LINE_NAMES.length ? getContext().getString(LINE_NAMES[index]) : "";
            int color = ContextKt.getColorFromAttr$default(getContext(), LINE_COLORS[index % LINE_COLORS.length], null, false, 6, null);
            lines.add(new OptionChartLine(index, name, color));
        }
        this.optionSeries.setData(items, lines);
        this.optionSeries.rebuildPoints(0, this.optionSeries.getCount() - 1);
        ChartViewport window = getMainWindow();
        if (getHasCorrectData()) {
            hideEmptyContent();
            if (window != null) {
                // the value range fitted to the lines, the points spread across the plot's width
                window.requestAutoScale();
                recalculateBounds();
                window.updateLayout();
                setXScale(window.getPlotRect().width() / this.optionSeries.getCount());
                window.setXOffset(this.optionSeries.getCount() - 1);
            }
        } else {
            showNoData();
        }
        invalidateChart(true, false);
    }

    /** The account whose prices the underlier line is drawn at: the session's account of that id. */
    public final void setAccountID(int accountID) {
        if (this.accountID != accountID) {
            this.accountID = accountID;
            setAccount(ApiManager.INSTANCE.getSessionManager().getDataCache().getAccountsById().get(accountID));
            invalidateChart();
        }
    }

    public final int getAccountID() {
        return this.accountID;
    }

    @Override
    public void onBoundsChanged() {
        super.onBoundsChanged();
        ChartWindowManager windowManager = getWindowContainer();
        if (windowManager != null) {
            windowManager.setBounds(new RectF(getBounds()));
            windowManager.layout();
        }
    }
}
