/*
 * Draws a price series onto a chart canvas as candles, OHLC bars, a line, a filled area, dots,
 * dots joined by lines or a histogram, and reports the vertical value range used for scaling. draw
 * checks that data, viewport, plot rect, coordinate mapper and a dated last state exist, clips to
 * the plot rect, computes bar geometry through BarLayout and hands off to one style routine. Each
 * style routine walks the states from last to first, starting at the x of the last state's date
 * and stepping left one period width per state, so a state's position comes from its place in the
 * list. Line-type styles gather points into segments for drawPathSeries, while candles reuse one
 * OhlcPositionHolder that clampToBounds trims to the plot. Pens and paints are instance state
 * changed during drawing, so widths and paint styles set in one routine carry over into later
 * ones.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.chart.model.ChartState;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;
import com.lorrerel.view.main.chart.proChart.model.ChartViewState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Pen colours are resolved from theme attributes once, in the constructor; setChartData must be
 * called before draw can paint anything.
 */
public final class ProChartStyleRenderer extends BaseRenderer {

    /**
     * Single shared BarLayout instance; draw, updatePenWidth and the bar routines reach the bar
     * geometry helpers only through it.
     */
    public final static BarLayout Companion = new BarLayout(null);

    private final ProChart chart;
    /**
     * Series to paint; while it is null, draw paints nothing and onScaleChanged returns false.
     */
    private ChartSeriesData chartData;
    /**
     * Wick pens for rising and falling candles; they are used only while showTicks is true.
     */
    private PaintConfig wickUpPen;
    private PaintConfig wickDownPen;
    /**
     * Draws doji crosses in candles and doji strokes in bars; outside the line and area styles its
     * width follows the bar width.
     */
    private PaintConfig highLowPen;
    /**
     * Stroke for the line and area styles, two density units wide with round joins; updatePenWidth
     * leaves it alone in those styles, so it keeps that width.
     */
    private PaintConfig linePen;
    /**
     * Colour source for candle bodies and for dot fills; drawPathSeries switches these paints to
     * FILL and they stay that way.
     */
    private PaintConfig upPen;
    private PaintConfig downPen;
    private PaintConfig upFillPen;
    private PaintConfig downFillPen;
    /**
     * Used for the one-pixel candle body when barWidth is exactly 1 and for every stroke of the
     * bar style.
     */
    private PaintConfig upOutlinePen;
    private PaintConfig downOutlinePen;
    /**
     * Strokes the histogram bars and gets its width per frame from updatePenWidth, while solidPen
     * draws the histogram base line.
     */
    private final PaintConfig axisPen;
    private PaintConfig solidPen;
    /**
     * Change only through setBaseColor, which keeps the two gradient colours in step with it.
     */
    private int baseColor;
    private final float density;
    /**
     * Top and bottom colours of the area fill gradient, both derived from baseColor.
     */
    private int gradientTop;
    private int gradientBottom;
    /**
     * Radius for rounding the joins of line and area paths, read from an integer resource.
     */
    private final float cornerRadius;
    /**
     * Fills candle bodies; its colour is set per candle just before the rect is drawn.
     */
    private final Paint fillPaint;
    /**
     * Reused for each candle body and cleared at the start of every candle.
     */
    private final RectF barRect;
    /**
     * Set to true in the constructor; when false, candles are drawn without wicks.
     */
    private boolean showTicks;
    /**
     * Rebuilt from the points on every line or area draw; the area style rebuilds it a second time
     * as the closed fill shape.
     */
    private final Path linePath;
    /**
     * Filled with a vertical gradient for the area style.
     */
    private final Paint areaPaint;

    /**
     * Alpha 127 of 255 gives a roughly half-opaque top and alpha 0 a fully clear bottom, so the
     * area fill fades downward.
     */
    private final void setBaseColor(int value) {
        this.baseColor = value;
        this.gradientTop = ColorUtils.setAlphaComponent(value, 127);
        this.gradientBottom = ColorUtils.setAlphaComponent(value, 0);
    }

    /**
     * Resolves every pen colour from theme attributes of the chart's context. The chart passed in
     * must be a ProChart, since it is cast to one here. Stroke widths start at one density unit,
     * two for linePen.
     */
    public ProChartStyleRenderer(ChartBase chartBase) {
        super(chartBase);
        this.showTicks = true;
        // Overwritten a few lines below by setBaseColor, which also sets the gradient colours.
        this.baseColor = -16711936;
        // Density comes from the system resources, not the context, and scales every pen width.
        this.density = Resources.getSystem().getDisplayMetrics().density;
        Context context = chartBase.getContext();
        this.cornerRadius = (float) context.getResources().getInteger(R.integer.chart_line_round_corner);
        this.chart = (ProChart) chartBase;
        this.wickUpPen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_WickUpBorder, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.wickDownPen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_WickDownBorder, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.highLowPen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsHighLow, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.linePen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsSolid, null, false, 6, null), 2 * this.density, null, false, Paint.Join.ROUND, null, null, 108, null);
        // Seeds the area gradient from the same solid-bar colour that linePen uses.
        this.setBaseColor(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsSolid, null, false, 6, null));
        this.upPen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsUp, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.downPen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsDown, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.upFillPen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsUp, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.downFillPen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsDown, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.upOutlinePen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsUp, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.downOutlinePen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsDown, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.solidPen = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_BarsSolid, null, false, 6, null), this.density, null, false, null, null, null, 124, null);
        this.axisPen = this.solidPen.copy();
        this.fillPaint = new Paint();
        this.barRect = new RectF();
        this.linePath = new Path();
        this.areaPaint = new Paint();
    }

    public final ChartSeriesData getChartData() {
        return this.chartData;
    }

    /**
     * Draws one vertical stroke per state from a shared base line to that state's getMaxPrice
     * value, walking from the last state to the first. Example: with startX 500 and a period width
     * of 20, the last three states sit at 500, 480 and 460 before leftBorder and half of barWidth
     * are added.
     */
    private final void drawHistogram(Canvas canvas, ChartViewport viewport, float startPeriods, float startX, float leftBorder, float barWidth, ChartSeriesData data) {
        CoordinateMapper mapper = viewport.getCursorInfo();
        if (mapper == null) {
            return;
        }
        ArrayList<ChartViewState> screenData = data.getPriceRange().getStates();

        // base line: the last non-zero value, searched from the end (index 0 is not examined)
        int last = screenData.size() - 1;
        double lastClose = 0.0;
        while (last > 0 && lastClose == 0.0) {
            lastClose = screenData.get(last).getMaxPrice();
            last--;
        }

        // If every examined value is zero, lastClose stays 0.0 and the base line sits at the y of
        // price zero.
        float baseY = mapper.priceToY(lastClose);
        // Y values outside -1000 to 10000 are treated as off-screen and the base line is not
        // drawn.
        boolean isBaseYInvalid = baseY < -1000.0F || baseY > 10000.0F;
        if (!isBaseYInvalid) {
            canvas.drawLine(viewport.getPlotRect().left, baseY, viewport.getPlotRect().right, baseY, this.solidPen.getPaint());
        }

        // Sets axisPen to the bar stroke width, since the histogram is neither the line nor the
        // area style.
        this.updatePenWidth(this.axisPen, viewport);

        for (int i = screenData.size() - 1; -1 < i; --i) {
            ChartViewState p = screenData.get(i);
            double barValue = p.getMaxPrice();
            // A zero value draws nothing but still moves x one period left, so the bars before it
            // keep their places.
            if (barValue == 0.0D) {
                startX -= startPeriods;
            } else {
                float y1 = mapper.priceToY(barValue);
                boolean isY1Invalid = y1 < -1000.0F || y1 > 10000.0F;
                if (!isY1Invalid) {
                    float xPrev = startX + leftBorder + barWidth / (float) 2;
                    // At a bar width of exactly 1 the stroke sits at startX itself instead of at
                    // the bar centre.
                    if (barWidth == 1.0F) {
                        xPrev = startX;
                    }
                    canvas.drawLine(xPrev, baseY, xPrev, y1, axisPen.getPaint());
                }
                startX -= startPeriods;
            }
        }
    }

    /**
     * Paints one segment of line-type data. For the dot styles, screenPathPoints, bar and
     * barDirection must match entry by entry; collectLinePoints adds to all three under the same
     * condition. With fewer than two points nothing is painted in any style, so a segment holding
     * a single dot shows nothing.
     */
    private final void drawPathSeries(Canvas canvas, ChartViewport viewport, ArrayList<PointF> screenPathPoints, ArrayList<RectF> bar, ArrayList<Boolean> barDirection) {
        ChartStyle chartStyle = this.chart.getDrawingType();
        if (screenPathPoints.size() <= 1) {
            return;
        }

        switch (chartStyle) {
            case CHART_STYLE_LINE:
                this.updatePenWidth(this.linePen, viewport);
                // A new CornerPathEffect is set on every call, rounding the path's joins by
                // cornerRadius.
                this.linePen.getPaint().setPathEffect((PathEffect) (new CornerPathEffect(this.cornerRadius)));
                CanvasDrawingKt.pathFromPoints(this.linePath, (List) screenPathPoints);
                canvas.drawPath(this.linePath, this.linePen.getPaint());
                break;
            case CHART_STYLE_AREA:
                Paint fillPaint;
                // The plot's bottom edge is both the lower end of the gradient and the floor of
                // the fill shape; the gradient itself starts at canvas y 0, not at the plot top.
                float height = viewport.getPlotRect().bottom;
                this.updatePenWidth(this.linePen, viewport);
                this.linePen.getPaint().setPathEffect((PathEffect) (new CornerPathEffect(this.cornerRadius)));
                CanvasDrawingKt.pathFromPoints(this.linePath, (List) screenPathPoints);
                canvas.drawPath(this.linePath, this.linePen.getPaint());
                fillPaint = this.areaPaint;
                fillPaint.setStrokeWidth(3.0F);
                fillPaint.setStrokeJoin(Paint.Join.ROUND);
                fillPaint.setAntiAlias(true);
                fillPaint.setShader((Shader) (new LinearGradient(0.0F, 0.0F, 0.0F, height, this.gradientTop, this.gradientBottom, Shader.TileMode.MIRROR)));
                fillPaint.setPathEffect((PathEffect) (new CornerPathEffect(this.cornerRadius)));
                // close the line down to the bottom edge so the gradient fills the area below it
                CanvasDrawingKt.pathFromPoints(this.linePath, (List) screenPathPoints);
                // Points run right to left, so the shape drops at the leftmost x and returns along
                // the bottom. Example: first point (400, 120), last (100, 200), bottom 600 adds
                // (100, 600), (400, 600) and back to (400, 120).
                this.linePath.lineTo(CollectionsKt.last(screenPathPoints).x, height);
                this.linePath.lineTo(CollectionsKt.first(screenPathPoints).x, height);
                this.linePath.lineTo(CollectionsKt.first(screenPathPoints).x, CollectionsKt.first(screenPathPoints).y);
                canvas.drawPath(this.linePath, fillPaint);
                break;
            case CHART_STYLE_DOTS_LINE:
                this.updatePenWidth(this.downPen, viewport);
                this.updatePenWidth(this.upPen, viewport);
                // i indexes the three lists together; the segment ending at dot i takes the colour
                // of dot i-1, where true, open above the plotted value, picks downPen.
                int i = 0;

                for (RectF r : bar) {
                    if (i > 0) {
                        PaintConfig pen = barDirection.get(i - 1) ? this.downPen : this.upPen;
                        canvas.drawLine(screenPathPoints.get(i - 1).x, screenPathPoints.get(i - 1).y, screenPathPoints.get(i).x, screenPathPoints.get(i).y, pen.getPaint());
                    }

                    PaintConfig pen = (barDirection.get(i) ? this.downPen : this.upPen);
                    // The paint style is changed on the shared pen and remains FILL after this
                    // call.
                    pen.getPaint().setStyle(Paint.Style.FILL);
                    canvas.drawOval(r, pen.getPaint());
                    ++i;
                }
                break;
            case CHART_STYLE_DOTS:
                // Pen widths are not updated for plain dots, since the ovals are filled and take
                // their size from the rects.
                int k = 0;

                for (RectF r : bar) {
                    PaintConfig pen = (barDirection.get(k) ? this.downPen : this.upPen);
                    pen.getPaint().setStyle(Paint.Style.FILL);
                    canvas.drawOval(r, pen.getPaint());
                    ++k;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Line and area keep their constructed widths; every other style makes the pen as wide as
     * BarLayout.getBarWidth, e.g. 2.25 px at density 3 with 18 px per period.
     */
    private final void updatePenWidth(PaintConfig pen, ChartViewport viewport) {
        ChartStyle chartStyle = this.chart.getDrawingType();
        if (chartStyle != ChartStyle.CHART_STYLE_LINE && chartStyle != ChartStyle.CHART_STYLE_AREA) {
            pen.setStrokeWidth2(Companion.getBarWidth(viewport));
        }
    }

    /**
     * Treats highY as the smaller y and lowY as the larger, with top below bottom in value.
     * Returns false only when the whole high-low span lies outside the rect; otherwise clamps the
     * holder's values in place and returns true. Example: top 100, bottom 500, high 80, low 200,
     * close 90, open 150 gives close 100 and high 100, with open and low unchanged; a low of 90
     * instead returns false.
     */
    private final boolean clampToBounds(RectF bounds, OhlcPositionHolder value) {
        float top = bounds.top;
        float bottom = bounds.bottom;
        boolean isPartiallyOutside = value.getHighY() < top || value.getLowY() > bottom;
        if (isPartiallyOutside) {
            boolean isEntirelyOutside = (value.getLowY() < top || value.getHighY() > bottom);
            if (isEntirelyOutside) {
                return false;
            }

            // close and open are left alone when both lie above the top edge
            boolean isBodyAboveTop = value.getCloseY() < top && value.getOpenY() < top;
            if (!isBodyAboveTop) {
                if (value.getCloseY() < top) {
                    value.setCloseY(top);
                }

                if (value.getOpenY() < top) {
                    value.setOpenY(top);
                }
            }

            if (value.getHighY() < top) {
                value.setHighY(top);
            }

            // The bottom clamps on close and open apply whatever happened to them at the top edge.
            if (value.getCloseY() > bottom) {
                value.setCloseY(bottom);
            }

            if (value.getOpenY() > bottom) {
                value.setOpenY(bottom);
            }

            if (value.getLowY() > bottom) {
                value.setLowY(bottom);
            }
        }

        return true;
    }

    /**
     * Maps each state's getMaxPrice, getOpenPrice, getZoom and getMinPrice to close, open, high
     * and low y, clamps them to the plot, then draws wicks and a filled body. An open price above
     * the getMaxPrice value selects the down pens; equal prices take the doji path, a high-low
     * line crossed by a tick at open.
     */
    private final void drawCandles(Canvas canvas, ChartViewport viewport, float startPeriods, float startX, float leftBorder, float barWidth, ChartSeriesData data) {
        CoordinateMapper mapper = viewport.getCursorInfo();
        if (mapper == null) {
            return;
        }

        ArrayList<ChartViewState> screenData = data.getPriceRange().getStates();
        RectF plotRect = viewport.getPlotRect();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.updatePenWidth(this.highLowPen, viewport);
        this.updatePenWidth(this.downOutlinePen, viewport);
        this.updatePenWidth(this.upOutlinePen, viewport);
        this.updatePenWidth(this.wickDownPen, viewport);
        this.updatePenWidth(this.wickUpPen, viewport);

        // One holder serves every candle; all four fields are overwritten before each use.
        OhlcPositionHolder positionHolder = new OhlcPositionHolder(0.0F, 0.0F, 0.0F, 0.0F);

        for (int i = screenData.size() - 1; -1 < i; --i) {
            ChartViewState value = screenData.get(i);
            double high = value.getMaxPrice();
            double openPrice = value.getOpenPrice();
            double zoom = value.getZoom();
            double lowPrice = value.getMinPrice();
            boolean isAuto = value.isAutoScale();
            // Auto-scale states draw nothing but still take one period of x.
            if (isAuto) {
                startX -= startPeriods;
                continue;
            }

            float y = mapper.priceToY(high);
            positionHolder.setCloseY(y);

            y = mapper.priceToY(openPrice);
            positionHolder.setOpenY(y);

            y = mapper.priceToY(zoom);
            positionHolder.setHighY(y);

            y = mapper.priceToY(lowPrice);
            positionHolder.setLowY(y);

            boolean isValid = this.clampToBounds(plotRect, positionHolder);
            if (!isValid) {
                startX -= startPeriods;
                continue;
            }

            boolean caughtUpDown = openPrice > high;
            boolean isDoji = high - openPrice == 0.0;
            // Prices differ yet their y values match, for example when both were clamped to the
            // same edge.
            boolean caughtEqual = positionHolder.getCloseY() - positionHolder.getOpenY() == 0.0F;
            // a flat body is still drawn one pixel high
            float minBodyHeight = 0.0F;
            if (caughtEqual) {
                minBodyHeight = 1.0F;
            }

            // Cleared so that when a branch below sets no body, the check at the end finds barRect
            // empty and fills nothing.
            this.barRect.setEmpty();
            float x1 = startX + leftBorder;
            float xPrev = x1 + barWidth / (float) 2;
            if (barWidth == 1.0F) {
                xPrev = startX;
            }

            float bodyMaxSize;
            boolean skipBody = false;
            Integer colorForCurve = null;
            if (!isDoji) {
                if (caughtUpDown) {
                    colorForCurve = this.downPen.getColor();
                    if (this.showTicks) {
                        canvas.drawLine(xPrev, positionHolder.getHighY(), xPrev, positionHolder.getOpenY(), this.wickDownPen.getPaint());
                        canvas.drawLine(xPrev, positionHolder.getLowY(), xPrev, positionHolder.getCloseY(), this.wickDownPen.getPaint());
                    }

                    // At a bar width of exactly 1 the body is a one-pixel line from open to close;
                    // the width is set to 1 and then put back so the value from updatePenWidth
                    // holds for later candles.
                    if (barWidth == 1.0F) {
                        bodyMaxSize = this.downOutlinePen.getStrokeWidth2();
                        this.downOutlinePen.setStrokeWidth2(1.0F);
                        canvas.drawLine(x1, positionHolder.getOpenY(), x1, positionHolder.getCloseY(), this.downOutlinePen.getPaint());
                        this.downOutlinePen.setStrokeWidth2(bodyMaxSize);
                        skipBody = true;
                    } else {
                        // The body spans openY down to closeY plus minBodyHeight; openY 200 and
                        // closeY 200 after clamping give a rect 1 high instead of an empty one.
                        this.barRect.set(x1, positionHolder.getOpenY(), x1 + barWidth, positionHolder.getOpenY() + (positionHolder.getCloseY() - positionHolder.getOpenY() + minBodyHeight));
                    }
                } else {
                    colorForCurve = this.upPen.getColor();
                    if (this.showTicks) {
                        canvas.drawLine(xPrev, positionHolder.getHighY(), xPrev, positionHolder.getCloseY(), this.wickUpPen.getPaint());
                        canvas.drawLine(xPrev, positionHolder.getLowY(), xPrev, positionHolder.getOpenY(), this.wickUpPen.getPaint());
                    }

                    if (barWidth == 1.0F) {
                        bodyMaxSize = this.upOutlinePen.getStrokeWidth2();
                        this.upOutlinePen.setStrokeWidth2(1.0F);
                        canvas.drawLine(x1, positionHolder.getOpenY(), x1, positionHolder.getCloseY(), this.upOutlinePen.getPaint());
                        this.upOutlinePen.setStrokeWidth2(bodyMaxSize);
                        skipBody = true;
                    } else {
                        this.barRect.set(x1, positionHolder.getCloseY(), x1 + barWidth, positionHolder.getCloseY() + (positionHolder.getOpenY() - positionHolder.getCloseY() + minBodyHeight));
                    }
                }
            } else {
                canvas.drawLine(xPrev, positionHolder.getHighY(), xPrev, positionHolder.getLowY(), this.highLowPen.getPaint());

                float x2;
                // keep the doji tick an even number of pixels wide
                bodyMaxSize = x1 + barWidth;
                // Example: x1 100 and barWidth 7.3 give 107.3; (int) 7.3 is 7, odd, so the end
                // moves back to 106.3. A barWidth of 0 from computeBarLayout leaves the end at x1,
                // and the next step pushes it one pixel right.
                if ((int) (bodyMaxSize - x1) % 2 != 0) {
                    bodyMaxSize -= (float) 1;
                }

                if (x1 == bodyMaxSize) {
                    ++bodyMaxSize;
                }

                // At a bar width of exactly 1 the tick collapses to the single point xPrev.
                if (barWidth == 1.0F) {
                    x1 = xPrev;
                    x2 = xPrev;
                } else {
                    x2 = bodyMaxSize;
                }

                canvas.drawLine(x1, positionHolder.getOpenY(), x2, positionHolder.getOpenY(), this.highLowPen.getPaint());
                skipBody = true;
            }

            // Only the two non-doji branches wider than 1 set a colour and a rect; a rect of zero
            // width or height, such as barWidth 0 gives, fails isEmpty and nothing is filled.
            if (!skipBody && colorForCurve != null && !this.barRect.isEmpty()) {
                this.fillPaint.setColor(colorForCurve);
                canvas.drawRect(this.barRect, this.fillPaint);
            }

            startX -= startPeriods;
        }

    }

    /**
     * Draws OHLC bars: a high-low stroke at xTemp, an open tick from the left edge to it and a
     * close tick from it to the right edge; a doji instead gets one horizontal stroke across the
     * bar at openY. The final drawLine serves both cases, with openY, closeY and xTemp reassigned
     * to fit one call.
     */
    private final void drawBars(Canvas canvas, ChartViewport viewport, float startPeriods, float startX, float leftBorder, float barWidth, ChartSeriesData data) {
        ArrayList<ChartViewState> screenData = data.getPriceRange().getStates();
        RectF plotRect = viewport.getPlotRect();
        this.updatePenWidth(this.highLowPen, viewport);
        this.updatePenWidth(this.downOutlinePen, viewport);
        this.updatePenWidth(this.upOutlinePen, viewport);

        for (int i = screenData.size() - 1; -1 < i; --i) {
            ChartViewState value = screenData.get(i);
            double high = value.getMaxPrice();
            double openPrice = value.getOpenPrice();
            double zoom = value.getZoom();
            double lowPrice = value.getMinPrice();
            boolean isAuto = value.isAutoScale();
            if (isAuto) {
                startX -= startPeriods;
                continue;
            }

            // The mapper is fetched per state here; if it is null, drawing stops and the remaining
            // states stay unpainted.
            CoordinateMapper mapper = viewport.getCursorInfo();
            if (mapper == null) {
                return;
            }

            float closeY = mapper.priceToY(high);
            float openY = mapper.priceToY(openPrice);
            float highY = mapper.priceToY(zoom);
            float lowY = mapper.priceToY(lowPrice);
            // only decides whether the bar is visible; the clamped values are not used
            boolean isValid = this.clampToBounds(plotRect, new OhlcPositionHolder(closeY, openY, highY, lowY));
            if (!isValid) {
                startX -= startPeriods;
                continue;
            }

            boolean caughtUpDown = openPrice > high;
            boolean isDoji = high - openPrice == 0.0;

            float xPrev = startX + leftBorder;
            // One pixel left of the bar centre: xPrev 104.65 with barWidth 10.7 gives 109.0.
            float xTemp = xPrev + barWidth / 2.0F - (float) 1;
            if (barWidth == 1.0F) {
                xTemp = startX;
            }

            float x2;
            Paint paint;
            if (isDoji) {
                canvas.drawLine(xTemp, highY, xTemp, lowY, this.highLowPen.getPaint());

                x2 = xPrev + barWidth;
                // Uses a float remainder, unlike the int cast in drawCandles: width 7.3 leaves
                // 1.3, so x2 drops by 1 to a 6.3-wide stroke, while width 6.0 stays.
                if ((x2 - xPrev) % 2 != 0.0F) {
                    x2 -= (float) 1;
                }

                if (xPrev == x2) {
                    ++x2;
                }

                // At a bar width of exactly 1 the stroke collapses to the point xTemp; otherwise
                // it starts at the left edge.
                if (barWidth == 1.0F) {
                    x2 = xTemp;
                } else {
                    xTemp = xPrev;
                }

                paint = this.highLowPen.getPaint();
                // Both ends of the shared drawLine then use openY.
                closeY = openY;
            } else {
                PaintConfig pen;
                if (caughtUpDown) {
                    canvas.drawLine(xTemp, highY, xTemp, lowY, this.downOutlinePen.getPaint());
                    canvas.drawLine(xPrev, openY, xTemp, openY, this.downOutlinePen.getPaint());
                    x2 = barWidth == 1.0F ? xTemp : xPrev + barWidth;
                    pen = this.downOutlinePen;
                } else {
                    canvas.drawLine(xTemp, highY, xTemp, lowY, this.upOutlinePen.getPaint());
                    canvas.drawLine(xPrev, openY, xTemp, openY, this.upOutlinePen.getPaint());
                    x2 = barWidth == 1.0F ? xTemp : xPrev + barWidth;
                    pen = this.upOutlinePen;
                }

                paint = pen.getPaint();
                // With openY equal to closeY, the shared call becomes a horizontal close tick from
                // xTemp to x2.
                openY = closeY;
            }

            canvas.drawLine(xTemp, openY, x2, closeY, paint);
            startX -= startPeriods;
        }

    }

    /**
     * Builds screen points for the line, area, dots and dots-line styles from right to left and
     * sends them to drawPathSeries in segments; an auto-scale state ends a segment, and the last
     * segment is sent after the loop.
     */
    private final void collectLinePoints(Canvas canvas, ChartViewport viewport, float startPeriods, float startX, float leftBorder, float barWidth, ChartSeriesData data) {
        ChartStyle chartStyle = this.chart.getDrawingType();
        ArrayList<ChartViewState> screenData = data.getPriceRange().getStates();
        ArrayList<PointF> points = new ArrayList<>();
        ArrayList<RectF> dotPoints = new ArrayList<>();
        ArrayList<Boolean> vectors = new ArrayList<>();
        float dotSize;
        // Dot size steps with the period width: 10 px per period gives 6 px dots, and 16 px or
        // more gives 8.
        if (startPeriods < 3.0F) {
            dotSize = 2.0F;
        } else if (startPeriods < 6.0F) {
            dotSize = 4.0F;
        } else if (startPeriods < 16.0F) {
            dotSize = 6.0F;
        } else {
            dotSize = 8.0F;
        }

        for (int i = screenData.size() - 1; -1 < i; --i) {
            ChartViewState value = screenData.get(i);
            boolean isAuto = value.isAutoScale();
            if (isAuto) {
                // a gap ends the current segment
                this.drawPathSeries(canvas, viewport, points, dotPoints, vectors);
                points.clear();
                dotPoints.clear();
                vectors.clear();
            }

            // The auto-scale state itself is not skipped and can start the next segment if its
            // prices are non-zero.
            double candleMax = value.getMaxPrice();
            double candleOpen = value.getOpenPrice();
            // A state with both values zero adds nothing but still takes one period of x.
            if (candleOpen != 0.0 || candleMax != 0.0) {
                CoordinateMapper mapper = viewport.getCursorInfo();
                // A null mapper returns without painting the points gathered so far.
                if (mapper == null) {
                    return;
                }

                float maxPricePointY = mapper.priceToY(candleMax);
                CoordinateMapper openMapper = viewport.getCursorInfo();
                if (openMapper == null) {
                    return;
                }

                float openPricePointY = openMapper.priceToY(candleOpen);
                // A zero value passes this check whatever its y, and then adds no point.
                boolean isMaxValid = candleMax == 0.0 || !(maxPricePointY < -1000.0F) && !(maxPricePointY > 10000.0F);
                boolean isOpenValid = candleOpen == 0.0 || !(openPricePointY < -1000.0F) && !(openPricePointY > 10000.0F);
                if (isMaxValid && isOpenValid) {
                    float x = startX + leftBorder + barWidth / (float) 2;
                    if (barWidth == 1.0F) {
                        x = startX;
                    }

                    if (candleMax != 0.0) {
                        // Only the getMaxPrice value is plotted; getOpenPrice only decides the dot
                        // colour.
                        points.add(new PointF(x, maxPricePointY));
                    }

                    if ((chartStyle == ChartStyle.CHART_STYLE_DOTS || chartStyle == ChartStyle.CHART_STYLE_DOTS_LINE) && candleMax != 0.0) {
                        float halfDot = dotSize / (float) 2;
                        float left = x - halfDot;
                        float top = maxPricePointY - halfDot;
                        dotPoints.add(new RectF(left, top, left + dotSize, top + dotSize));
                        // True when open is above the plotted value, which selects downPen in
                        // drawPathSeries.
                        vectors.add(candleOpen > candleMax);
                    }
                }
            }

            startX -= startPeriods;
        }

        this.drawPathSeries(canvas, viewport, points, dotPoints, vectors);
    }

    /**
     * Paints nothing unless the renderer is interactive, data and viewport are set, the plot rect
     * and mapper exist and the last state has a date. startX is the x of that last state's date,
     * and every style routine steps left from it by the period width.
     */
    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport viewport,
                     ChartWindowManager windowManager) {
        if (!this.isInteractive()) return;
        if (this.chartData != null && viewport != null) {
            RectF rect = viewport.getPlotRect();
            if (rect != null) {
                CoordinateMapper screenInfo = viewport.getCursorInfo();
                if (screenInfo == null) return;

                ChartSeriesData data = this.chartData;
                if (data == null) return;

                float periodWidth = (float) viewport.getXScale();

                ChartViewState lastState = (ChartViewState) CollectionsKt.lastOrNull((List) data.getPriceRange().getStates());
                if (lastState == null) return;

                Date lastDate = lastState.getDate();
                if (lastDate == null) return;

                long dateTime = lastDate.getTime();
                float startX = screenInfo.indexToX((double) dateTime);

                // Clips to the plot so strokes reaching past it are cut off; every early return
                // comes before save, so save and restore stay paired.
                canvas.save();
                canvas.clipRect(rect);

                // Bar geometry is computed once per frame and shared by whichever style routine
                // runs.
                BarWidth widthResult = Companion.computeBarLayout(viewport);

                ChartStyle cs = this.chart.getDrawingType();
                switch (cs) {
                    case CHART_STYLE_CANDLES:
                        this.drawCandles(canvas, viewport, periodWidth, startX, widthResult.getLeftBorder(), widthResult.getBarWidth(), data);
                        break;
                    case CHART_STYLE_BAR:
                        this.drawBars(canvas, viewport, periodWidth, startX, widthResult.getLeftBorder(), widthResult.getBarWidth(), data);
                        break;
                    case CHART_STYLE_LINE:
                    case CHART_STYLE_DOTS:
                    case CHART_STYLE_DOTS_LINE:
                    case CHART_STYLE_AREA:
                        this.collectLinePoints(canvas, viewport, periodWidth, startX, widthResult.getLeftBorder(), widthResult.getBarWidth(), data);
                        break;
                    case CHART_STYLE_HISTOGRAM:
                        this.drawHistogram(canvas, viewport, periodWidth, startX, widthResult.getLeftBorder(), widthResult.getBarWidth(), data);
                        break;
                    default:
                        break;
                }

                // After drawing, the chart's test object, if there is one, receives the style and
                // aggregation names and the bar data; getTestObject is read afresh for each step.
                ChartState cData = this.chart.getTestObject();
                if (cData != null) {
                    cData.setChartStyle(this.chart.getDrawingType().name());
                }
                ChartState sData = this.chart.getTestObject();
                if (sData != null) {
                    sData.setChartAggregation(this.chart.getAggregationType().name());
                }
                ChartState symbol = this.chart.getTestObject();
                if (symbol != null) {
                    SymbolInfo symbol1 = this.chart.getSymbol();
                    HistoryRequest2 timeFrameInfo = this.chart.getTimeFrameInfo();
                    symbol.updateBarData(symbol1, data, timeFrameInfo != null ? timeFrameInfo.getHistoryType() : null, this.getChartBase().getDefaultRenderer());
                }

                canvas.restore();
            }
        }
    }

    public final void setChartData(ChartSeriesData chartData) {
        this.chartData = chartData;
    }

    /**
     * Writes this series' vertical range into min and max. Both are first reset to the extreme
     * doubles, so with no data they stay at Double.MAX_VALUE and its negative and the method
     * returns false. LINE, DOTS_LINE and AREA take getMinIndex and getMaxIndex of the price range;
     * every other style, DOTS included, takes getMinPrice and getMaxPrice.
     */
    @Override
    public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
        min.setValue(Double.MAX_VALUE);
        max.setValue(-1.7976931348623157E308);

        ChartSeriesData data = this.chartData;
        if (data == null) {
            return false;
        }

        if (this.chart.getDrawingType() == ChartStyle.CHART_STYLE_LINE || this.chart.getDrawingType() == ChartStyle.CHART_STYLE_DOTS_LINE || this.chart.getDrawingType() == ChartStyle.CHART_STYLE_AREA) {
            min.setValue(data.getPriceRange().getMinIndex());
            max.setValue(data.getPriceRange().getMaxIndex());
        } else {
            min.setValue(data.getPriceRange().getMinPrice());
            max.setValue(data.getPriceRange().getMaxPrice());
        }

        return true;
    }

    /**
     * Turns the viewport's period width into a pen width and into the side gap and body width of
     * one bar.
     */
    public static final class BarLayout {
        private BarLayout() {
        }

        /**
         * Constructor taking the marker type; the Companion field is built through it with null.
         */
        public BarLayout(DefaultConstructorMarker marker) {
            this();
        }

        // half a density unit below 12 px per period, then growing up to one density unit
        public final float getBarWidth(ChartViewport window) {
            // Example at density 3: 8 px per period gives 1.5; 18 gives 18 * 0.5 / 12 = 0.75 of
            // density, 2.25; 24 or more reaches the cap of 3. The period width is truncated first,
            // so 11.9 counts as 11.
            float density = Resources.getSystem().getDisplayMetrics().density;
            int periods = (int) window.getXScale();
            return periods < 12 ? density * 0.5F : density * Math.min((float) periods * 0.5F / 12.0F, 1.0F);
        }

        /**
         * Splits one period into a side gap and a drawable body width. leftBorder is 17 percent of
         * the period plus half a pen width, and the body is what remains after one gap on each
         * side. Example at density 3 with 20 px per period: pen 2.5, leftBorder 3.4 + 1.25 = 4.65,
         * body 20 - 9.3 = 10.7.
         */
        public final BarWidth computeBarLayout(ChartViewport window) {
            float barStep = (float) window.getXScale();
            float barWidth = this.getBarWidth(window);
            float leftBorder = 0.17F * barStep + barWidth / (float) 2;
            float drawBarWidth = barStep - (float) 2 * leftBorder;
            // A narrow period leaves no room for a body: at 2 px and density 3 the pen is 1.5,
            // leftBorder 1.09 and the body -0.18, so the body becomes 0 and leftBorder half the
            // period, 1.
            if (drawBarWidth < 0.0F) {
                drawBarWidth = 0.0F;
                leftBorder = barStep / (float) 2;
            }

            // Body width goes first and the left border second.
            return new BarWidth(drawBarWidth, leftBorder);
        }
    }

    /**
     * Mutable screen y values of one candle, in the close, open, high, low order of the
     * constructor; clampToBounds edits them in place.
     */
    public static final class OhlcPositionHolder {
        private float closeY;
        private float openY;
        private float highY;
        private float lowY;

        public OhlcPositionHolder(float closeY, float openY, float highY, float lowY) {
            this.closeY = closeY;
            this.openY = openY;
            this.highY = highY;
            this.lowY = lowY;
        }

        public final float getCloseY() {
            return this.closeY;
        }

        public final void setCloseY(float closeY) {
            this.closeY = closeY;
        }

        public final float getOpenY() {
            return this.openY;
        }

        public final void setOpenY(float openY) {
            this.openY = openY;
        }

        public final float getHighY() {
            return this.highY;
        }

        public final void setHighY(float highY) {
            this.highY = highY;
        }

        public final float getLowY() {
            return this.lowY;
        }

        public final void setLowY(float lowY) {
            this.lowY = lowY;
        }

        @Override
        public String toString() {
            return "OHLCPositionHolder(closeY=" + this.closeY + ", openY=" + this.openY + ", highY=" + this.highY + ", lowY=" + this.lowY + ")";
        }

        @Override
        public int hashCode() {
            // Combines the four floats with the factor 31; equals compares them with
            // Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which agrees with
            // Float.hashCode.
            int result = Float.hashCode(this.closeY);
            result = result * 31 + Float.hashCode(this.openY);
            result = result * 31 + Float.hashCode(this.highY);
            result = result * 31 + Float.hashCode(this.lowY);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ProChartStyleRenderer.OhlcPositionHolder) {
                    ProChartStyleRenderer.OhlcPositionHolder holder = (ProChartStyleRenderer.OhlcPositionHolder) other;
                    if (Float.compare(this.closeY, holder.closeY) == 0 && Float.compare(this.openY, holder.openY) == 0 && Float.compare(this.highY, holder.highY) == 0 && Float.compare(this.lowY, holder.lowY) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
