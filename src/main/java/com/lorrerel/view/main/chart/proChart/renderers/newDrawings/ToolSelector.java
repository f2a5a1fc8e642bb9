/*
 * Tracks the selected drawing tool across every chart window, with selectExclusive keeping one
 * tool selected at a time. The chart is held weakly, and each method walks chart, window
 * container, windows and each window's series renderer, skipping any null link; once the chart is
 * gone getTools returns an empty list, clearSelectionExcept returns false, and the rest touch only
 * selectedTool and the passed tool. selectExclusive marks the new tool, attaches its menu, then
 * clears every other tool; clearSelectionExcept does the same clearing without selecting anything.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.renderers.DrawingToolsRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.ToolMenuRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.Selection;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToolSelector {
    /**
     * Last tool marked through selectExclusive or setSelectedTool; null when nothing is selected,
     * and reset by clearAll or by clearSelectionExcept when this tool is among those deselected.
     */
    private ToolView selectedTool;
    /**
     * Weak, so this selector does not keep the chart alive; both the reference and its referent
     * are null-checked before every use.
     */
    private WeakReference<ProChart> chartRef;

    public ToolSelector(ProChart chart) {
        // The no-argument constructor reaches here with a null chart, which the null checks in
        // every method tolerate.
        this.chartRef = AnyExtensionKt.weakReference(chart);
    }

    public final ToolView getSelectedTool() {
        return this.selectedTool;
    }

    public final void setSelectedTool(ToolView toolView) {
        this.selectedTool = toolView;
    }

    /**
     * Default-argument constructor: bit 1 of mask discards the passed chart and uses null.
     */
    public /* synthetic */ ToolSelector(ProChart proChart, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : proChart);
    }

    /**
     * Builds a fresh list by concatenating each window's tools in window order, so adding to or
     * removing from the result leaves the renderers' lists untouched; windows without a series
     * renderer add nothing.
     */
    public final List<ToolView> getTools() {
        List<ToolView> tools = new ArrayList<>();
        WeakReference<ProChart> chartRef = this.chartRef;
        if (chartRef != null) {
            ProChart proChart = chartRef.get();
            if (proChart != null) {
                ChartWindowManager windowContainer = proChart.getWindowContainer();
                if (windowContainer != null) {
                    List<ChartViewport> windows = windowContainer.getWindows();
                    if (windows != null) {
                        for (ChartViewport chartViewport : windows) {
                            DrawingToolsRenderer seriesRenderer = chartViewport.getSeriesRenderer();
                            if (seriesRenderer != null) {
                                tools.addAll(seriesRenderer.getTools());
                            }
                        }
                    }
                }
            }
        }
        return tools;
    }

    /**
     * Deselects every tool not equal to view and reports whether the remembered selectedTool was
     * one of them. Example: with selectedTool A and view B, A is cleared, selectedTool becomes
     * null and the result is true; with view A the result is false and A stays selected. view is
     * not null-checked, and null matches no non-null tool, so passing it clears every tool.
     */
    public final boolean clearSelectionExcept(ToolView view) {
        WeakReference<ProChart> chartRef = this.chartRef;
        boolean selectionCleared = false;
        if (chartRef != null) {
            ProChart proChart = chartRef.get();
            if (proChart != null) {
                ChartWindowManager windowContainer = proChart.getWindowContainer();
                if (windowContainer != null) {
                    List<ChartViewport> windows = windowContainer.getWindows();
                    if (windows != null) {
                        for (ChartViewport chartViewport : windows) {
                            DrawingToolsRenderer seriesRenderer = chartViewport.getSeriesRenderer();
                            if (seriesRenderer != null) {
                                List<ToolView> tools = seriesRenderer.getTools();
                                if (tools != null) {
                                    for (ToolView toolView : tools) {
                                        // Matching uses equals, not identity, so any tool equal to
                                        // view is spared as well.
                                        if (!Intrinsics.areEqual(toolView, view)) {
                                            Selection currentSelection = toolView.getCurrentSelection();
                                            if (currentSelection != null) {
                                                // For each deselected tool the current selection, if
                                                // any, is cleared first, then processMoveFinish runs
                                                // whether or not a selection existed.
                                                currentSelection.clearSelection();
                                            }
                                            toolView.processMoveFinish();
                                            // Also by equals; only hitting the remembered tool
                                            // makes the method report true.
                                            if (Intrinsics.areEqual(toolView, this.selectedTool)) {
                                                this.selectedTool = null;
                                                selectionCleared = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return selectionCleared;
    }

    /**
     * Empties each renderer's own tool list in place, so tools are removed from the renderers
     * themselves rather than from a copy, and their selections are not cleared first.
     */
    public final void clearAll() {
        WeakReference<ProChart> chartRef = this.chartRef;
        if (chartRef != null) {
            ProChart proChart = chartRef.get();
            if (proChart != null) {
                ChartWindowManager windowContainer = proChart.getWindowContainer();
                if (windowContainer != null) {
                    List<ChartViewport> windows = windowContainer.getWindows();
                    if (windows != null) {
                        for (ChartViewport chartViewport : windows) {
                            DrawingToolsRenderer seriesRenderer = chartViewport.getSeriesRenderer();
                            if (seriesRenderer != null) {
                                List<ToolView> tools = seriesRenderer.getTools();
                                if (tools != null) {
                                    tools.clear();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The reset runs even when the chart is gone, so after clearAll nothing is remembered as
        // selected.
        this.selectedTool = null;
    }

    /**
     * Order matters: the tool is marked and remembered first, its menu is attached to the main
     * window's band renderer if that chain exists, and only then are all other tools deselected.
     * The deselection loop skips the new tool by equals, so it never undoes the selection just
     * made, and selectedTool keeps pointing at tool throughout.
     */
    public final void selectExclusive(ToolView tool) {
        Intrinsics.checkNotNullParameter(tool, "tool");
        tool.selectTool();
        this.selectedTool = tool;
        WeakReference<ProChart> chartRef = this.chartRef;
        if (chartRef != null) {
            ProChart proChart = chartRef.get();
            if (proChart != null) {
                // A missing main window or band renderer only skips the menu step; the deselection
                // below still runs.
                ChartViewport mainWindow = proChart.getMainWindow();
                if (mainWindow != null) {
                    ToolMenuRenderer bandRenderer = mainWindow.getBandRenderer();
                    if (bandRenderer != null) {
                        bandRenderer.attachToolMenu(tool);
                    }
                }
            }
        }
        // The chart reference is read again independently, so a chart collected between the two
        // blocks skips deselection while the new selection stays recorded.
        WeakReference<ProChart> windowsChartRef = this.chartRef;
        if (windowsChartRef != null) {
            ProChart proChart2 = windowsChartRef.get();
            if (proChart2 != null) {
                ChartWindowManager windowContainer = proChart2.getWindowContainer();
                if (windowContainer != null) {
                    List<ChartViewport> windows = windowContainer.getWindows();
                    if (windows != null) {
                        for (ChartViewport chartViewport : windows) {
                            DrawingToolsRenderer seriesRenderer = chartViewport.getSeriesRenderer();
                            if (seriesRenderer != null) {
                                List<ToolView> tools = seriesRenderer.getTools();
                                if (tools != null) {
                                    for (ToolView next : tools) {
                                        if (!Intrinsics.areEqual(next, tool)) {
                                            Selection currentSelection = next.getCurrentSelection();
                                            if (currentSelection != null) {
                                                currentSelection.clearSelection();
                                            }
                                            next.processMoveFinish();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * No-argument form: mask 1 makes the chart null, so the selector tracks selectedTool but finds
     * no tools.
     */
    public ToolSelector() {
        this(null, 1, null);
    }
}
