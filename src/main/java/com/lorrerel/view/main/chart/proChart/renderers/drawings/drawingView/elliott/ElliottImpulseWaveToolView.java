/*
 * Configures the Elliott impulse-wave view over BaseElliottWaveToolView with its model drawing, a
 * fixed default line color and six labels.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott;

import kotlin.collections.CollectionsKt;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottImpulseWave12345;

import java.util.List;

public final class ElliottImpulseWaveToolView extends BaseElliottWaveToolView {
    @Override
    public int getDefaultLineColor() {
        Integer color = TextKt.parseColorOrNull("#00FF0B");
        // If the hex string does not parse, parseColorOrNull yields null and the base class
        // default color is used.
        return color != null ? color : super.getDefaultLineColor();
    }

    public ElliottImpulseWaveToolView(DataCacheTool dataCacheTool) {
        super(dataCacheTool);
    }

    @Override
    public Drawing createNewToolCore() {
        // Creates a new ElliottImpulseWave12345 on each call and applies the view's settings with
        // importSettings.
        return this.importSettings((Drawing) new ElliottImpulseWave12345());
    }

    @Override
    public List<String> getPointNames() {
        return CollectionsKt.listOf("0", "1", "2", "3", "4", "5");
    }
}
