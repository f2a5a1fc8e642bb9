/*
 * Configures the Elliott correction-wave tool view over BaseElliottWaveToolView by supplying the
 * model drawing, a fixed default line color and four point labels.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott;

import kotlin.collections.CollectionsKt;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottCorrectionWaveAbc;

import java.util.List;

public final class ElliottCorrectionWaveToolView extends BaseElliottWaveToolView {
    @Override
    public int getDefaultLineColor() {
        Integer color = TextKt.parseColorOrNull("#FFB300");
        // When parseColorOrNull returns null for the fixed hex string, the base class default
        // color is returned instead.
        return color != null ? color : super.getDefaultLineColor();
    }

    public ElliottCorrectionWaveToolView(DataCacheTool dataCacheTool) {
        super(dataCacheTool);
    }

    @Override
    public Drawing createNewToolCore() {
        // Each call builds a fresh ElliottCorrectionWaveAbc and applies this view's settings
        // through importSettings.
        return this.importSettings((Drawing) new ElliottCorrectionWaveAbc());
    }

    @Override
    public List<String> getPointNames() {
        return CollectionsKt.listOf("0", "A", "B", "C");
    }
}
