/*
 * Configures the double-combo Elliott wave view over BaseElliottWaveToolView with its own model
 * drawing, fixed default line color and four point labels.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott;

import kotlin.collections.CollectionsKt;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottDoubleComboWaveWxy;

import java.util.List;

public final class ElliottDoubleComboWaveToolView extends BaseElliottWaveToolView {
    @Override
    public int getDefaultLineColor() {
        Integer color = TextKt.parseColorOrNull("#00FFE0");
        // A null from parseColorOrNull falls back to the base class default color, so a color
        // value is always returned.
        return color != null ? color : super.getDefaultLineColor();
    }

    public ElliottDoubleComboWaveToolView(DataCacheTool dataCacheTool) {
        super(dataCacheTool);
    }

    @Override
    public Drawing createNewToolCore() {
        // Every call creates a new ElliottDoubleComboWaveWxy and passes it through importSettings
        // before returning it.
        return this.importSettings((Drawing) new ElliottDoubleComboWaveWxy());
    }

    @Override
    public List<String> getPointNames() {
        return CollectionsKt.listOf("0", "W", "X", "Y");
    }
}
