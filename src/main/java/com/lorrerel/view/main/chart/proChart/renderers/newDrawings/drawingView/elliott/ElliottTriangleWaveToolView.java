package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

import java.util.List;

public final class ElliottTriangleWaveToolView extends BaseElliottWaveToolView {
    public ElliottTriangleWaveToolView(Drawing core) {
        super(core);
    }

    @Override
    public List<String> getPointNames() {
        // One label per point, in order: the start point 0, then A, B, C, D and E.
        return CollectionsKt.listOf(new String[]{"0", "A", "B", "C", "D", "E"});
    }
}
