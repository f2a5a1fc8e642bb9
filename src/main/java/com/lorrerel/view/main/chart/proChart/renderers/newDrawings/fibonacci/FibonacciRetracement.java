/*
 * Configures a two-point FIBONACCI_RETRACEMENT drawing. Its constructor seeds eleven default
 * levels from 0.0 to 423.6 and leaves the label format at the base class's PRICE_PERCENT.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

import java.util.ArrayList;
import java.util.List;

public final class FibonacciRetracement extends FibonacciDrawingBase {

    public FibonacciRetracement() {
        super();

        // The first seven values run from 0 to 100 and the last four go past 100. The list order
        // is kept in the stored options.
        List<Double> defaultLevels = CollectionsKt.listOf(
                0.0, 23.6, 38.2, 50.0, 61.8, 78.6, 100.0, 138.2, 161.8, 261.8, 423.6);
        List<FibonacciLevelOptions> levels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultLevels, 10));
        for (Double level : defaultLevels) {
            levels.add(new FibonacciLevelOptions(level, false, null, 0.0F, 0, 0, 62, null));
        }
        // A fresh copy is stored, so later setLevels calls or edits through getLevels act on that
        // copy, not on the list built above.
        setLevels(CollectionsKt.toMutableList(levels));
    }

    @Override
    public int getPointCount() {
        // This matches requiredPoints, so the drawing always takes two points.
        return 2;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.FIBONACCI_RETRACEMENT;
    }

    @Override
    public int requiredPoints() {
        return 2;
    }
}
