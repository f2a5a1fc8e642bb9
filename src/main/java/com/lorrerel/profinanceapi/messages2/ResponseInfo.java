/*
 * Reads message type 129, the reply to a product request. Most getters fall back to defaults when
 * a field is missing: -1 for the product id and error code, false for the end flag, and an empty
 * comment. The status and subscription action are required and mapped from byte keys through their
 * companions.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.profinanceapi.types.SubscriptionAction;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseInfo extends MessageBase {
    public ResponseInfo() {
        setMsgType(129);
    }

    public final int getProductId() {
        // The -1 default is boxed as an Integer, so a missing id comes back as -1, not null.
        Object fieldValue = getFieldOrDefault(FixField.FIELD_PRODUCT_ID, -1);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getUnnecessaryFieldValue…eld.FIELD_PRODUCT_ID, -1)");
        return ((Number) fieldValue).intValue();
    }

    public final RequestStatus getSecurityType() {
        RequestStatus.Companion companion = RequestStatus.Companion;
        Object field = getField(FixField.FIELD_REQUEST_STATUS);
        // The number is narrowed to a byte and widened back to int, so a stored 255 reaches
        // fromKey as -1.
        return companion.fromKey((int) ((Number) field).byteValue());
    }

    public final SubscriptionAction getProductKind() {
        SubscriptionAction.Companion companion = SubscriptionAction.Companion;
        Object field = getField(FixField.FIELD_SUBSCRIPTION_ACTION);
        return companion.fromKey((int) ((Number) field).byteValue());
    }

    public final Long getExpiry() {
        return getFieldOrDefault(FixField.FIELD_EXPIRY, null);
    }

    public final boolean isResponseEnd() {
        // A missing end flag reads as false, so callers keep waiting for a reply that sets it.
        Object fieldValue = getFieldOrDefault(FixField.FIELD_RESPONCE_END, Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getUnnecessaryFieldValue…IELD_RESPONCE_END, false)");
        return ((Boolean) fieldValue).booleanValue();
    }

    public final short getErrorCode() {
        Object fieldValue = getFieldOrDefault(FixField.FIELD_ERROR_CODE, (short) -1);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getUnnecessaryFieldValue…ROR_CODE, (-1).toShort())");
        return ((Number) fieldValue).shortValue();
    }

    public final String getComment() {
        Object fieldValue = getFieldOrDefault(FixField.FIELD_COMMENT, "");
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getUnnecessaryFieldValue…xField.FIELD_COMMENT, \"\")");
        return (String) fieldValue;
    }
}
