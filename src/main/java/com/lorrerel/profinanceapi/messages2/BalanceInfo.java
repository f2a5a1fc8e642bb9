/*
 * Reads account balance data from a received message of type 0xd. Each getter fetches one field
 * with getField and throws through the Kotlin not-null check if that field is absent. It then
 * casts the raw value. Numbers go through Number, so any numeric wire type is accepted and
 * converted. The margin-call flag goes through Boolean.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class BalanceInfo extends MessageBase {
	public BalanceInfo() {
		super();
		setMsgType(0xd);
	}

	public final double getBalance() {
		Object value = getField(PFixField.FIELD_BALANCE);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_BALANCE)");
		// Converting via Number means an int or float stored in the field still yields a double; a
		// non-numeric value throws ClassCastException.
		return ((Number) value).doubleValue();
	}

	public final double getUsedMargin() {
		Object value = getField(PFixField.FIELD_USED_MARGIN);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_USED_MARGIN)");
		return ((Number) value).doubleValue();
	}

	public final int getAccountId() {
		Object value = getField(PFixField.FIELD_ACCOUNT_ID);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_ACCOUNT_ID)");
		return ((Number) value).intValue();
	}

	public final int getAssetId() {
		Object value = getField(PFixField.FIELD_ASSET_ID);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_ASSET_ID)");
		return ((Number) value).intValue();
	}

	public final boolean isMarginCall() {
		Object value = getField(PFixField.FIELD_IS_MARGINCALL);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_IS_MARGINCALL)");
		// Unlike the numeric getters, this cast needs an actual Boolean object; a numeric 0 or 1
		// in the field would throw ClassCastException.
		return ((Boolean) value).booleanValue();
	}

	public final int getStopoutType() {
		Object value = getField(PFixField.FIELD_STOPOUT_TYPE);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_STOPOUT_TYPE)");
		return ((Number) value).intValue();
	}
}
