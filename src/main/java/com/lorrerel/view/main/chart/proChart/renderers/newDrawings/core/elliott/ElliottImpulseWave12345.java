/*
 * Defines a six-point chart drawing of the ELLIOTT_IMPULSE_WAVE_12345 tool type. The constructor
 * recolors the line pen inherited from Drawing, and the overrides return the tool type and the
 * same count of six for both point methods.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.PenSetting;

public final class ElliottImpulseWave12345 extends Drawing {

    public ElliottImpulseWave12345() {
        super();

        PenSetting linePen = getLinePen();
        // When the hex string cannot be parsed into a color, -1 is used as the pen color instead.
        Integer color = TextKt.parseColorOrNull("#00FF0B");
        linePen.setColor(color != null ? color : -1);
    }

    @Override
    public int getPointCount() {
        // This matches requiredPoints, so the drawing always takes six points.
        return 6;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.ELLIOTT_IMPULSE_WAVE_12345;
    }

    @Override
    public int requiredPoints() {
        return 6;
    }
}
