/*
 * Defines a six-point chart drawing of the ELLIOTT_TRIANGLE_WAVE_ABCDE tool type. The constructor
 * sets the inherited line pen's color, and the overrides report the tool type and a fixed
 * six-point count.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.PenSetting;

public final class ElliottTriangleWaveAbcde extends Drawing {

    public ElliottTriangleWaveAbcde() {
        super();

        PenSetting linePen = getLinePen();
        // parseColorOrNull may return null, so the ternary substitutes -1 before the value is
        // passed to setColor.
        Integer color = TextKt.parseColorOrNull("#FF3400");
        linePen.setColor(color != null ? color : -1);
    }

    @Override
    public int getPointCount() {
        // This matches requiredPoints, so the point count is fixed at six.
        return 6;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.ELLIOTT_TRIANGLE_WAVE_ABCDE;
    }

    @Override
    public int requiredPoints() {
        return 6;
    }
}
