/*
 * Defines a four-point chart drawing of the ELLIOTT_CORRECTION_WAVE_ABC tool type. The constructor
 * recolors the line pen inherited from Drawing, and the three overrides report the tool type and a
 * fixed point count.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.PenSetting;

public final class ElliottCorrectionWaveAbc extends Drawing {

    public ElliottCorrectionWaveAbc() {
        super();

        PenSetting linePen = getLinePen();
        // Parses the hex color string. If parsing returns null, the pen color falls back to -1
        // instead of the constructor failing.
        Integer color = TextKt.parseColorOrNull("#FFB300");
        linePen.setColor(color != null ? color : -1);
    }

    @Override
    public int getPointCount() {
        // This matches requiredPoints, so the drawing always takes exactly four points.
        return 4;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.ELLIOTT_CORRECTION_WAVE_ABC;
    }

    @Override
    public int requiredPoints() {
        return 4;
    }
}
