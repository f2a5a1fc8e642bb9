/*
 * Message of type 512 that sets a route type and a route id.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class RouteMessage extends MessageBase {

    {
        setMsgType(512);
    }

    public final void setRouteType(int routeType) {
        // PFixField.FIELD_ROUTE_TYPE
        setField(PFixField.FIELD_ROUTE_TYPE, routeType);
    }

    /**
     * The id arrives as text and is parsed with Integer.valueOf, so a string such as "12a" or one
     * beyond the int range throws NumberFormatException.
     */
    public final void setRouteId(String routeId) {
        Intrinsics.checkNotNullParameter(routeId, "routeId");

        // PFixField.FIELD_ROUTE_ID
        setField(PFixField.FIELD_ROUTE_ID, Integer.valueOf(routeId));
    }
}
