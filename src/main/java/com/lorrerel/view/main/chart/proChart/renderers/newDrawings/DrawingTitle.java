/*
 * Pairs a UUID identity, exposed through getId, with a display name. equals and hashCode use both
 * fields, so two titles that share an id but differ in name are unequal.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class DrawingTitle implements Identifiable {

    private final UUID uuid;

    private final String name;

    public DrawingTitle(UUID uuid, String name) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        this.uuid = uuid;
        this.name = name;
    }

    /** Default-arguments constructor: bit 1 of {@code mask} means a random uuid. */
    public DrawingTitle(UUID uuid, String name, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is read: with mask 1 a random uuid replaces the given one, and any other bits
        // leave both arguments as passed. marker is never read.
        this((mask & 1) != 0 ? UUID.randomUUID() : uuid, name);
    }

    @Override
    public UUID getId() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawingTitle)) {
            return false;
        }
        DrawingTitle drawingTitle = (DrawingTitle) other;
        if (!Intrinsics.areEqual(getId(), drawingTitle.getId())) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.name, (Object) drawingTitle.name);
    }

    @Override
    public int hashCode() {
        // Example: an id hash of 2 and a name hash of 5 give 2*31+5 = 67.
        return (getId().hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "DrawingTitle(uuid=" + getId() + ", name=" + this.name + ')';
    }
}
