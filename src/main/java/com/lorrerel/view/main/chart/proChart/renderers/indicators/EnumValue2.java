/*
 * Immutable holder for one choice setting: a current value of type T, a SettingType key, a list of
 * titles, a list of candidate values and an onChange callback. Each instance draws a random UUID
 * when it is built and returns it through Identifiable.getId. equals and hashCode leave that id
 * out and compare the other five fields, so two holders built separately with the same contents
 * are equal but report different ids. Nothing in this class invokes onChange; it is only stored
 * and handed back by its getter.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.List;
import java.util.UUID;

public final class EnumValue2<T> implements Identifiable {
    private final T value;
    private final SettingType indicatorStringRes;
    private final List<String> itemsTitle;
    private final List<T> itemsValue;
    /**
     * Fresh per instance, so it tells apart holders that are otherwise equal.
     */
    private final UUID uuid;

    private final Function1<T, Unit> onChange;

    public EnumValue2(T value, SettingType indicatorStringRes, List<String> itemsTitle, List<? extends T> itemsValue, Function1<? super T, Unit> onChange) {
        this.value = value;
        this.indicatorStringRes = indicatorStringRes;
        this.itemsTitle = itemsTitle;
        // Both lists are kept as passed, not copied, so later edits by the caller show through
        // here. The unchecked cast only widens the element type for reading.
        this.itemsValue = (List<T>) itemsValue;
        // Narrowing the callback from accepting any supertype of T to accepting T is sound,
        // because it is only ever called with values of type T.
        this.onChange = (Function1<T, Unit>) onChange;
        uuid = UUID.randomUUID();
    }

    @Override
    public UUID getId() {
        return uuid;
    }

    public final T getValue() {
        return value;
    }

    public final SettingType getIndicatorStringRes() {
        return indicatorStringRes;
    }

    public final List<String> getItemsTitle() {
        return itemsTitle;
    }

    public final List<T> getItemsValue() {
        return itemsValue;
    }

    public final Function1<T, Unit> getOnChange() {
        return onChange;
    }

    @Override
    public String toString() {
        return "EnumValue(value=" + value + ", indicatorStringRes=" + indicatorStringRes + ", itemsTitle=" + itemsTitle + ", itemsValue=" + itemsValue + ", onChange=" + onChange + ")";
    }

    @Override
    public int hashCode() {
        // A null value contributes 0. The other four fields are dereferenced directly, so hashCode
        // throws if any of them is null.
        int result = value == null ? 0 : value.hashCode();
        result = 31 * result + indicatorStringRes.hashCode();
        result = 31 * result + itemsTitle.hashCode();
        result = 31 * result + itemsValue.hashCode();
        result = 31 * result + onChange.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EnumValue2)) return false;
        final EnumValue2<?> otherEnumValue = (EnumValue2<?>) other;
        if (!Intrinsics.areEqual(this.value, otherEnumValue.value)) return false;
        // indicatorStringRes is compared by reference (!=), not with equals. The lists and
        // onChange go through Intrinsics.areEqual, which treats two nulls as equal and otherwise
        // calls equals.
        if (indicatorStringRes != otherEnumValue.indicatorStringRes) return false;
        if (!Intrinsics.areEqual(itemsTitle, otherEnumValue.itemsTitle)) return false;
        if (!Intrinsics.areEqual(itemsValue, otherEnumValue.itemsValue)) return false;
        if (!Intrinsics.areEqual(onChange, otherEnumValue.onChange)) return false;
        return true;
    }
}
