/*
 * Writes a route id into record id 38, boxing it as an Integer before storing. No getter is
 * provided here.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class RouteSetterFields extends Record {

    {
        setId(38);
    }

    public RouteSetterFields() {
    }

    @Override
    public Record newUnset() {
        return new RouteSetterFields();
    }

    public final void setRouteId(int value) {
        setField(PFixField.FIELD_ROUTE_ID, Integer.valueOf(value));
    }
}
