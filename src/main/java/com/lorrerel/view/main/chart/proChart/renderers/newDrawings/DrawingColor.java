/*
 * Immutable named integer value paired with a callback that receives a replacement integer. Unlike
 * the check setting, the value is stored directly rather than read through a supplier, so getValue
 * always returns what the constructor received. Identity is the UUID, and equality, hashing and
 * toString span all four fields.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.UUID;

public final class DrawingColor implements Identifiable {
    private final UUID uuid;
    private final String name;
    private final int value;
    private final Function1<Integer, Unit> onChange;

    /**
     * value is a primitive int and so is the only argument not null-checked.
     */
    public DrawingColor(UUID uuid, String name, int value, Function1<? super Integer, Unit> onChange) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        this.uuid = uuid;
        this.name = name;
        this.value = value;
        this.onChange = (Function1<Integer, Unit>) onChange;
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
    public UUID getId() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final int getValue() {
        return this.value;
    }

    public final Function1<Integer, Unit> getOnChange() {
        return this.onChange;
    }

    /**
     * Bit 1 of mask swaps the passed uuid for UUID.randomUUID(); the other arguments pass through
     * unchanged.
     */
    public /* synthetic */ DrawingColor(UUID uuid, String name, int value, Function1 onChange, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? UUID.randomUUID() : uuid, name, value, onChange);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawingColor)) {
            return false;
        }
        DrawingColor drawingColor = (DrawingColor) obj;
        if (!Intrinsics.areEqual(getId(), drawingColor.getId())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) drawingColor.name)) {
            return false;
        }
        // The int is compared by value, the callback by its own equals.
        if (this.value != drawingColor.value) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onChange, drawingColor.onChange)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a value of 5 adds exactly 5 to the running
        // total, which is then multiplied by 31 before onChange's hash is added.
        return ((((((getId().hashCode() * 31) + this.name.hashCode()) * 31) + Integer.hashCode(this.value)) * 31) + this.onChange.hashCode());
    }

    @Override
    public String toString() {
        return "DrawingColor(uuid=" + getId() + ", name=" + this.name + ", value=" + this.value + ", onChange=" + this.onChange + ")";
    }
}
