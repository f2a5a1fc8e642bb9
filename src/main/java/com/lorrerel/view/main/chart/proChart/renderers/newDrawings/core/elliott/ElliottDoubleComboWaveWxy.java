/*
 * Defines a four-point chart drawing of the ELLIOTT_DOUBLE_COMBO_WAVE_WXY tool type. The
 * constructor sets the inherited line pen's color, and the overrides report the tool type and a
 * fixed count of four points.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.PenSetting;

public final class ElliottDoubleComboWaveWxy extends Drawing {

    public ElliottDoubleComboWaveWxy() {
        super();

        PenSetting linePen = getLinePen();
        // A null result from parseColorOrNull is replaced by -1, so setColor always receives an
        // int.
        Integer color = TextKt.parseColorOrNull("#00FFE0");
        linePen.setColor(color != null ? color : -1);
    }

    @Override
    public int getPointCount() {
        // This matches requiredPoints, so the point count is fixed at four.
        return 4;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.ELLIOTT_DOUBLE_COMBO_WAVE_WXY;
    }

    @Override
    public int requiredPoints() {
        return 4;
    }
}
