/*
 * Edits the Fibonacci levels of the drawing tool that the chart presenter currently holds, then
 * pushes that tool's refreshed properties to the settings view. Each public method follows the
 * same path. It reads the tool through the chart presenter's weak reference and stops silently if
 * the reference or the tool is gone. It changes the level list only when the tool's core is a
 * FibonacciDrawingBase, and then sends toolView.getProperties() to the view if one is attached.
 * The list is changed in place, so the drawing itself keeps the change and the rebuilt property
 * list reflects it.
 */
package com.lorrerel.view.main.chart.indicators;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDrawingBase;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IndicatorSettingPresenter extends BasePresenter<IndicatorSettingView> {

    /**
     * The only source of the active tool; this presenter keeps no tool reference of its own.
     */
    private final ChartPresenter chartPresenter;
    public static final Companion Companion = new Companion(null);

    public IndicatorSettingPresenter(ChartPresenter chartPresenter) {
        this.chartPresenter = chartPresenter;
    }

    /**
     * Removes the first level equal to the given one by equals. If none matches, the list stays
     * the same but the view is still refreshed.
     */
    public final void removeLevel(FibonacciLevelOptions level) {
        WeakReference<ToolView> toolRef = this.chartPresenter.getToolRef();
        if (toolRef != null) {
            ToolView toolView = toolRef.get();
            if (toolView != null) {
                Drawing core = toolView.getCore();
                FibonacciDrawingBase fibonacciDrawingBase = null;
                if (core instanceof FibonacciDrawingBase) {
                    fibonacciDrawingBase = (FibonacciDrawingBase) core;
                }
                // A core that is not Fibonacci leaves the levels alone but still falls through to
                // the property refresh below.
                if (fibonacciDrawingBase != null) {
                    List<FibonacciLevelOptions> levels = fibonacciDrawingBase.getLevels();
                    if (levels != null) {
                        levels.remove(level);
                    }
                }
                IndicatorSettingView indicatorSettingView = getView();
                if (indicatorSettingView != null) {
                    indicatorSettingView.showDrawingProperties(toolView.getProperties());
                }
            }
        }
    }

    /**
     * Only re-sends the current properties; the fragment calls this once its list and adapter are
     * ready.
     */
    public final void refreshProperties() {
        WeakReference<ToolView> toolRef = this.chartPresenter.getToolRef();
        if (toolRef != null) {
            ToolView toolView = toolRef.get();
            if (toolView != null) {
                IndicatorSettingView indicatorSettingView = getView();
                if (indicatorSettingView != null) {
                    indicatorSettingView.showDrawingProperties(toolView.getProperties());
                }
            }
        }
    }

    /**
     * Appends the new level to the end of the drawing's level list, then refreshes the view as the
     * other methods do.
     */
    public final void addLevel() {
        WeakReference<ToolView> toolRef = this.chartPresenter.getToolRef();
        if (toolRef != null) {
            ToolView toolView = toolRef.get();
            if (toolView != null) {
                Drawing core = toolView.getCore();
                FibonacciDrawingBase fibonacciDrawingBase = null;
                if (core instanceof FibonacciDrawingBase) {
                    fibonacciDrawingBase = (FibonacciDrawingBase) core;
                }
                if (fibonacciDrawingBase != null) {
                    List<FibonacciLevelOptions> levels = fibonacciDrawingBase.getLevels();
                    if (levels != null) {
                        // New level at 0.0, every other option left at its default
                        levels.add(new FibonacciLevelOptions(0.0d, false, null, 0.0f, 0, 0, 62, null));
                    }
                }
                IndicatorSettingView indicatorSettingView = getView();
                if (indicatorSettingView != null) {
                    indicatorSettingView.showDrawingProperties(toolView.getProperties());
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
