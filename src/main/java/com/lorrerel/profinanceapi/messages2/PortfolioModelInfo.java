/*
 * Reads the portfolio model id from a received message of type 468. It throws when the field is
 * absent and converts any numeric value to int.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class PortfolioModelInfo extends MessageBase {
	public PortfolioModelInfo() {
		super();
		setMsgType(468);
	}

	public final int getPortfolioModelId() {
		Object value = getField(PFixField.FIELD_PORTFOLIO_MODEL_ID);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_PORTFOLIO_MODEL_ID)");
		return ((Number) value).intValue();
	}
}
