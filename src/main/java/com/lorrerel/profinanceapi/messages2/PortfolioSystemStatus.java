/*
 * Reads message type 463: a required portfolio system id and status, plus a code and a name that
 * are null when absent.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.types.UpdateAction;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioSystemStatus extends MessageBase {
    public PortfolioSystemStatus() {
        setMsgType(463);
    }

    public final int getPortfolioSystemId() {
        Object fieldValue = getField(FixField.FIELD_PORTFOLIO_SYSTEM_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PORTFOLIO_SYSTEM_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final UpdateAction getStatus() {
        UpdateAction[] values = UpdateAction.values();
        Object fieldValue = getField(FixField.FIELD_STATUS);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_STATUS)");
        // The same FIELD_STATUS is read here, but its ordinal indexes UpdateAction, not
        // AssignmentState as in the summary messages.
        return values[((Number) fieldValue).intValue()];
    }

    public final String getCode() {
        return getFieldOrDefault(FixField.FIELD_CODE, null);
    }

    public final String getName() {
        return getFieldOrDefault(FixField.FIELD_NAME, null);
    }
}
