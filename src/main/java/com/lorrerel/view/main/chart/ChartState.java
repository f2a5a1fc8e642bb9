/*
 * A Gson-serializable snapshot of one chart window: whether it is the main window, its height
 * weight, and the cores of its drawings and indicators. captureFrom fills the snapshot from a live
 * ChartViewport by pulling a core out of each drawing tool and each price-series indicator.
 * createCores converts the deserialized tools and indicators lists into the same core lists and
 * then empties them. Both methods append to drawings and indicatorCores rather than replacing
 * them, so cores already present, such as ones read from JSON, are kept.
 */
package com.lorrerel.view.main.chart;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.renderers.DrawingToolsRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.SeriesGroupRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChartState {

    /**
     * Each field with an alternate name also accepts that short key when Gson reads JSON, so
     * either spelling restores the same field.
     */
    @SerializedName(value = "indicators", alternate = {"a"})
    private final List<BaseIndicator> indicators = new ArrayList<>();
    @SerializedName(value = "tools", alternate = {"b"})
    private final List<ToolView> tools = new ArrayList<>();
    @SerializedName(value = "isMain", alternate = {"c"})
    private boolean main = true;

    @SerializedName(value = "drawings", alternate = {"d"})
    private final List<Drawing> drawings = new ArrayList<>();
    @SerializedName(value = "indicatorsCore")
    private final List<IndicatorConfig> indicatorCores = new ArrayList<>();
    /**
     * Starts at ChartViewport's default size of 100 until captureFrom or setWeight replaces it.
     */
    @SerializedName(value = "weight")
    private float weight = ChartViewport.Companion.getDefaultScale();

    /** Copies the state of the given window and the cores of its drawings and indicators. */
    public ChartState captureFrom(final ChartViewport window) {

        // The window's lock-scale flag becomes the main flag; with a null window, main stays true
        // and weight falls back to 100.
        this.main = window != null ? window.isLockScale() : true;
        this.weight = window != null ? window.getPreferredHeight() : ChartViewport.Companion.getDefaultScale();

        if (this.drawings != null) {
            final DrawingToolsRenderer seriesRenderer = window != null ? window.getSeriesRenderer() : null;
            final List<com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView> toolViews =
                    seriesRenderer != null ? seriesRenderer.getTools() : null;
            final Collection<Drawing> drawingCores;

            // With no window, no drawing-tools renderer or no tool list, an empty list is appended
            // and drawings is left as it was.
            if (toolViews != null) {
                // collectionSizeOrDefault returns the list's own size here, so the buffer is sized
                // exactly, using 10 only for a non-Collection iterable.
                drawingCores = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(toolViews, 10));
                for (com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView toolView : toolViews) {
                    drawingCores.add(toolView.getCore());
                }
            } else {
                drawingCores = CollectionsKt.emptyList();
            }

            // A second captureFrom on the same instance appends the current cores again, so every
            // core would then appear twice.
            this.drawings.addAll(drawingCores);
        }

        if (this.indicatorCores != null) {

            final SeriesGroupRenderer priceRenderer = window != null ? window.getPriceRenderer() : null;
            // Indicator cores come from each series of the window's price renderer, through that
            // series' indicator module.
            final ArrayList<IndicatorRenderer> indicatorRenderers = priceRenderer != null ? priceRenderer.getSeries() : null;
            final Collection<IndicatorConfig> indicatorCoresCollection;

            if (indicatorRenderers != null) {
                indicatorCoresCollection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indicatorRenderers, 10));
                for (IndicatorRenderer indicatorRenderer : indicatorRenderers) {
                    indicatorCoresCollection.add(indicatorRenderer.getIndicatorModule().getCore());
                }
            } else {
                indicatorCoresCollection = CollectionsKt.emptyList();
            }

            this.indicatorCores.addAll(indicatorCoresCollection);
        }

        return this;
    }

    /** Turns the stored tools and indicators into cores and clears them. */
    public void createCores() {
        if (this.drawings != null) {
            // Each stored ToolView produces a fresh Drawing core through createNewToolCore, and
            // the results are appended after any drawings already present.
            final Collection<Drawing> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.tools, 10));

            for (ToolView item : this.tools) {
                collection.add(item.createNewToolCore());
            }

            this.drawings.addAll(collection);
        }

        if (this.indicatorCores != null) {
            final Collection<IndicatorConfig> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.indicators, 10));

            for (BaseIndicator indicator : this.indicators) {
                collection.add(indicator.createNewToolCore());
            }

            this.indicatorCores.addAll(collection);
        }

        // Emptying the source lists afterwards means a second call adds nothing, because both
        // loops then iterate over empty lists.
        this.indicators.clear();
        this.tools.clear();
    }

    public boolean isMain() {
        return this.main;
    }

    public void setWeight(final float weight) {
        this.weight = weight;
    }

    public List<Drawing> getDrawings() {
        return this.drawings;
    }

    public List<IndicatorConfig> getIndicatorCores() {
        return this.indicatorCores;
    }

    public float getWeight() {
        return this.weight;
    }

}
