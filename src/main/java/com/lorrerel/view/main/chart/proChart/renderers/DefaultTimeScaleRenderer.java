package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The time axis under a bar chart: the start time of the visible bars, as many as fit without
 * overlapping. Bars less than a day apart show their time, and the first bar of each new day its
 * date; daily and longer bars show their date.
 */
public final class DefaultTimeScaleRenderer extends TimeScaleRenderer {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private final float labelPadding = NumberFormatter.dpToPx(15);
    private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    private final Calendar calendar = Calendar.getInstance();
    private final Rect labelBounds = new Rect();

    public DefaultTimeScaleRenderer(ChartBase chartBase) {
        super(chartBase);
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport viewport, ChartWindowManager windowManager) {
        ChartBase base = getChartBase();
        ChartBarCache cache = base instanceof ProChart ? ((ProChart) base).getCashItem() : null;
        if (cache == null || viewport == null) return;
        CoordinateMapper mapper = viewport.getCursorInfo();
        if (mapper == null) return;
        List<ChartBar> bars = cache.getBars();
        RectF bounds = getBounds2();
        canvas.drawRect(bounds, getSecondarySettings().getFramePaint());
        canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, getPrimarySettings().getGridLine().getPaint());
        if (bars.isEmpty()) return;

        RectF plot = viewport.getPlotRect();
        int first = Math.max(0, (int) Math.floor(mapper.xToIndex(plot.left)));
        int last = Math.min(bars.size() - 1, (int) Math.ceil(mapper.xToIndex(plot.right)));
        boolean intraday = bars.size() > 1 && bars.get(1).getStartTime() - bars.get(0).getStartTime() < DAY_MILLIS;

        Paint paint = getPrimarySettings().getScalePaint();
        paint.setTextAlign(Paint.Align.CENTER);
        float lastRight = Float.NEGATIVE_INFINITY;
        int lastDay = -1;
        for (int i = first; i <= last; i++) {
            long time = bars.get(i).getStartTime();
            calendar.setTimeInMillis(time);
            int day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
            String label = intraday && day == lastDay ? timeFormat.format(new Date(time)) : dateFormat.format(new Date(time));
            paint.getTextBounds(label, 0, label.length(), labelBounds);
            float x = mapper.indexToX(i);
            float left = x - labelBounds.width() / 2.0F;
            if (x < plot.left || x > plot.right || left < lastRight + labelPadding) continue;
            // The baseline centres the text vertically within the axis bounds.
            float y = bounds.top + (bounds.height() + labelBounds.height()) / 2.0F;
            canvas.drawText(label, x, y, paint);
            lastRight = x + labelBounds.width() / 2.0F;
            lastDay = day;
        }
    }
}
