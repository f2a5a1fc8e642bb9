/*
 * Immutable level entry whose position index and options object are fixed at construction, while
 * edits to the level value are handed out through a Double callback rather than stored here. The
 * options object takes part in equals and hashCode, so those results follow whatever equality and
 * hashing FibonacciLevelOptions defines.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.UUID;

/**
 * One level entry, identified by UUID, with its position index and its FibonacciLevelOptions. The
 * options object is held by reference, and new level values arrive through onChangeLevel as a
 * Double.
 */
public final class DrawingLevel implements Identifiable {
    private final UUID uuid;
    private final int index;
    private final FibonacciLevelOptions level;
    private final Function1<Double, Unit> onChangeLevel;

    /**
     * index is a primitive int and is not range-checked, so negative values are accepted; uuid,
     * level and onChangeLevel are null-checked before assignment.
     */
    public DrawingLevel(UUID uuid, int index, FibonacciLevelOptions level, Function1<? super Double, Unit> onChangeLevel) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(onChangeLevel, "onChangeLevel");
        this.uuid = uuid;
        this.index = index;
        this.level = level;
        this.onChangeLevel = (Function1<Double, Unit>) onChangeLevel;
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
    public UUID getId() {
        return this.uuid;
    }

    public final int getIndex() {
        return this.index;
    }

    public final FibonacciLevelOptions getLevel() {
        return this.level;
    }

    public final Function1<Double, Unit> getOnChangeLevel() {
        return this.onChangeLevel;
    }

    /**
     * Bit 1 of mask requests a fresh random UUID in place of the passed one; index, level and
     * callback pass through.
     */
    public /* synthetic */ DrawingLevel(UUID uuid, int index, FibonacciLevelOptions level, Function1 onChangeLevel, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? UUID.randomUUID() : uuid, index, level, onChangeLevel);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawingLevel)) {
            return false;
        }
        DrawingLevel drawingLevel = (DrawingLevel) obj;
        if (!Intrinsics.areEqual(getId(), drawingLevel.getId())) {
            return false;
        }
        // index is compared before the options object, so entries at different positions differ
        // even when they share the same options instance.
        if (this.index != drawingLevel.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level, drawingLevel.level)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onChangeLevel, drawingLevel.onChangeLevel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id hash 1, index 2, level hash 3 and callback hash 4 give ((1*31+2)*31+3)*31+4
        // = 31810, wrapping silently on int overflow.
        return ((((((getId().hashCode() * 31) + Integer.hashCode(this.index)) * 31) + this.level.hashCode()) * 31) + this.onChangeLevel.hashCode());
    }

    @Override
    public String toString() {
        return "DrawingLevel(uuid=" + getId() + ", index=" + this.index + ", level=" + this.level + ", onChangeLevel=" + this.onChangeLevel + ")";
    }
}
