/*
 * Message of type 478 that sets a plan type, plan id, status and position id, each through
 * setField.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.types.OptionStatus;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class PlanMessage extends MessageBase {

    {
        setMsgType(478);
    }

    /**
     * The plan type goes under FIELD_ROUTE_TYPE, the same field RouteMessage.setRouteType writes.
     */
    public final void setPlanType(int planType) {
        // PFixField.FIELD_ROUTE_TYPE
        setField(PFixField.FIELD_ROUTE_TYPE, planType);
    }

    public final void setPlanId(long planId) {
        // PFixField.FIELD_PLAN_ID
        setField(PFixField.FIELD_PLAN_ID, planId);
    }

    /**
     * The status is sent as its enum ordinal, so reordering OptionStatus constants changes the
     * value written.
     */
    public final void setPlanStatus(OptionStatus value) {
        Intrinsics.checkNotNullParameter(value, "value");

        // PFixField.FIELD_STATUS
        setField(PFixField.FIELD_STATUS, value.ordinal());
    }

    public final void setPositionId(long positionId) {
        setField(PFixField.FIELD_POSITION_ID, Long.valueOf(positionId));
    }
}
