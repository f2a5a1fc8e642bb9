package com.lorrerel.view.main.portfolioreturns;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearChartLegend;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Presenter of the portfolio returns bar chart that PortfolioManagerPresenter feeds. It keeps the
 * bars, the legend and the selected bar for the chart's view, and reports the chart's attach and
 * its price selection back through the two callbacks the manager sets (null removes them).
 */
public final class PortfolioReturnsPresenter extends BasePresenter<MvpView> {
    private final List<LinearChartItem> chartData = new ArrayList<>();
    private final List<LinearChartLegend> legends = new ArrayList<>();
    /** Index into chartData; -1 is no selection. */
    private int selectedItem = -1;
    private boolean animateSelection;
    private Function0<Unit> onAttachCallback;
    private Function1<Long, Unit> onPriceSelectedListener;

    public final void setChartData(List<LinearChartItem> items) {
        this.chartData.clear();
        this.chartData.addAll(items);
        // A new set of bars drops the old selection.
        this.selectedItem = -1;
        showChart();
    }

    public final void setLegends(List<LinearChartLegend> legends) {
        this.legends.clear();
        this.legends.addAll(legends);
        showChart();
    }

    /**
     * index may be -1 (the manager's indexOf of a date it does not hold) or null (the manager's
     * clearSelection): no bar is selected.
     */
    public final void setSelectedItem(Integer index, boolean animate) {
        this.selectedItem = index != null && index >= 0 && index < this.chartData.size() ? index : -1;
        this.animateSelection = animate;
        if (getView() instanceof ReturnsChartView) {
            ((ReturnsChartView) getView()).selectItem(this.selectedItem >= 0 ? Integer.valueOf(this.selectedItem) : null, animate);
        }
    }

    private void showChart() {
        if (getView() instanceof ReturnsChartView) {
            ((ReturnsChartView) getView()).showChart(this.chartData, this.legends);
        }
    }

    public final void setOnAttachCallback(Function0<Unit> callback) {
        this.onAttachCallback = callback;
    }

    public final void setOnPriceSelectedListener(Function1<Long, Unit> listener) {
        this.onPriceSelectedListener = listener;
    }

    /** Each attach of the chart's view asks the manager for fresh returns. */
    @Override
    public void attachView(MvpView view) {
        super.attachView(view);
        showChart();
        if (this.onAttachCallback != null) {
            this.onAttachCallback.invoke();
        }
    }
}
