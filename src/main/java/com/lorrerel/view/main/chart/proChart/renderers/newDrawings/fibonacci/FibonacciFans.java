/*
 * Configures a two-point FIBONACCI_FANS drawing. Its constructor wraps the levels 38.2, 50.0 and
 * 61.8 in default options and keeps the PRICE_PERCENT label format.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

import java.util.ArrayList;
import java.util.List;

public final class FibonacciFans extends FibonacciDrawingBase {

    public FibonacciFans() {
        super();

        List<Double> defaultLevels = CollectionsKt.listOf(38.2, 50.0, 61.8);
        // collectionSizeOrDefault returns the list's size here, 3, because listOf yields a
        // Collection. The fallback 10 applies only to non-collections.
        List<FibonacciLevelOptions> levels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultLevels, 10));
        for (Double level : defaultLevels) {
            levels.add(new FibonacciLevelOptions(level, false, null, 0.0F, 0, 0, 62, null));
        }
        // toMutableList copies the built options into a new mutable list before it is stored.
        setLevels(CollectionsKt.toMutableList(levels));
    }

    @Override
    public int getPointCount() {
        // This matches requiredPoints, so the fans always take two points.
        return 2;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.FIBONACCI_FANS;
    }

    @Override
    public int requiredPoints() {
        return 2;
    }
}
