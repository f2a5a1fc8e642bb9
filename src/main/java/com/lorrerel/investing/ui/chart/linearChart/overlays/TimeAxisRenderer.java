/*
 * Paints a time axis strip for an InvestingLinearChart: it fills and borders the strip's bounds,
 * then places date labels at calendar-aligned ticks chosen by the chart period. Ticks start from
 * the first point of the first series, rounded down by firstTickDate, advance by nextTickDate and
 * are mapped to x through the viewport's CoordinateMapper. Labels outside the content area, or
 * overlapping the last drawn label, are skipped. formatTick picks the label pattern for the same
 * period and follows the device 12/24-hour setting for one-day charts.
 */
package com.lorrerel.investing.ui.chart.linearChart.overlays;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.format.DateFormat;

import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.investing.ui.chart.ChartPeriod;
import com.lorrerel.investing.ui.chart.linearChart.ChartPoint;
import com.lorrerel.investing.ui.chart.linearChart.ChartSeries;
import com.lorrerel.investing.ui.chart.linearChart.InvestingLinearChart;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.TimeScaleRenderer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class TimeAxisRenderer extends TimeScaleRenderer {
    private final float labelPadding = NumberFormatter.dpToPx(15);
    /**
     * Read once from the context at construction; a later change to the system setting is not
     * picked up.
     */
    private final boolean is24Hour;
    /**
     * Upper bound on loop iterations, so the tick loop ends even when ticks never pass the right
     * edge, for example for a period whose nextTickDate leaves the date unchanged.
     */
    private int maxLabels = 1000;

    public TimeAxisRenderer(ChartBase chartBase) {
        super(chartBase);
        is24Hour = DateFormat.is24HourFormat(chartBase.getContext());
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport viewport, ChartWindowManager windowManager) {
        ChartBase base = getChartBase();
        InvestingLinearChart investingLinearChart = null;
        if (base instanceof InvestingLinearChart) {
            investingLinearChart = (InvestingLinearChart) base;
        }
        if (investingLinearChart == null) {
            return;
        }
        // Only the first series in the map drives the ticks; the other series are not consulted.
        ChartSeries chartSeries = (ChartSeries) CollectionsKt.firstOrNull(investingLinearChart.getLinearSeries().getSeriesMap().values());
        List<ChartPoint> points = chartSeries == null ? null : chartSeries.getPoints();
        if (points == null || viewport == null) {
            return;
        }
        CoordinateMapper mapper = viewport.getCursorInfo();
        if (mapper == null) {
            return;
        }
        ChartPeriod investingChartInterval = investingLinearChart.getInvestingChartInterval();
        RectF contentRect = viewport.getContentRect();
        RectF bounds = getBounds();
        int save = canvas.save();
        // The clip and restore cover only the background and the two border lines; the labels
        // below are drawn without this clip.
        canvas.clipRect(bounds);
        try {
            canvas.drawColor(getStyle().getBackgroundPaint().getColor());
            // One border line runs along the top of the strip and one along the top of the content
            // rect, both ending at the content's right edge.
            canvas.drawLine(getBounds().left, getBounds().top, contentRect.right, getBounds().top, getStyle().getBorderStyle().getPaint());
            canvas.drawLine(getBounds().left, contentRect.top, contentRect.right, contentRect.top, getStyle().getBorderStyle().getPaint());
        } finally {
            canvas.restoreToCount(save);
        }
        // Starts at -1, so the first in-range label is drawn only if its padded left edge is at or
        // to the right of x 0.
        float lastLabelRight = -1.0f;
        ChartPoint point = CollectionsKt.firstOrNull(points);
        if (point == null) {
            return;
        }
        Date tickDate = firstTickDate(point, investingChartInterval);
        if (tickDate == null) {
            return;
        }
        int labelLimit = this.maxLabels;
        for (int i = 0; i < labelLimit; i++) {
            float x = mapper.valueToX((double) tickDate.getTime());
            if (x > contentRect.right) {
                break;
            }
            // Ticks at or left of the content's left edge still advance the loop but draw nothing;
            // firstTickDate can lie before the first point.
            if (x > contentRect.left) {
                String formatTick = formatTick(tickDate, investingChartInterval);
                getStyle().getTextPaint().getTextBounds(formatTick, 0, formatTick.length(), getTextBounds());
                float left = (x - (getTextBounds().width() / 2)) - (this.labelPadding / 2.0f);
                float right = x + (getTextBounds().width() / 2) + (this.labelPadding / 2.0f);
                // Baseline that centres the text box vertically; for example, top 100, height 40
                // and text height 12 give 100+12+14 = 126, so the text spans 114 to 126 around the
                // centre at 120.
                float y = getBounds().top + getTextBounds().height() + ((getBounds().height() - getTextBounds().height()) / 2.0f);
                // Skip labels that would overlap the previous one
                if (left > lastLabelRight) {
                    canvas.drawText(formatTick, 0, formatTick.length(), left, y, getStyle().getTextPaint());
                    lastLabelRight = right;
                }
            }
            tickDate = nextTickDate(tickDate, investingChartInterval);
            if (tickDate == null) {
                break;
            }
        }
    }

    /**
     * Calendar fields used are 2 MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND and 14 MILLISECOND. Unlisted
     * periods keep the exact time.
     */
    private final Date firstTickDate(ChartPoint chartPoint, ChartPeriod chartPeriod) {
        // The date is set through Calendar in the default time zone, so ticks align to local
        // calendar boundaries.
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date((long) chartPoint.getTime()));
        // Cases fall through: longer periods also reset the finer fields
        switch (chartPeriod) {
            // Only the month is reset here, not the day of month: a point on 15 March 14:37 under
            // ONE_YEAR gives 15 January 00:00.
            case ONE_YEAR:
            case FIVE_YEARS:
                instance.set(Calendar.MONTH, 0);
            case ONE_WEEK:
            case ONE_MONTH:
            case THREE_MONTH:
            case SIX_MONTH:
                instance.set(Calendar.HOUR_OF_DAY, 0);
            case ONE_DAY:
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                instance.set(Calendar.MILLISECOND, 0);
                break;
            default:
                break;
        }
        return instance.getTime();
    }

    private final Date nextTickDate(Date date, ChartPeriod chartPeriod) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        switch (chartPeriod) {
            case ONE_DAY:
                // one hour
                instance.add(Calendar.HOUR, 1);
                break;
            case ONE_WEEK:
            case ONE_MONTH:
            case THREE_MONTH:
            case SIX_MONTH:
                // one day
                instance.add(Calendar.DAY_OF_YEAR, 1);
                break;
            case ONE_YEAR:
                // one month
                instance.add(Calendar.MONTH, 1);
                break;
            case FIVE_YEARS:
                // one year
                instance.add(Calendar.YEAR, 1);
                break;
            default:
                break;
        }
        return instance.getTime();
    }

    /**
     * Periods outside the listed cases throw NoWhenBranchMatchedException once a tick reaches the
     * visible range.
     */
    private final String formatTick(Date date, ChartPeriod chartPeriod) {
        DatePattern datePattern;
        switch (chartPeriod) {
            case ONE_DAY:
                datePattern = this.is24Hour ? DatePattern.H : DatePattern.ha;
                break;
            case ONE_WEEK:
            case ONE_MONTH:
            case THREE_MONTH:
            case SIX_MONTH:
                datePattern = DatePattern.dMMM;
                break;
            case ONE_YEAR:
                datePattern = DatePattern.MMM;
                break;
            case FIVE_YEARS:
                datePattern = DatePattern.yyyy;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return DateExtensionsKt.formatWithPattern$default(date, datePattern, null, null, 6, null);
    }
}
