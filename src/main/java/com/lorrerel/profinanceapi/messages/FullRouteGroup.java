/*
 * Read-only view of group 88 that combines a required percent and date with optional instrument
 * and route ids. The required fields fail fast on null, while the ids come back boxed and can be
 * null.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import kotlin.jvm.internal.Intrinsics;

public final class FullRouteGroup extends Record {
    public FullRouteGroup() {
        setId(88);
    }

    @Override
    public Record newUnset() {
        return new FullRouteGroup();
    }

    public final double getPercent() {
        Object fieldValue = getField(FixField.FIELD_PERCENT);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PERCENT)");
        // A null percent throws NullPointerException in the check above; the date getter behaves
        // the same way.
        return ((Number) fieldValue).doubleValue();
    }

    public final long getDate() {
        Object fieldValue = getField(FixField.FIELD_DATE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_DATE)");
        return ((Number) fieldValue).longValue();
    }

    public final Long getInstrumentId() {
        // Null is passed as the default and the boxed Long is returned unchanged, so callers must
        // handle null before unboxing.
        return getFieldOrDefault(FixField.FIELD_TRADABLE_INSTRUMENT_ID, (Long) null);
    }

    public final Integer getRouteId() {
        // Like getInstrumentId, this is nullable; RouteListGroup instead uses -1 as its default
        // for the same field.
        return getFieldOrDefault(FixField.FIELD_ROUTE_ID, (Integer) null);
    }
}
