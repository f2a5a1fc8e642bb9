/*
 * Holds a route id for record id 14, written by setRouteId or the int constructor and read back as
 * a required int.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.jvm.internal.Intrinsics;

public final class RouteFields extends Record {

    {
        setId(14);
    }

    public RouteFields() {
    }

    public RouteFields(int routeId) {
        // Runs after the instance initializer, so the record already has id 14 when the field is
        // set.
        setRouteId(routeId);
    }

    @Override
    public Record newUnset() {
        return new RouteFields();
    }

    public final int getRouteId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_ROUTE_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ROUTE_ID)");
        // A stored long or double is narrowed by intValue, so 7.9 reads as 7.
        return ((Number) fieldValue).intValue();
    }

    public final void setRouteId(int value) {
        setField(PFixField.FIELD_ROUTE_ID, Integer.valueOf(value));
    }
}
