/*
 * Immutable date setting: a Date, a SettingType key and an onChange callback. It takes a random
 * UUID at construction for Identifiable. equals and hashCode compare the other three fields and
 * ignore the id. Nothing in this class invokes onChange; it is only stored and returned.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.Date;
import java.util.UUID;

public final class IndicatorTime2 implements Identifiable {
    private final Date date;
    private final SettingType indicatorStringRes;
    private final UUID uuid;

    private final Function1<Date, Unit> onChange;

    public IndicatorTime2(Date date, SettingType indicatorStringRes, Function1<? super Date, Unit> onChange) {

        // The Date is kept as the caller's object, not copied. Mutating it later changes this
        // setting's equality and hash.
        this.date = date;
        this.indicatorStringRes = indicatorStringRes;
        this.onChange = (Function1<Date, Unit>) onChange;
        uuid = UUID.randomUUID();
    }

    @Override
    public UUID getId() {
        return uuid;
    }

    public final Date getDate() {

        return this.date;
    }

    public final SettingType getIndicatorStringRes() {
        return this.indicatorStringRes;
    }

    public final Function1<Date, Unit> getOnChange() {
        return this.onChange;
    }

    public String toString() {
        return "IndicatorTime(date=" + this.date + ", indicatorStringRes=" + this.indicatorStringRes + ", onChange=" + this.onChange + ")";
    }


    public int hashCode() {
        // date, indicatorStringRes and onChange must all be non-null or hashCode throws.
        int result = this.date.hashCode();
        result = result * 31 + this.indicatorStringRes.hashCode();
        result = result * 31 + this.onChange.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndicatorTime2)) {
            return false;
        } else {
            IndicatorTime2 otherTime = (IndicatorTime2) other;
            if (!Intrinsics.areEqual(this.date, otherTime.date)) {
                return false;
            } else if (this.indicatorStringRes != otherTime.indicatorStringRes) {
                return false;
            } else {
                return Intrinsics.areEqual(this.onChange, otherTime.onChange);
            }
        }
    }
}
