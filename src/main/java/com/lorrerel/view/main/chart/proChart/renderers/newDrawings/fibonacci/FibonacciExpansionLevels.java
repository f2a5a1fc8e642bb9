/*
 * Configures a three-point FIBONACCI_EXPANSION drawing. Its constructor seeds three default levels
 * and keeps the base class's PRICE_PERCENT label format.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

import java.util.ArrayList;
import java.util.List;

public final class FibonacciExpansionLevels extends FibonacciDrawingBase {

    public FibonacciExpansionLevels() {
        super();

        List<Double> defaultLevels = CollectionsKt.listOf(61.8, 100.0, 161.8);
        List<FibonacciLevelOptions> levels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultLevels, 10));
        for (Double level : defaultLevels) {
            // Mask 62 keeps the level and swaps every other argument for its default, so the null
            // screenPoints passed here is never stored.
            levels.add(new FibonacciLevelOptions(level, false, null, 0.0F, 0, 0, 62, null));
        }
        setLevels(CollectionsKt.toMutableList(levels));
    }

    /**
     * Equal to requiredPoints, so the expansion always uses exactly three points.
     */
    @Override
    public int getPointCount() {
        return 3;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.FIBONACCI_EXPANSION;
    }

    @Override
    public int requiredPoints() {
        return 3;
    }
}
