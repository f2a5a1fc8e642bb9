package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

import java.util.List;

public final class ElliottImpulseWaveToolView extends BaseElliottWaveToolView {
    public ElliottImpulseWaveToolView(Drawing core) {
        super(core);
    }

    @Override
    public List<String> getPointNames() {
        // One label per point, in order: the start point 0, then waves 1 to 5.
        return CollectionsKt.listOf(new String[]{"0", "1", "2", "3", "4", "5"});
    }
}
