/*
 * Configures the triple-combo Elliott wave view over BaseElliottWaveToolView with its model
 * drawing, a fixed default line color and six labels.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott;

import kotlin.collections.CollectionsKt;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottTripleComboWaveWxyxz;

import java.util.List;

public final class ElliottTripleComboWaveToolView extends BaseElliottWaveToolView {
    @Override
    public int getDefaultLineColor() {
        Integer color = TextKt.parseColorOrNull("#FF00C7");
        // The base class default color is returned whenever parseColorOrNull gives null for the
        // fixed hex string.
        return color != null ? color : super.getDefaultLineColor();
    }

    public ElliottTripleComboWaveToolView(DataCacheTool dataCacheTool) {
        super(dataCacheTool);
    }

    @Override
    public Drawing createNewToolCore() {
        // Each call makes a new ElliottTripleComboWaveWxyxz and applies the view's settings via
        // importSettings.
        return this.importSettings((Drawing) new ElliottTripleComboWaveWxyxz());
    }

    @Override
    public List<String> getPointNames() {
        // Labels are not unique, because X sits at both index 2 and index 4, so a label cannot
        // identify a single point.
        return CollectionsKt.listOf("0", "W", "X", "Y", "X", "Z");
    }
}
