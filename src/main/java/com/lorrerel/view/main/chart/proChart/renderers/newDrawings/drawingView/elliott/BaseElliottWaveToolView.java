/*
 * Draws an Elliott wave as an open polyline through the drawing's screen points and labels points
 * with rounded text plates. The plate names come from getPointNames, which subclasses override and
 * which is empty here. draw refills the cached points list from the screen points on every call,
 * strokes the path, then draws the plates. drawTextPlate reads that cached list, so it only gives
 * current positions after the refill. drawSelection highlights each consecutive segment and then
 * draws the point handles.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;

import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextPaintUtilsKt;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.SelectionState;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

import java.util.ArrayList;
import java.util.List;

public class BaseElliottWaveToolView extends ToolView {
    /**
     * Screen-space copy of the drawing's points, cleared and rebuilt at the start of every draw.
     */
    private List<PointF> points = new ArrayList();

    public BaseElliottWaveToolView(Drawing core) {
        super(core);
    }

    private final void drawTextPlate(Canvas canvas, int index) {
        PointF pointF = this.points.get(index);
        // The plate goes above the point when it lies higher on screen than its neighbour
        boolean above = index == 0 ? this.points.get(1).y > this.points.get(0).y : this.points.get(index).y < this.points.get(index - 1).y;
        // Names are indexed by point position, so the subclass list must have an entry for every
        // index that gets a plate.
        String pointName = getPointNames().get(index);
        float measureText = getTextPen().getPaint().measureText(pointName);
        float measureTextHeight = TextPaintUtilsKt.measureTextHeight$default(getTextPen().getPaint(), pointName, null, 2, null);
        float dpToPx = NumberFormatter.dpToPx(4);
        SelectionState selectionState = this.getCurrentSelection().getCurrentState();
        // A selected tool pushes the plate 12dp away from its point instead of 6dp.
        float offset = NumberFormatter.dpToPx(selectionState == SelectionState.SELECTED ? 12 : 6);
        // Example in pixels, taking offset 6, text height 10, padding 4 and point y 100: above
        // gives top 84 and a plate from 80 to 98, while below gives top 106.
        float top = above ? pointF.y - offset - measureTextHeight : pointF.y + offset;
        RectF plate = new RectF(pointF.x - (measureText / 2) - dpToPx, top - dpToPx, pointF.x + (measureText / 2) + dpToPx, top + measureTextHeight + dpToPx);
        canvas.drawRoundRect(plate, NumberFormatter.dpToPx(3), NumberFormatter.dpToPx(3), getPlateBackgroundPen().getPaint());
        // The baseline sits one padding above the plate bottom, which equals top plus the measured
        // text height.
        canvas.drawText(pointName, plate.centerX(), plate.bottom - dpToPx, getTextPen().getPaint());
    }

    @Override
    public float bottomOffset() {
        return NumberFormatter.dpToPx(20);
    }

    @Override
    public void draw(Canvas canvas, ChartViewport chartViewport) {
        int correspondingLength;
        getPoints().clear();
        int count = getScreenPoints().size();
        int i = 0;
        while (i < count) {
            getPoints().add(new PointF((float)getScreenPoints().get(i).getValue(0), (float)getScreenPoints().get(i).getValue(1)));
            i++;
        }
        Path path = new Path();
        CanvasDrawingKt.pathFromPoints(path, getPoints());
        canvas.drawPath(path, getPen().getPaint());
        // Plates for indices 1 up to placedPoints() minus one are drawn here; index 0 is left to
        // the check below.
        if (getCore().getPoints().size() > 0) {
            correspondingLength = placedPoints();
            for (int index = 1; index < correspondingLength; ++index) {
                drawTextPlate(canvas, index);
            }
        }
        // The first plate, named by getPointNames().get(0), appears only while the tool is
        // selected or being moved as a whole.
        if (getCurrentSelection().getCurrentState() == SelectionState.SELECTED || getCurrentMovement().getWholeTool()) {
            drawTextPlate(canvas, 0);
        }
        super.draw(canvas, chartViewport);
    }

    @Override
    public void drawSelection(Canvas canvas, ChartViewport chartViewport) {
        // The loop covers count minus one segments; next never exceeds count minus one, so the
        // modulo never wraps and the last point is not joined back to the first.
        int correspondingLength = getCore().getPointCount() - 1;
        for (int i = 0; i < correspondingLength; ++i) {
            int next = i + 1;
            drawSelectedLine(canvas, chartViewport, (float)getScreenPoints().get(i).getValue(0), (float)getScreenPoints().get(i).getValue(1), (float)getScreenPoints().get(next % getCore().getPointCount()).getValue(0), (float)getScreenPoints().get(next % getCore().getPointCount()).getValue(1));
        }
        drawAllPoints(canvas, chartViewport);
    }

    public List<String> getPointNames() {
        return CollectionsKt.emptyList();
    }

    public final List<PointF> getPoints() {
        return this.points;
    }

    public final void setPoints(List<PointF> points) {
        this.points = points;
    }

    @Override
    public float topOffset() {
        return NumberFormatter.dpToPx(20);
    }
}
