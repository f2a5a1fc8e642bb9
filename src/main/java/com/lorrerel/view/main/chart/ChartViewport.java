/*
 * Holds one chart pane's value range, its layout rectangles and its renderers, and turns values
 * into pixels through yScale. In a typical pass, autoScaleRange asks each fully visible renderer
 * for its min/max and its label extents, then widens the range so labels and edge padding fit.
 * updateLayout then recomputes yScale and the price-scale bounds from the plot rect. drawLayers
 * draws the front renderers and then whatever is left in layerItems. The horizontal scale lives on
 * the owning chart, while a vertical drag in onTouchEvent shifts the value range directly.
 */
package com.lorrerel.view.main.chart;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PointerShape;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel;
import com.lorrerel.view.main.chart.proChart.model.LinearScale;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.DrawingToolsRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.SeriesGroupRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ToggleState;
import com.lorrerel.view.main.chart.proChart.renderers.ToolPreviewRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.WatermarkRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.ToolMenuRenderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A rectangular area within a chart that renders its series, indicators and auxiliary
 * renderers such as the price scale, watermark and drawing tools.
 */
public final class ChartViewport {

    public static final Companion Companion = new Companion();

    /**
     * MIN_SIZE is exposed through Companion.getMinStep, and DEFAULT_SIZE seeds preferredHeight and
     * ChartState's weight.
     */
    private static final float MIN_SIZE = 60;
    private static final float DEFAULT_SIZE = 100;
    /**
     * Top padding of the plot rect whenever lockScale is off.
     */
    private static final float DEFAULT_PADDING = NumberFormatter.dpToPx(20);
    /** Vertical gap between stacked windows; each window's content rect includes one. */
    private static final float WINDOW_SPACING = NumberFormatter.dpToPx(4);

    private final XYChartBase chart;
    private final PriceScaleRenderer gridRenderer;
    private WatermarkRenderer axisRenderer;
    private final DrawingToolsRenderer seriesRenderer;
    private SeriesGroupRenderer priceRenderer;
    private ToolMenuRenderer bandRenderer;
    private TradeOverlayRenderer toolRenderer;
    private ToolPreviewRenderer overlayRenderer;
    private ChartWindowManager layerState;
    private CoordinateMapper cursorInfo;

    /**
     * Starts true, so the first autoScaleRange fits the range even when the chart's auto scale is
     * off; that method then clears it.
     */
    private boolean needsRescale = true;
    private boolean isVisible = true;
    private boolean drawMainOnly;
    private boolean lockScale;

    /**
     * Value units added below and above the range when every renderer reports the same single
     * value.
     */
    private int minPadding = 1;
    private int maxPadding = 1;
    /**
     * Pixels kept free at both the top and the bottom of the plot by autoScaleRange.
     */
    private double edgePadding = 20;

    private float initialHeight = 100f;
    private float preferredHeight = DEFAULT_SIZE;

    private ArrayList<PriceLabel> layerItems = new ArrayList<>();
    private ArrayList<PriceLabel> overlayItems = new ArrayList<>();

    /**
     * Reusable shape buffers for drawChartPointer, with one kept for the layer labels and one for
     * the overlay labels.
     */
    private final PointerShape pathBuffer = new PointerShape();
    private final PointerShape overlayBuffer = new PointerShape();

    private RectF contentRect = new RectF();
    /**
     * Overwritten by every getPlotRect call, so a caller holding the returned rect sees it change
     * on the next call.
     */
    private final RectF plotRect = new RectF();

    private ToggleState sizeInfo = new ToggleState();

    /**
     * Start at -1 while the range starts at 0..0, so the first hasRangeChanged call reports a
     * change.
     */
    private double lastMinValue = -1.0;
    private double lastMaxValue = -1.0;

    /**
     * Both lists take part in autoScaleRange through collectRenderers, but drawLayers draws only
     * frontRenderers.
     */
    private ArrayList<BaseRenderer> backRenderers = new ArrayList<>();
    private ArrayList<BaseRenderer> frontRenderers = new ArrayList<>();

    private float leftPadding = 0.f;
    private float topPadding = 0.f;
    private float rightPadding;
    private float bottomPadding = 0.f;

    private double minValue;
    private double maxValue;

    private double xOffset, yScale;

    private double minXScale;
    private double maxXScale;

    /**
     * Touch point and range recorded at ACTION_DOWN; later move events are measured against them.
     */
    private PointF dragStart;
    private double dragStartMax, dragStartMin;

    public ChartViewport(final XYChartBase chart, final PriceScaleRenderer gridRenderer, final WatermarkRenderer axisRenderer, final DrawingToolsRenderer seriesRenderer) {
        this.chart = chart;
        this.gridRenderer = gridRenderer;
        this.axisRenderer = axisRenderer;
        this.seriesRenderer = seriesRenderer;

        // Initial value only; updateLayoutRect replaces it with the chart's preferred price-scale
        // width.
        this.rightPadding = chart.getContext().getResources().getDimension(R.dimen.chart_default_padding_right);

        // Gives the drawing-tools renderer a weak back-reference to this viewport.
        if (seriesRenderer != null)
            seriesRenderer.setChartWindow(AnyExtensionKt.weakReference(this));

        // Lower and upper bounds that setXScaleInBounds clamps to.
        minXScale = chart.getContext().getResources().getDimension(R.dimen.chart_min_xScale);
        maxXScale = chart.getContext().getResources().getDimension(R.dimen.chart_max_xScale);
    }

    /** Kotlin default-argument form: bit 8 of the mask leaves out the drawing-tools renderer. */
    public ChartViewport(final XYChartBase chart, final PriceScaleRenderer gridRenderer, final WatermarkRenderer axisRenderer, final DrawingToolsRenderer seriesRenderer, final int defaultsMask, final DefaultConstructorMarker marker) {
        this(chart, gridRenderer, axisRenderer, (defaultsMask & 8) != 0 ? null : seriesRenderer);
    }

    public void updateLayout() {

        // computeYScale runs before updateLayoutRect refreshes the paddings, so yScale is based on
        // the paddings left by the previous layout.
        computeYScale();

        updateLayoutRect();
    }

    public SeriesGroupRenderer getPriceRenderer(){
        return this.priceRenderer;
    }

    /**
     * Order is axis, band, series, overlay, grid and tool renderers, then front and back lists;
     * null optional renderers are skipped.
     */
    public ArrayList<BaseRenderer> collectRenderers() {
        final ArrayList<BaseRenderer> renderers = new ArrayList<>();

        CollectionExtensionsKt.appendIfNotNull(renderers, axisRenderer);
        CollectionExtensionsKt.appendIfNotNull(renderers, bandRenderer);
        CollectionExtensionsKt.appendIfNotNull(renderers, seriesRenderer);
        CollectionExtensionsKt.appendIfNotNull(renderers, overlayRenderer);
        CollectionExtensionsKt.appendIfNotNull(renderers, gridRenderer);
        CollectionExtensionsKt.appendIfNotNull(renderers, toolRenderer);

        renderers.addAll(frontRenderers);
        renderers.addAll(backRenderers);

        return renderers;
    }

    public void updateLayoutRect() {

        // A lock-scale window gets no top padding, and any other window reserves 20dp.
        this.topPadding = this.lockScale ? 0f : DEFAULT_PADDING;
        this.rightPadding = this.chart.getPreferedPriceScaleWidht();

        RectF itemsRect = this.getPlotRect();

        if (this.gridRenderer != null) {
            // The price scale occupies a strip to the right of the plot rect, rightPadding wide,
            // with the same top and bottom.
            this.gridRenderer.setBounds(new RectF(itemsRect.right, itemsRect.top, itemsRect.right + this.rightPadding, itemsRect.bottom));
        }
    }


    public void requestAutoScale() {
        this.needsRescale = true;
    }

    public void computeYScale() {
        // Pixels per value unit. For example, a 400px plot showing 100..110 gives 40; an empty
        // range gives 0 to avoid dividing by zero.
        this.yScale = this.maxValue == this.minValue ? 0.0 : this.getPlotRect().height() / (this.maxValue - this.minValue);
    }

    /**
     * Compares against the snapshot taken at the last call that returned true and refreshes it, so
     * each change is reported only once.
     */
    public boolean hasRangeChanged() {
        if (this.maxValue == this.lastMaxValue && this.minValue == this.lastMinValue) {
            return false;
        }
        this.lastMaxValue = this.maxValue;
        this.lastMinValue = this.minValue;

        return true;
    }

    /** Fits the value range to all visible renderers, leaving room for labels near the top and bottom edges. */
    public void autoScaleRange() {

        // Skips the fit unless the chart auto-scales or a rescale was requested through
        // requestAutoScale or the initial flag.
        if (!this.chart.getAutoScale() && !this.needsRescale) {
            return;
        }

        if (this.needsRescale) {
            this.needsRescale = false;
        }

        double minV = 0.0, maxV = 0.0;
        double newMinValue = Double.MAX_VALUE;
        double newMaxValue = -Double.MAX_VALUE;

        Map<Double, Float> upperLabelBounds = new LinkedHashMap<>();
        Map<Double, Float> lowerLabelBounds = new LinkedHashMap<>();

        DoubleHolder min = new DoubleHolder(0), max = new DoubleHolder(0);

        // A renderer counts only if onScaleChanged returns true; it writes its bounds into min/max
        // and may add label entries mapping a value to a pixel extent.
        for (BaseRenderer renderer : this.collectRenderers()) {
            if (renderer.isFullyVisible() && renderer.onScaleChanged(min, max, upperLabelBounds, lowerLabelBounds, this)) {
                minV = min.getValue();
                maxV = max.getValue();
                if (minV < newMinValue) {
                    newMinValue = minV;
                }
                if (maxV > newMaxValue) {
                    newMaxValue = maxV;
                }
            }
        }

        // No renderer contributed, so the current range is left unchanged.
        if (newMinValue == Double.MAX_VALUE && newMaxValue == -Double.MAX_VALUE) {
            return;
        }

        // A flat range such as 5..5 becomes 4..6 with the default paddings of 1.
        if (newMinValue == newMaxValue) {
            newMinValue -= this.minPadding;
            newMaxValue += this.maxPadding;
        }

        double maxDrawY = this.getPlotRect().height();
        double firstOffset = 0.0;
        for (Map.Entry<Double, Float> entry : upperLabelBounds.entrySet()) {
            // y is the label value's pixel distance from the plot top under the unpadded range,
            // and offset is how far the label's extent overshoots that space; the largest
            // overshoot is kept.
            double y = maxDrawY * Math.abs(newMaxValue - entry.getKey()) / Math.abs(newMaxValue - newMinValue);
            double offset = (double)entry.getValue() - y;
            if (offset > 0 && firstOffset < offset) firstOffset = offset;
        }
        double lastOffset = 0.0;
        for (Map.Entry<Double, Float> entry : lowerLabelBounds.entrySet()) {
            double y = maxDrawY * Math.abs(newMaxValue - entry.getKey()) / Math.abs(newMaxValue - newMinValue);
            // Lower labels are measured the same way, but from the plot bottom.
            double offset = (double)entry.getValue() - (maxDrawY - y);
            if (offset > 0 && lastOffset < offset) lastOffset = offset;
        }

        // drawRange is the pixel height left for data after reserving the overshoot plus
        // edgePadding at each end.
        double drawRange = (this.getPlotRect().height() - (firstOffset + edgePadding) - (lastOffset + edgePadding));

        double topExtra = 0.0;
        double bottomExtra = 0.0;
        // If the reserved space takes the whole height, the range is left without extra padding.
        if (drawRange > 0) {
            double range = Math.abs(newMaxValue - newMinValue);
            // Converts the reserved pixels to value units at the final scale. For example, a 400px
            // plot with edgePadding 20 and no overshoot gives drawRange 360; data 10..20 gains
            // about 0.556 on each side, giving roughly 9.44..20.56.
            topExtra = (firstOffset + edgePadding) * range / drawRange;
            bottomExtra = (lastOffset + edgePadding) * range / drawRange;
        }

        this.minValue = newMinValue - bottomExtra;
        this.maxValue = newMaxValue + topExtra;
    }

    public XYChartBase getChart() {
        return this.chart;
    }

    public void setEdgePadding(double edgePadding) {
        this.edgePadding = edgePadding;
    }

    public void setRange(double maxValue, double minValue, final LinearScale linearScale, final boolean forceScaleAuto) {

        // Rejects any bound of magnitude 1e8 or more, and NaN too, because the negated comparison
        // is true for NaN.
        if (!(Math.abs(maxValue) < 100_000_000) || !(Math.abs(minValue) < 100_000_000)) {
            return;
        }

        if (linearScale != null) {

            // With a scale, the inverse-mapped bounds must also stay within 1e8 in magnitude.
            final double maxInversedValue = linearScale.inverse(maxValue);
            final double minInversedValue = linearScale.inverse(minValue);

            if ((Math.abs(maxInversedValue) > 100_000_000) || (Math.abs(minInversedValue) > 100_000_000)) {
                return;
            }
        }

        this.maxValue = maxValue;
        this.minValue = minValue;

        this.computeYScale();
    }

    public void setPreferredHeight(float height) {
        this.preferredHeight = height;
    }

    public void drawOverlay(final Canvas overlay) {

        CollectionsKt.firstOrNull(overlayItems);

        for (PriceLabel item : overlayItems) {
            CanvasDrawingKt.drawChartPointer(overlay, this.overlayBuffer, this,
                    item.getValue(),
                    item.getLayer(),
                    item.getAlpha(),
                    item.getText(),
                    item.getSize(),
                    item.getGravity());
        }
    }

    public void drawLayers(final ChartCanvasView layer, final Canvas canvas) {

        // A fresh list each pass drops labels from earlier frames; callers holding the old list
        // from getLayerItems no longer see the current one.
        this.layerItems = new ArrayList<>();

        for (BaseRenderer r : this.frontRenderers) {
            // When drawMainOnly is set, only price-scale renderers are drawn.
            if (!drawMainOnly || r instanceof PriceScaleRenderer) {
                r.draw(layer, canvas, this, layerState);
            }
        }

        this.drawLayerItems(canvas);
    }

    public void setLayerState(ChartWindowManager layerState){
        this.layerState = layerState;
    }

    public void setCursorInfo(CoordinateMapper cursorInfo) {
        this.cursorInfo = cursorInfo;
    }

    public void setBandRenderer(ToolMenuRenderer bandRenderer){
        this.bandRenderer = bandRenderer;
    }

    public void setPriceRenderer(SeriesGroupRenderer priceRenderer){
        this.priceRenderer = priceRenderer;
    }

    public void setOverlayRenderer(ToolPreviewRenderer overlayRenderer){
        this.overlayRenderer = overlayRenderer;

        if (overlayRenderer != null)
            overlayRenderer.setChartWindow(AnyExtensionKt.weakReference(this));
    }

    public void setToolRenderer(TradeOverlayRenderer toolRenderer){
        this.toolRenderer = toolRenderer;
    }

    public void setAxisRenderer(WatermarkRenderer axisRenderer){
        this.axisRenderer = axisRenderer;
    }

    public void setOverlayItems(ArrayList<PriceLabel> overlayItems) {
        this.overlayItems = overlayItems;
    }

    public void setLockScale(boolean lockScale){
        this.lockScale = lockScale;
    }

    /** Drags the value range vertically while auto scale is off. */
    public boolean onTouchEvent(MotionEvent event){
        PointF p = new PointF(event.getX(), event.getY());

        switch (event.getAction()){
            // Returning true here is what keeps the following events of this gesture coming to
            // this view.
            case MotionEvent.ACTION_DOWN:
                dragStart = p;
                dragStartMax = maxValue;
                dragStartMin = minValue;

                return true;
            case MotionEvent.ACTION_UP:
                // Ends the drag but returns false, so the up event is not reported as consumed.
                dragStart = null;

                break;
            default:

                if (dragStart != null && !chart.getAutoScale()) {
                    double yOffset = dragStart.y - p.y;
                    // The pixel delta is divided by the pixels-per-unit at drag start. For
                    // example, 100..110 over 400px is 40 px per unit, so dragging down 80px gives
                    // yOffset -80 and a range of 102..112.
                    double max = dragStartMax - yOffset/((double)getPlotRect().height()/(dragStartMax-dragStartMin));
                    double min = dragStartMin - yOffset/((double)getPlotRect().height()/(dragStartMax-dragStartMin));

                    // setRange may reject the new bounds, in which case the range stays where it
                    // was.
                    this.setRange(max, min, null, false);

                    if (this.chart instanceof XYChartBase)
                        ((XYChartBase)this.chart).requestRedraw();

                    return true;
                }

                break;
        }

        return false;
    }

    public PriceScaleRenderer getGridRenderer() {
        return this.gridRenderer;
    }

    public void setXOffset(double xOffset) {
        this.xOffset = xOffset;
    }

    public void drawLayerItems(final Canvas canvas) {

        CollectionsKt.firstOrNull(layerItems);

        for (PriceLabel item : layerItems) {

            CanvasDrawingKt.drawChartPointer(canvas, this.pathBuffer, this,
                    item.getValue(),
                    item.getLayer(),
                    item.getAlpha(),
                    item.getText(),
                    item.getSize(),
                    item.getGravity());
        }
    }


    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public WatermarkRenderer getAxisRenderer(){
        return this.axisRenderer;
    }

    public void setXScale(final double xScale) {
        final XYChartBase chart = this.chart instanceof XYChartBase ? this.chart : null;
        if (chart != null) {
            chart.setXScale(xScale);
        }
    }

    public DrawingToolsRenderer getSeriesRenderer() {
        return seriesRenderer;
    }

    public void setMinXScale(double minXScale) {
        this.minXScale = minXScale;
    }

    public void setMaxXScale(double maxXScale) {
        this.maxXScale = maxXScale;
    }

    public boolean isLockScale() {
        return this.lockScale;
    }

    /** Applies the x scale clamped to the allowed bounds. */
    public void setXScaleInBounds(double xScale) {
        // For example, with bounds 2..20, an input of 1 becomes 2 and an input of 25 becomes 20.
        if (xScale < minXScale) {
            xScale = minXScale;
        } else if (xScale > maxXScale) {
            xScale = maxXScale;
        }
        setXScale(xScale);
        this.chart.setXScale(getXScale());
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public float getPreferredHeight() {
        return this.preferredHeight;
    }

    public float getTopPadding() {
        return this.topPadding;
    }

    public ArrayList<PriceLabel> getLayerItems(){
        return this.layerItems;
    }

    public ArrayList<PriceLabel> getOverlayItems(){
        return this.overlayItems;
    }

    public ToolMenuRenderer getBandRenderer(){
        return this.bandRenderer;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public RectF getPlotRect(){

        // The plot rect is contentRect inset by the four paddings; a 1000x500 content rect with
        // right 60 and top 20 gives a 940x480 plot.
        float left = contentRect.left + leftPadding;
        float top = contentRect.top + topPadding;
        float width = contentRect.width() - leftPadding - rightPadding;
        float height = contentRect.height() - topPadding - bottomPadding;

        this.plotRect.set(left, top, left + width, top + height);

        return this.plotRect;
    }

    public ToggleState getSizeInfo() {
        return sizeInfo;
    }

    public double getMinValue() {
        return this.minValue;
    }

    public double getMaxValue() {
        return this.maxValue;
    }

    public double getXOffset() {
        return xOffset;
    }

    public double getXScale() {
        return this.chart instanceof XYChartBase ? ((XYChartBase)this.chart).getXScale() : 4;
    }

    public double getYScale() {
        return this.yScale;
    }

    public TradeOverlayRenderer getToolRenderer(){
        return toolRenderer;
    }

    public ToolPreviewRenderer getOverlayRenderer(){
        return overlayRenderer;
    }

    public double getVisibleXRange(){
        // Number of x units that fit across the plot: plot width divided by the chart's pixels per
        // unit.
        return getPlotRect().width() / this.chart.getXScale();
    }

    public ArrayList<BaseRenderer> getBackRenderers() {
        return backRenderers;
    }

    public ArrayList<BaseRenderer> getFrontRenderers() {
        return frontRenderers;
    }

    public ChartWindowManager getLayerState() {
        return layerState;
    }

    public CoordinateMapper getCursorInfo() {
        return cursorInfo;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Static-style accessors to the private constants; ChartState reads getDefaultScale from
         * here.
         */
        public float getMinStep() {
            return ChartViewport.MIN_SIZE;
        }

        public float getDefaultScale() {
            return ChartViewport.DEFAULT_SIZE;
        }

        public float getDefaultPaddingValue() {
            return ChartViewport.DEFAULT_PADDING;
        }

        public float getSpacing() {
            return ChartViewport.WINDOW_SPACING;
        }
    }
}
