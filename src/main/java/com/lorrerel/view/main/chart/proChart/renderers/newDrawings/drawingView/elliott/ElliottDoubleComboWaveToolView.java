/*
 * Elliott wave tool whose four points are labelled 0, W, X and Y; drawing, plate placement and
 * selection all come from BaseElliottWaveToolView.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

import java.util.List;

public final class ElliottDoubleComboWaveToolView extends BaseElliottWaveToolView {
    public ElliottDoubleComboWaveToolView(Drawing core) {
        super(core);
    }

    @Override
    public List<String> getPointNames() {
        return CollectionsKt.listOf(new String[]{"0", "W", "X", "Y"});
    }
}
