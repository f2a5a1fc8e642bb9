/*
 * Elliott wave tool with six labelled points, 0, W, X, Y, X and Z, where X names positions 2 and
 * 4; everything else comes from BaseElliottWaveToolView.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

import java.util.List;

public final class ElliottTripleComboWaveToolView extends BaseElliottWaveToolView {
    public ElliottTripleComboWaveToolView(Drawing core) {
        super(core);
    }

    @Override
    public List<String> getPointNames() {
        return CollectionsKt.listOf(new String[]{"0", "W", "X", "Y", "X", "Z"});
    }
}
