/*
 * Builds a type-521 message that holds a route id and a sub-route id.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class RouteMessage2 extends MessageBase {
    public RouteMessage2() {
        setMsgType(521);
    }

    public final void setRouteId(int value) {
        // The route id is written to FIELD_NUMBER, the same field that SetNumberMessage.setNumber
        // writes.
        setField(PFixField.FIELD_NUMBER, Integer.valueOf(value));
    }

    public final void setSubRouteId(int value) {
        setField(PFixField.FIELD_SUB_ROUTE_ID, Integer.valueOf(value));
    }
}
