package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.UUID;

/**
 * The heading row of an indicator's settings list: the indicator's name (a string resource id).
 */
public final class TitleItem implements Identifiable {
    private final int nameResId;
    private final UUID uuid;

    public TitleItem(int nameResId) {
        this.nameResId = nameResId;
        // The id is random per instance, like the other setting rows.
        uuid = UUID.randomUUID();
    }

    @Override
    public UUID getId() {
        return uuid;
    }

    public final int getNameResId() {
        return this.nameResId;
    }
}
