/*
 * Numeric setting carrying a current value, limits, a precision, an activity supplier, a
 * value-type tag and a callback for new numbers. The constructor derives the type tag from the
 * runtime class of value when it is an Integer or a Double, so the numberType argument only takes
 * effect for other Number types such as Long or Float. The default-argument constructor fills in a
 * random id, an always-true isActive and INT before that derivation runs. Getters expose every
 * field except numberType, and equality and hashing span all nine fields.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.ValueType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.UUID;

public final class DrawingNumberMinMax implements Identifiable {
    private final UUID uuid;
    private String name;
    private Number value;
    private Function1<? super Number, Unit> onChange;
    private Number minValue;
    private Number maxValue;
    private int precision;
    private Function0<Boolean> isActive;
    private ValueType numberType;

    /**
     * The eight reference arguments are null-checked; precision is a primitive and is not
     * range-checked, and no relation between value, minValue and maxValue is enforced here.
     */
    public DrawingNumberMinMax(UUID uuid, String name, Number value, Function1<? super Number, Unit> onChange, Number minValue, Number maxValue, int precision, Function0<Boolean> isActive, ValueType numberType) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        Intrinsics.checkNotNullParameter(minValue, "minValue");
        Intrinsics.checkNotNullParameter(maxValue, "maxValue");
        Intrinsics.checkNotNullParameter(isActive, "isActive");
        Intrinsics.checkNotNullParameter(numberType, "numberType");
        this.uuid = uuid;
        this.name = name;
        this.value = value;
        this.onChange = onChange;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.precision = precision;
        this.isActive = isActive;
        this.numberType = numberType;
        // The runtime type of the value overrides the given number type
        if (value instanceof Integer) {
            this.numberType = ValueType.INT;
        } else if (!(value instanceof Double)) {
        } else {
            this.numberType = ValueType.DOUBLE;
        }
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
    public UUID getId() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final Number getValue() {
        return this.value;
    }

    /**
     * Unchecked narrowing of the stored Function1<? super Number, Unit> to Function1<Number,
     * Unit>; a callback accepting a supertype of Number also accepts any Number.
     */
    public final Function1<Number, Unit> getOnChange() {
        return (Function1<Number, Unit>) this.onChange;
    }

    public final Number getMinValue() {
        return this.minValue;
    }

    public /* synthetic */ DrawingNumberMinMax(UUID uuid, String name, Number value, Function1 onChange, Number minValue, Number maxValue, int precision, Function0 isActive, ValueType numberType, int mask, DefaultConstructorMarker marker) {
        // Mask bits map to argument positions: 1 is uuid, 128 the eighth (isActive) and 256 the
        // ninth (numberType). Mask 385 with value 1.5 gives a random UUID, AlwaysTrue as isActive
        // and INT as the interim type, which the main constructor then overwrites with DOUBLE.
        this((mask & 1) != 0 ? UUID.randomUUID() : uuid, name, value, onChange, minValue, maxValue, precision, (mask & 128) != 0 ? AlwaysTrue.INSTANCE : isActive, (mask & 256) != 0 ? ValueType.INT : numberType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawingNumberMinMax)) {
            return false;
        }
        DrawingNumberMinMax drawingNumberMinMax = (DrawingNumberMinMax) obj;
        if (!Intrinsics.areEqual(getId(), drawingNumberMinMax.getId())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) drawingNumberMinMax.name)) {
            return false;
        }
        // Values are compared with the boxed types' own equals, so Integer 1 and Double 1.0 are
        // unequal, as are Double 0.0 and -0.0.
        if (!Intrinsics.areEqual(this.value, drawingNumberMinMax.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onChange, drawingNumberMinMax.onChange)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minValue, drawingNumberMinMax.minValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxValue, drawingNumberMinMax.maxValue)) {
            return false;
        }
        if (this.precision != drawingNumberMinMax.precision) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isActive, drawingNumberMinMax.isActive)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is exact here.
        if (this.numberType != drawingNumberMinMax.numberType) {
            return false;
        }
        return true;
    }

    public final Number getMaxValue() {
        return this.maxValue;
    }

    public final int getPrecision() {
        return this.precision;
    }

    public final Function0<Boolean> isActive() {
        return this.isActive;
    }

    @Override
    public int hashCode() {
        // Nine fields folded with multiplier 31 in declaration order; precision enters through
        // Integer.hashCode, which is the int itself, and overflow wraps silently.
        return (((((((((((((((getId().hashCode() * 31) + this.name.hashCode()) * 31) + this.value.hashCode()) * 31) + this.onChange.hashCode()) * 31) + this.minValue.hashCode()) * 31) + this.maxValue.hashCode()) * 31) + Integer.hashCode(this.precision)) * 31) + this.isActive.hashCode()) * 31) + this.numberType.hashCode();
    }

    @Override
    public String toString() {
        return "DrawingNumberMinMax(uuid=" + getId() + ", name=" + this.name + ", value=" + this.value + ", onChange=" + this.onChange + ", minValue=" + this.minValue + ", maxValue=" + this.maxValue + ", precision=" + this.precision + ", isActive=" + this.isActive + ", numberType=" + this.numberType + ")";
    }
}
