/*
 * Configures a three-point FIBONACCI_PHI_CHANNEL drawing. Its constructor seeds seven levels from
 * 0.0 to 6.85 and switches the label format to PERCENT in place of the base class's PRICE_PERCENT.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

import java.util.ArrayList;
import java.util.List;

public final class FibonacciPhiChannel extends FibonacciDrawingBase {

    public FibonacciPhiChannel() {
        super();

        List<Double> defaultLevels = CollectionsKt.listOf(0.0, 0.61, 1.0, 1.61, 2.61, 4.23, 6.85);
        List<FibonacciLevelOptions> levels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultLevels, 10));
        for (Double level : defaultLevels) {
            levels.add(new FibonacciLevelOptions(level, false, null, 0.0F, 0, 0, 62, null));
        }
        // Replaces the empty list that the base class starts with.
        setLevels(CollectionsKt.toMutableList(levels));
        // The base field initializer has already run inside super(), so this call overrides
        // PRICE_PERCENT. Leaving it out would keep PRICE_PERCENT for this channel.
        setDataFormat(FibonacciDataFormat.PERCENT);
    }

    @Override
    public int getPointCount() {
        // This matches requiredPoints, so the channel always takes three points.
        return 3;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.FIBONACCI_PHI_CHANNEL;
    }

    @Override
    public int requiredPoints() {
        return 3;
    }
}
