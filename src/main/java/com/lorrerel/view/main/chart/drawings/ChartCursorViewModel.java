/*
 * Presenter for the drawing-tools list, keeping a map from each DrawingGroup to its drawing types.
 * The map is built from the chart presenter's active drawings, the recent drawings stored in chart
 * settings, and the fixed lists of six groups. Attaching a view fills it, and adding or deleting a
 * drawing changes the chart, rebuilds the map and pushes it to an attached view. Selecting only
 * forwards to the chart presenter and does not refresh the list. getDrawings hands out the live
 * map, so holders of it see every later rebuild.
 */
package com.lorrerel.view.main.chart.drawings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingGroup;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChartCursorViewModel extends BasePresenter<DrawingsView> {
    private final ChartPresenter chartPresenter;
    /**
     * Insertion order is kept, so groups appear as ADD, RECENTLY, FIBONACCI, GAN, ELLIOTT_WAVE,
     * LINES, POLYGON, PREDICTION, minus any that are empty.
     */
    private final Map<DrawingGroup, List<DrawingType>> drawingsByCategory = new LinkedHashMap();

    private void rebuildDrawings() {
        // Cleared first so that a group which has become empty, such as ADD after the last drawing
        // is removed, does not linger from the previous build.
        this.drawingsByCategory.clear();

        Map source = new LinkedHashMap();
        DrawingGroup addGroup = DrawingGroup.ADD;
        Iterable<ToolView> activeTools = (Iterable) this.chartPresenter.getActiveDrawings();
        // Presized to the tool count when the iterable is a Collection, otherwise to 10.
        Collection activeDrawingTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeTools, 10));
        for (ToolView tool : activeTools) {
            // One entry per active tool, so two active tools of the same type put that type in ADD
            // twice.
            activeDrawingTypes.add(tool.getCore().getToolType());
        }
        source.put(addGroup, (List) activeDrawingTypes);
        source.put(DrawingGroup.RECENTLY, AppSettings.FeatureFlags.getChartSettings().getRecentDrawings());
        source.put(DrawingGroup.FIBONACCI, DrawingGroup.FIBONACCI.getDrawings());
        source.put(DrawingGroup.GAN, DrawingGroup.GAN.getDrawings());
        source.put(DrawingGroup.ELLIOTT_WAVE, DrawingGroup.ELLIOTT_WAVE.getDrawings());
        source.put(DrawingGroup.LINES, DrawingGroup.LINES.getDrawings());
        source.put(DrawingGroup.POLYGON, DrawingGroup.POLYGON.getDrawings());
        source.put(DrawingGroup.PREDICTION, DrawingGroup.PREDICTION.getDrawings());

        // only groups that contain at least one drawing are kept
        Map destination = new LinkedHashMap();
        // Example: with no active tools and no recent drawings, ADD and RECENTLY are skipped and
        // the map starts at FIBONACCI.
        for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
            if (!((Collection) entry.getValue()).isEmpty()) {
                destination.put(entry.getKey(), entry.getValue());
            }
        }
        drawingsByCategory.putAll(destination);
    }

    @Override
    public void attachView(DrawingsView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // Only fills the map; nothing is pushed to the view here, and the fragment reads
        // getDrawings when it builds its adapter.
        rebuildDrawings();
    }

    /**
     * Records the type as recent, then adds it to the chart. The groups are rebuilt before the
     * view is updated.
     */
    public final void addDrawing(DrawingType eDrawing) {
        Intrinsics.checkNotNullParameter(eDrawing, "eDrawing");

        // Both the recent list and the active drawings are read by rebuildDrawings, so these two
        // changes must come before the rebuild for RECENTLY and ADD to include the new type.
        AppSettings.FeatureFlags.getChartSettings().addRecentDrawing(eDrawing);

        chartPresenter.startDrawing(eDrawing);
        rebuildDrawings();

        DrawingsView fragment = getView();
        if (fragment != null) fragment.showDrawings(this.drawingsByCategory);
    }

    public final void saveDrawing(DrawingType eDrawing, Integer positionOfActiveDrawing) {
        Intrinsics.checkNotNullParameter(eDrawing, "eDrawing");
        // A null position means the row has no active drawing behind it, so the type is started as
        // a new drawing; otherwise the existing active drawing is selected and nothing is added.
        if (positionOfActiveDrawing == null) this.addDrawing(eDrawing);
        else this.selectDrawing(positionOfActiveDrawing);
    }

    public final void selectDrawing(Integer positionOfActiveTool) {
        // Null is ignored, and no rebuild follows because the set of active drawings does not
        // change.
        if (positionOfActiveTool != null) {
            chartPresenter.selectDrawing(positionOfActiveTool.intValue());
        }
    }

    public final void deleteDrawing(Integer positionOfActiveTool) {
        if (positionOfActiveTool != null) {
            // The position indexes the chart presenter's active drawings; the rebuild then drops
            // the removed type from ADD before the view is refreshed.
            chartPresenter.removeDrawing(positionOfActiveTool.intValue());
            rebuildDrawings();
            DrawingsView fragment = getView();
            if (fragment != null) fragment.showDrawings(this.drawingsByCategory);
        }
    }

    public ChartCursorViewModel(ChartPresenter chartPresenter) {
        super();
        Intrinsics.checkNotNullParameter(chartPresenter, "chartPresenter");
        this.chartPresenter = chartPresenter;
    }

    public final Map<DrawingGroup, List<DrawingType>> getDrawings() {
        return this.drawingsByCategory;
    }

    /**
     * Does nothing; the fragment calls it from onSetupViews.
     */
    public final void onRefresh() {
    }
}
