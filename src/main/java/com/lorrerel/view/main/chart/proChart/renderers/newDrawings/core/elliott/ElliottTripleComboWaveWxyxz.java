/*
 * Defines a six-point chart drawing of the ELLIOTT_TRIPLE_COMBO_WAVE_WXYXZ tool type. The
 * constructor recolors the line pen inherited from Drawing, and the overrides return the tool type
 * and six for both point methods.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.PenSetting;

public final class ElliottTripleComboWaveWxyxz extends Drawing {

    public ElliottTripleComboWaveWxyxz() {
        super();

        PenSetting linePen = getLinePen();
        // If the color string does not parse, the fallback -1 becomes the pen color, so
        // construction never fails on the color.
        Integer color = TextKt.parseColorOrNull("#FF00C7");
        linePen.setColor(color != null ? color : -1);
    }

    @Override
    public int getPointCount() {
        // This matches requiredPoints, so the drawing always takes six points.
        return 6;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.ELLIOTT_TRIPLE_COMBO_WAVE_WXYXZ;
    }

    @Override
    public int requiredPoints() {
        return 6;
    }
}
