/*
 * Configures a two-point FIBONACCI_TIME_GOAL drawing. Its constructor seeds six levels from 61.8
 * to 685.4 and sets the label format to PERCENT.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

import java.util.ArrayList;
import java.util.List;

public final class FibonacciTimeGoal extends FibonacciDrawingBase {

    public FibonacciTimeGoal() {
        super();

        // Each of the six values becomes one FibonacciLevelOptions, in this order, with every
        // option other than level left at its default.
        List<Double> defaultLevels = CollectionsKt.listOf(61.8, 100.0, 161.8, 261.8, 423.6, 685.4);
        List<FibonacciLevelOptions> levels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultLevels, 10));
        for (Double level : defaultLevels) {
            levels.add(new FibonacciLevelOptions(level, false, null, 0.0F, 0, 0, 62, null));
        }
        setLevels(CollectionsKt.toMutableList(levels));
        // This runs after the base class has set PRICE_PERCENT, so PERCENT is the format a new
        // time goal starts with.
        setDataFormat(FibonacciDataFormat.PERCENT);
    }

    @Override
    public int getPointCount() {
        // This matches requiredPoints, so the drawing always takes two points.
        return 2;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.FIBONACCI_TIME_GOAL;
    }

    @Override
    public int requiredPoints() {
        return 2;
    }
}
