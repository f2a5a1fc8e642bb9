/*
 * Reads message type 469: an account, its portfolio model id and an assignment status. Each getter
 * null-checks the raw field before casting, so a null field throws rather than giving a default.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.types.AssignmentState;
import kotlin.jvm.internal.Intrinsics;

public final class AccountStatusInfo extends MessageBase {
    public AccountStatusInfo() {
        setMsgType(469);
    }

    public final AssignmentState getStatus() {
        AssignmentState[] values = AssignmentState.values();
        Object fieldValue = getField(FixField.FIELD_STATUS);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_STATUS)");
        // The status is an ordinal: a value of 1 returns AssignmentState.values()[1], and any
        // number outside the enum's range throws ArrayIndexOutOfBoundsException.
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
