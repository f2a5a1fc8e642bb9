/*
 * Reads message type 464, which links a portfolio system, an account and a portfolio model with an
 * assignment status. All four getters require their field: the raw value is null-checked and then
 * cast to Number, so absent fields throw instead of defaulting.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.types.AssignmentState;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioSummary extends MessageBase {
    public PortfolioSummary() {
        setMsgType(464);
    }

    public final int getPortfolioSystemId() {
        Object fieldValue = getField(FixField.FIELD_PORTFOLIO_SYSTEM_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PORTFOLIO_SYSTEM_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final AssignmentState getStatus() {
        AssignmentState[] values = AssignmentState.values();
        Object fieldValue = getField(FixField.FIELD_STATUS);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_STATUS)");
        // This follows the same ordinal rule as AccountStatusInfo: the int picks
        // AssignmentState.values()[n], so 0 gives the first constant, and a value out of range
        // throws.
        return values[((Number) fieldValue).intValue()];
    }

    public final int getAccountId() {
        Object fieldValue = getField(FixField.FIELD_ACCOUNT_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ACCOUNT_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final int getPortfolioModelId() {
        Object fieldValue = getField(FixField.FIELD_PORTFOLIO_MODEL_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PORTFOLIO_MODEL_ID)");
        return ((Number) fieldValue).intValue();
    }
}
