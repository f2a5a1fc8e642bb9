/*
 * Immutable numeric setting: a current value with a minimum and a maximum, a SettingType key and
 * an onChange callback. It takes a random UUID at construction for Identifiable. equals and
 * hashCode cover every field except that id. The class only stores the callback and never calls
 * it.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.UUID;

public final class NumberMinMax2 implements Identifiable {
    private final Number value;
    private final Number minValue;
    private final Number maxValue;
    private final SettingType indicatorStringRes;
    private final Function1<Number, Unit> onChange;
    private final UUID uuid;

    public NumberMinMax2(Number value, Number minValue, Number maxValue, SettingType indicatorStringRes, Function1<? super Number, Unit> onChange) {

        // Stored as given. Nothing here checks that value lies between minValue and maxValue, or
        // that minValue is at most maxValue.
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.indicatorStringRes = indicatorStringRes;
        this.onChange = (Function1<Number, Unit>) onChange;
        uuid = UUID.randomUUID();
    }

    @Override
    public UUID getId() {
        return uuid;
    }

    public final Number getValue() {
        return this.value;
    }

    public final Number getMinValue() {
        return this.minValue;
    }

    public final Number getMaxValue() {
        return this.maxValue;
    }

    public final SettingType getIndicatorStringRes() {
        return this.indicatorStringRes;
    }

    public final Function1<Number, Unit> getOnChange() {
        return this.onChange;
    }

    public String toString() {
        return "NumberMinMax(value=" + this.value + ", minValue=" + this.minValue + ", maxValue=" + this.maxValue + ", indicatorStringRes=" + this.indicatorStringRes + ", onChange=" + this.onChange + ")";
    }

    public int hashCode() {
        // All five fields are dereferenced, so a null in any of them makes hashCode throw.
        int result = this.value.hashCode();
        result = result * 31 + this.minValue.hashCode();
        result = result * 31 + this.maxValue.hashCode();
        result = result * 31 + this.indicatorStringRes.hashCode();
        result = result * 31 + this.onChange.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NumberMinMax2)) {
            return false;
        } else {
            NumberMinMax2 otherNumber = (NumberMinMax2) other;
            // Numbers are compared with their own equals, so the boxed type matters. For example,
            // Integer 5 and Double 5.0 are unequal, and a setting holding one does not equal a
            // setting holding the other.
            if (!Intrinsics.areEqual(this.value, otherNumber.value)) {
                return false;
            } else if (!Intrinsics.areEqual(this.minValue, otherNumber.minValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.maxValue, otherNumber.maxValue)) {
                return false;
            } else if (this.indicatorStringRes != otherNumber.indicatorStringRes) {
                return false;
            } else {
                return Intrinsics.areEqual(this.onChange, otherNumber.onChange);
            }
        }
    }
}
