/*
 * Configures the Elliott triangle-wave view over BaseElliottWaveToolView, giving its model
 * drawing, a fixed default line color and six point labels.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott;

import kotlin.collections.CollectionsKt;

import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottTriangleWaveAbcde;

import java.util.List;

public final class ElliottTriangleWaveToolView extends BaseElliottWaveToolView {
    @Override
    public int getDefaultLineColor() {
        Integer color = TextKt.parseColorOrNull("#FF3400");
        // Falls back to the base class default color when parseColorOrNull returns null for the
        // fixed hex string.
        return color != null ? color : super.getDefaultLineColor();
    }

    public ElliottTriangleWaveToolView(DataCacheTool dataCacheTool) {
        super(dataCacheTool);
    }

    @Override
    public Drawing createNewToolCore() {
        // A new ElliottTriangleWaveAbcde is built per call and has this view's settings applied by
        // importSettings.
        return this.importSettings((Drawing) new ElliottTriangleWaveAbcde());
    }

    @Override
    public List<String> getPointNames() {
        return CollectionsKt.listOf("0", "A", "B", "C", "D", "E");
    }
}
