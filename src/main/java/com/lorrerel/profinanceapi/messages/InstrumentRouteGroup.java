/*
 * Read-only view of group 74 holding optional instrument and route ids plus a required percent.
 * Its accessors match the corresponding ones in FullRouteGroup, minus the date.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import kotlin.jvm.internal.Intrinsics;

public final class InstrumentRouteGroup extends Record {
    public InstrumentRouteGroup() {
        setId(74);
    }

    @Override
    public Record newUnset() {
        return new InstrumentRouteGroup();
    }

    public final Long getInstrumentId() {
        return getFieldOrDefault(FixField.FIELD_TRADABLE_INSTRUMENT_ID, (Long) null);
    }

    public final Integer getRouteId() {
        return getFieldOrDefault(FixField.FIELD_ROUTE_ID, (Integer) null);
    }

    public final double getPercent() {
        Object fieldValue = getField(FixField.FIELD_PERCENT);
        // A null percent throws NullPointerException here, while the two id getters return null
        // instead.
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PERCENT)");
        return ((Number) fieldValue).doubleValue();
    }
}
