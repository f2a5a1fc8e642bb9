/*
 * Immutable boolean setting entry made of a UUID, a label, a supplier that reads the current state
 * on demand and a callback that receives a new state. Nothing is cached, so each
 * getValue().invoke() reflects whatever the supplier reads at that moment. Equality, hashing and
 * toString cover all four fields.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.UUID;

public final class DrawingCheckSetting implements Identifiable {
    private final UUID uuid;
    private final String name;
    private final Function0<Boolean> value;
    private final Function1<Boolean, Unit> onChange;

    /**
     * All four arguments are null-checked before any field is set, so a null throws with no
     * partial state; the wildcard onChange is narrowed to Function1<Boolean, Unit> by an unchecked
     * cast.
     */
    public DrawingCheckSetting(UUID uuid, String name, Function0<Boolean> value, Function1<? super Boolean, Unit> onChange) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        this.uuid = uuid;
        this.name = name;
        this.value = value;
        this.onChange = (Function1<Boolean, Unit>) onChange;
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
    public UUID getId() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final Function0<Boolean> getValue() {
        return this.value;
    }

    public final Function1<Boolean, Unit> getOnChange() {
        return this.onChange;
    }

    /**
     * Default-argument constructor: when bit 1 of mask is set the given uuid is ignored and a
     * fresh random UUID is used; the marker argument is not read.
     */
    public /* synthetic */ DrawingCheckSetting(UUID uuid, String name, Function0 value, Function1 onChange, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? UUID.randomUUID() : uuid, name, value, onChange);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawingCheckSetting)) {
            return false;
        }
        DrawingCheckSetting drawingCheckSetting = (DrawingCheckSetting) obj;
        // The id is compared first, so two settings built with random ids differ even when name
        // and callbacks match, barring a UUID collision.
        if (!Intrinsics.areEqual(getId(), drawingCheckSetting.getId())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) drawingCheckSetting.name)) {
            return false;
        }
        // Suppliers and callbacks are compared with their own equals, so separately created
        // lambdas with the same body match only if their class defines such equality.
        if (!Intrinsics.areEqual(this.value, drawingCheckSetting.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onChange, drawingCheckSetting.onChange)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Usual 31-multiplier fold with int wrap-around; hashes 1, 2, 3 and 4 for id, name, value
        // and onChange give ((1*31+2)*31+3)*31+4 = 31810.
        return (((((getId().hashCode() * 31) + this.name.hashCode()) * 31) + this.value.hashCode()) * 31) + this.onChange.hashCode();
    }

    @Override
    public String toString() {
        return "DrawingCheckSetting(uuid=" + getId() + ", name=" + this.name + ", value=" + this.value + ", onChange=" + this.onChange + ")";
    }
}
