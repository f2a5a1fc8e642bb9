package com.lorrerel.view.main.chart.linearChart;

import android.graphics.RectF;

import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;

import java.lang.ref.WeakReference;

/**
 * Converts between screen coordinates and chart positions for one series, using the scale and
 * offsets of a viewport that is held only weakly. Each method that reads the viewport returns 0
 * once the viewport has been collected. Horizontal positions count back from the plot's right
 * edge, and vertical ones count up from its bottom.
 */
public final class SeriesCoordinateMapper implements CoordinateMapper {
    private final WeakReference<ChartViewport> windowRef;
    private final ChartScale series;

    public SeriesCoordinateMapper(WeakReference<ChartViewport> window,
                                  ChartScale series) {
        this.windowRef = window;
        this.series = series;
    }

    @Override
    public double xToIndex(float x)  {
        ChartViewport window = windowRef.get();

        if (window == null) return 0.0;

        final RectF rect = window.getPlotRect();
        // The position is xOffset + 1 at the right edge and drops by one for every xScale pixels
        // to the left; the result is then passed through the series' toPixel.
        return series.toPixel(
            window.getXOffset() - (rect.left + rect.width() - x) /
                window.getXScale() + 1);
    }

    @Override
    public float indexToX(double index)  {
        ChartViewport window = windowRef.get();

        if (window == null) return 0F;

        return window.getPlotRect().right -
                (float) ((window.getXOffset() -
                    series.getTime2() -
                    series.toValue(index) + 1) * window.getXScale());
    }

    @Override
    public float indexToX(int index) {
        ChartViewport window = windowRef.get();

        if (window == null) return 0F;

        RectF rect = window.getPlotRect();
        // This inverts the position formula, e.g. with xOffset 10, xScale 5 and right edge 500,
        // index 8 gives 500 - 3 * 5 = 485.
        return rect.left + rect.width()  - (float) ((window.getXOffset() - index + 1) * window.getXScale());
    }

    @Override
    public double yToPrice(float y)  {
        ChartViewport window = windowRef.get();

        if (window == null) return 0.0;

        // A zero scale would divide by zero, so 0 is returned instead.
        if (window.getYScale() == 0.0) return 0.0;

        return (window.getPlotRect().bottom - y) / window.getYScale() + window.getMinValue();
    }

    @Override
    public float priceToY(double price) {
        ChartViewport window =
            windowRef.get();

        if (window == null) return 0F;

        if (window.getYScale() == 0.0) {
            return 0F;
        }

        // The price minValue sits on the bottom edge, e.g. with bottom 400, min 100 and scale 2,
        // price 150 gives 400 - 100 = 300.
        return window.getPlotRect().bottom -
            (float) ((price - window.getMinValue()) * window.getYScale());
    }

    @Override
    public double scaleValue(double time2)  {
        return series.toValue(time2);
    }

    @Override
    public float barCenterX(double index) {
        return CoordinateMapper.DefaultImpls.indexToX(this, index);
    }
}
