/*
 * Loads older chart history for a ProChart when the user scrolls back past the cached bars. During
 * a drag, adjustForScroll shifts the main series level and sets a pending flag. onDragEnd then
 * records an anchor bar and calls start(segment, reason), which sends the chart's bar cache a
 * request for a time range ending at the first cached bar. When start(series, chartIsLoading) is
 * called, it returns FINISH once the anchor is covered; otherwise it moves historyFrom further
 * back and returns PARTIAL, counting repeats with no bar growth up to maxRetries. Every entry
 * point returns early once the weakly held chart is gone.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.HistoryRequest;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.math.MathKt;

public final class HistoryLoader {

    /**
     * Durations in milliseconds, set in the constructor: 60,000, 3,600,000 and 86,400,000.
     */
    private final long minuteMs;
    private final long hourMs;
    private final long dayMs;

    private int barOffset;
    /**
     * Bar count minus the bars kept to the right, captured at drag end; start(series, ...) loads
     * until this many bars lie left of the right margin, and reset sets it back to 0.
     */
    private int anchorBar;
    /**
     * Set by adjustForScroll and cleared by onDragEnd, which does nothing unless it is set.
     */
    private boolean hasPendingScroll;
    private LoadReason reason;
    /**
     * Series count at the previous PARTIAL result, or -1 for none; an equal count on the next call
     * means the last step added no bars.
     */
    private int lastRequestBar;
    /**
     * Counts steps that added no bars; at maxRetries the series is flagged as having no more
     * history.
     */
    private int retryCount;
    private final int maxRetries;

    private final ProgressBar progressBar;

    /**
     * Weak, so the loader does not keep the chart view alive; each method rechecks get() for null.
     */
    private WeakReference<ProChart> chartRef;
    private boolean enabled;
    /**
     * Toggled only through setLoading, which also shows or hides the progress bar; onDragEnd reads
     * it so it does not start a second request while one is running.
     */
    private boolean loading;

    public HistoryLoader(WeakReference<ProChart> chart) {
        this.chartRef = chart;

        maxRetries = 4;
        lastRequestBar = -1;

        // The context is null when the chart is already gone; the spinner is then built but never
        // attached.
        progressBar = new ProgressBar(chartRef.get() == null ? null : chartRef.get().getContext());
        ProChart chartView = chartRef.get();
        if (chartView != null) {
            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(chartView.getContext(), R.drawable.animate_progress_bar));
            // The spinner is added to the chart once here and starts hidden; later code only
            // toggles visibility and layout.
            chartView.addView(progressBar);
            progressBar.setVisibility(View.GONE);
        }
        reason = LoadReason.DRAGGING;
        enabled = true;

        minuteMs = 60*1000;
        hourMs = 60*minuteMs;
        dayMs = 24*hourMs;
    }

    /**
     * Checks whether loaded bars now reach anchorBar; if not, and retries remain and the chart is
     * not loading, it sets the series level, moves historyFrom back by one step and returns
     * PARTIAL.
     */
    public final CompletionState start(ChartSeriesData cashItemSeries, boolean chartIsLoading) {
        ProChart chart = this.chartRef.get();
        if (chart == null) {
            return CompletionState.FINISH;
        }
        ChartViewport mainWindow = chart.getMainWindow();
        if (mainWindow == null) {
            return CompletionState.FINISH;
        }

        int right = cashItemSeries.getCount() - chart.getBarsToRightBars();
        // Done when the bars left of the right margin reach the anchor and the series holds at
        // least a full visible range; counters and the spinner are cleared.
        if (right >= anchorBar && (int) mainWindow.getVisibleXRange() <= cashItemSeries.getCount()) {
            retryCount = 0;
            lastRequestBar = -1;
            reset();
            return CompletionState.FINISH;
        }

        if (retryCount < maxRetries && !chartIsLoading) {
            // Example: anchorBar 480, count 450, barsToRight 20 gives right 430 and toBar 50; with
            // visibleXRange 100, level is max(100 - 450, 50) = 50.
            final int toBar = anchorBar - right;
            cashItemSeries.setLevel(Math.max((int) (mainWindow.getVisibleXRange() - cashItemSeries.getCount()), toBar));

            // Stays 0 when the main series is not ChartSeriesData, so calcHistoryStep then gets no
            // minimum from it.
            long barPeriod = 0;
            ChartScale mainSeries = chart.getMainSeries();
            ChartSeriesData chartSeries = mainSeries instanceof ChartSeriesData ? (ChartSeriesData) mainSeries : null;
            if (chartSeries != null) {
                barPeriod = chartSeries.getEndTime() - chartSeries.getStartTime();
            }

            SegmentType segmentType = SegmentType.NORMAL;
            // After a step that added no bars, the WEEKEND segment triples the step for base
            // periods other than DAY and TICK.
            if (retryCount > 0) {
                segmentType = SegmentType.WEEKEND;
            }
            HistoryRequest2 timeFrameInfo = chart.getTimeFrameInfo();
            if (timeFrameInfo == null) {
                return CompletionState.FINISH;
            }
            long historyStep = calcHistoryStep(timeFrameInfo, barPeriod, segmentType);
            chart.setHistoryFrom(chart.getHistoryFrom() - historyStep);

            // An unchanged count since the previous PARTIAL means the last step brought nothing,
            // which uses up one retry.
            if (lastRequestBar == cashItemSeries.getCount()) {
                retryCount++;
            }
            lastRequestBar = cashItemSeries.getCount();

            return CompletionState.PARTIAL;
        }

        // Reached when retries are used up or chartIsLoading is true; in both cases the series is
        // flagged as exhausted and loading state is cleared.
        cashItemSeries.setHistoryExhausted(true);
        reset();
        return CompletionState.FINISH;
    }

    /**
     * Shifts the main series while scrolling and marks a pending history load.
     */
    public final void adjustForScroll(double diff) {
        ProChart chart = chartRef.get();
        if (chart == null) return;
        ChartViewport mainWindow = chart.getMainWindow();
        if (mainWindow == null) return;
        if (chart.getMainSeries() != null
                && chart.getHasCorrectData()
                && retryCount < maxRetries
                && !chart.getSuspendRefreshChart()) {
            if (!enabled) return;

            // Example: visibleXRange 100, diff 30 gives 70; barOffset is then added and the result
            // capped at half the range, 50.
            int barOfset = MathKt.roundToInt(mainWindow.getVisibleXRange() - diff);
            barOfset = Math.min(barOfset + this.barOffset,
                    (int) (mainWindow.getVisibleXRange() / 2));

            ChartScale mainSeries = chart.getMainSeries();
            if (mainSeries != null) mainSeries.setLevel(barOfset);
            hasPendingScroll = true;
        }
    }


    /**
     * Start history loading
     *
     * @param segment type of segment loading
     * @param reason  Why load is called
     */
    public final void start(SegmentType segment, LoadReason reason) {
        if (!enabled) {
            return;
        }
        // CURRENT keeps the reason stored by an earlier call.
        if (reason != LoadReason.CURRENT) {
            this.reason = reason;
        }
        requestHistory(segment);
    }


    /**
     * Requests the history range that precedes the cached bars.
     *
     * @param segment type of segment loading
     */
    private void requestHistory(SegmentType segment) {
        ProChart chart = chartRef.get();
        if (chart == null) return;

        // Loading is set before the checks so the spinner appears at once; each early exit below
        // hides it again.
        setLoading(true);
        HistoryRequest r = chart.getHistoryParams();
        if (r == null) {
            setLoading(false);
            return;
        }

        ChartScale mainSeries = chart.getMainSeries();
        ChartSeriesData chartSeries = mainSeries instanceof ChartSeriesData ? (ChartSeriesData) mainSeries : null;
        ChartBarCache cache = chartSeries == null ? null : chartSeries.getCashItem();
        if (cache == null) {
            reset();
            return;
        }

        HistoryRequest2 timeFrameInfo = chart.getTimeFrameInfo();
        if (timeFrameInfo == null) {
            reset();
            return;
        }
        long barPeriod = chartSeries.getEndTime() - chartSeries.getStartTime();
        long step = calcHistoryStep(timeFrameInfo, barPeriod, segment);
        boolean cacheEmpty = cache.getBars().size() <= 0;
        // With an empty cache the range ends now; otherwise it ends at the first cached bar's time
        // and reaches back one step, e.g. T minus 86,400,000 to T for a one-day step.
        long fromEnd = cacheEmpty ? new Date().getTime() : cache.getBarTime(0);
        r.setFromTime(fromEnd - step);
        r.setToTime(fromEnd);
        ChartBarCache s = chart.getCashItem();
        // The request goes to the chart's own cache, which can differ from the series cache
        // checked above.
        if (s != null) s.requestHistory(r);
        chart.setHistoryFrom(r.getFromTime());
    }

    /**
     * The spinner is shown only while the chart has correct data, but it is always hidden when
     * loading ends, even if the chart is gone.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            ProChart chart = chartRef.get();
            boolean canShowProgress = chart != null && chart.getHasCorrectData();
            if (canShowProgress) {
                this.updateProgressPosition();
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the spinner at the plot's left edge plus half its size, with its top at the plot's
     * vertical center; e.g. plot left 10 and size 48 give leftMargin 34.
     */
    private void updateProgressPosition() {
        ProChart chart = this.chartRef.get();
        if (chart == null) return;
        ChartViewport mainWindow = chart.getMainWindow();
        if (mainWindow == null) return;
        float left = mainWindow.getPlotRect().left;
        float centerY = mainWindow.getPlotRect().centerY();
        Resources resources = chart.getContext().getResources();
        int size = resources.getDimensionPixelSize(R.dimen.chart_progress_size);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(size, size);
        param.leftMargin = (int) left + size / 2;
        param.topMargin = (int) centerY;

        progressBar.setLayoutParams(param);
    }

    /**
     * Hides the spinner and clears the anchor and last count; retryCount is left unchanged.
     */
    private void reset() {
        setLoading(false);
        lastRequestBar = -1;
        anchorBar = 0;
    }

    /**
     * Calc step back in milliseconds for correct loading
     */
    private long calcHistoryStep(HistoryRequest2 timeFrameInfo, long barPeriod, SegmentType type) {
        // A disabled loader returns 0, which leaves historyFrom and the request range unchanged.
        if (!enabled) return 0;
        long stepMs = 0;

        // DAY steps back 365 days and TICK one hour; every other base period steps one day, or
        // three for non-NORMAL segments.
        switch (timeFrameInfo.getBasePeriod()) {
            case DAY:
                stepMs = dayMs * 365;
                break;
            case TICK:
                stepMs = hourMs;
                break;
            default:
                stepMs = dayMs;
                if (type != SegmentType.NORMAL) {
                    stepMs *= 3;
                }

        }
        long requiredStep = (barPeriod * 2);

        // The step is at least twice barPeriod (series end minus start time); e.g. WEEKEND gives 3
        // days, but a 2-day span raises it to 4 days.
        if (stepMs < requiredStep) {
            stepMs = requiredStep;
        }
        return stepMs;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns true only when a drag scroll was pending; it records the anchor, starts a NORMAL
     * load unless one is running, and clears the flag.
     */
    public final boolean onDragEnd(int fromX, int toX, boolean chartIsLoading) {
        ProChart chart = this.chartRef.get();
        if (chart == null) return false;
        ChartScale mainSeries = chart.getMainSeries();
        if (mainSeries == null) return false;
        if (!hasPendingScroll) return false;
        anchorBar = mainSeries.getCount() - chart.getBarsToRightBars();
        if (!loading) {
            start(SegmentType.NORMAL, LoadReason.DRAGGING);
        }
        hasPendingScroll = false;
        return true;
    }
}
