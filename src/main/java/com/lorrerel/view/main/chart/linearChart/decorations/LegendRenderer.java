/*
 * Draws a legend of colored squares with text labels in the top-left corner of the plot area.
 * Items flow left to right and wrap onto a new row when an item would pass the plot's right edge.
 * The constructor reads the spacing dimensions and builds the paints once. Each call to draw then
 * reuses the same Paint, Rect and RectF for every item. Nothing is drawn unless the chart is an
 * XYChartBase whose main series is a LegendProvider and a viewport is given.
 */
package com.lorrerel.view.main.chart.linearChart.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.TextPaintUtilsKt;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.linearChart.LinearChartLegend;
import com.lorrerel.view.main.chart.linearChart.LegendProvider;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;

public final class LegendRenderer extends BaseRenderer {
    /**
     * Gap from the plot's left edge to the first item of every row.
     */
    private final float legendXPadding;
    /**
     * Gap from the plot's top edge to the first row; it is also added between rows.
     */
    private final float legendYPadding;
    /**
     * Side length of each color square, also used as the text size so the text roughly matches the
     * square's height.
     */
    private final float legendCubeSize;
    /**
     * Gap between a square and its label text.
     */
    private final float legendTextOffset;
    /**
     * Gap after a label's text before the next item's square.
     */
    private final float legendItemOffset;
    private final Paint fillPaint;
    /**
     * Scratch bounds refilled for each legend text; its width sets the item width and its height
     * sets the row step.
     */
    private final Rect textBounds;
    private final Paint textPaint;
    private final RectF cubeRect;

    public LegendRenderer(ChartBase chartBase) {
        super(chartBase);
        Intrinsics.checkNotNullParameter(chartBase, "chartBase");
        this.legendXPadding = chartBase.getContext().getResources().getDimension(R.dimen.linear_chart_legend_x_padding);
        this.legendYPadding = chartBase.getContext().getResources().getDimension(R.dimen.linear_chart_legend_y_padding);
        this.legendCubeSize = chartBase.getContext().getResources().getDimension(R.dimen.linear_chart_legend_cube_size);
        this.legendTextOffset = chartBase.getContext().getResources().getDimension(R.dimen.linear_chart_legend_text_offset);
        this.legendItemOffset = chartBase.getContext().getResources().getDimension(R.dimen.linear_chart_legend_item_offset);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        this.textBounds = new Rect();
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setTextSize(this.legendCubeSize);
        // With centered alignment, drawText's x is the middle of the text, so draw adds half the
        // text width to the text start.
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setColor(ContextCompat.getColor(chartBase.getContext(), R.color.linear_chart_legend_text));
        this.textPaint = paint2;
        this.cubeRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void draw(ChartCanvasView chartCanvasView, Canvas canvas, ChartViewport chartViewport, ChartWindowManager chartWindowManager) {
        Intrinsics.checkNotNullParameter(chartCanvasView, "layer");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ChartBase chartBase = getChartBase();
        XYChartBase xYChartBase = null;
        if (chartBase instanceof XYChartBase) {
            xYChartBase = (XYChartBase) chartBase;
        }
        if (xYChartBase == null) {
            return;
        }
        if (chartViewport == null) {
            return;
        }
        ChartScale mainSeries = xYChartBase.getMainSeries();
        LegendProvider legendProvider = mainSeries instanceof LegendProvider ? (LegendProvider) mainSeries : null;
        if (legendProvider == null) {
            return;
        }
        // The save/restore pair keeps any canvas state changes local to the legend.
        canvas.save();
        float startX = chartViewport.getPlotRect().left + this.legendXPadding;
        float startY = chartViewport.getPlotRect().top + this.legendYPadding;
        float y = startY;
        float x = startX;
        for (LinearChartLegend linearChartLegend : legendProvider.getLegends()) {
            this.textPaint.getTextBounds(linearChartLegend.getText(), 0, linearChartLegend.getText().length(), this.textBounds);
            // Full item width is square plus gap plus text, e.g. 12 + 4 + 40 = 56 px.
            float width = this.legendCubeSize + this.legendTextOffset + this.textBounds.width();
            // Wrap to the next row unless the item already starts a row
            if (x != startX && width + x > chartViewport.getPlotRect().right) {
                // Row step uses this item's text height plus the y padding. For example, with plot
                // right 300, x 260 and width 56, 316 > 300, so the item moves to a new row at
                // startX.
                y += this.textBounds.height() + this.legendYPadding;
                x = startX;
            }
            this.cubeRect.set(x, y, this.legendCubeSize + x, this.legendCubeSize + y);
            this.fillPaint.setColor(linearChartLegend.getColor());
            canvas.drawRect(this.cubeRect, this.fillPaint);
            float textX = this.legendCubeSize + this.legendTextOffset + x;
            // The baseline is the square's vertical center plus half the measured text height, so
            // the text sits vertically centered beside the square.
            canvas.drawText(linearChartLegend.getText(), textX + (this.textBounds.width() / 2), this.cubeRect.centerY() + (TextPaintUtilsKt.measureTextHeight$default(this.textPaint, linearChartLegend.getText(), null, 2, null) / 2), this.textPaint);
            // The next item starts after this text plus the item gap, on the same row until a wrap
            // occurs.
            x = textX + (this.textBounds.width() + this.legendItemOffset);
        }
        canvas.restore();
    }
}
