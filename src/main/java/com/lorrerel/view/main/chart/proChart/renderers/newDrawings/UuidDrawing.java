/*
 * Minimal identifiable item carrying only a UUID, random unless one is supplied; it keeps Object's
 * identity equality.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.UUID;

public final class UuidDrawing implements Identifiable {
    private final UUID uuid;

    public UuidDrawing(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
    public UUID getId() {
        return this.uuid;
    }

    public /* synthetic */ UuidDrawing(UUID uuid, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? UUID.randomUUID() : uuid);
    }

    /**
     * Passes null with mask bit 1, so the null is never used and UUID.randomUUID() supplies a
     * distinct id for each instance.
     */
    public UuidDrawing() {
        this(null, 1, null);
    }
}
