/*
 * Builds a message of type 0x4c describing an order basis: its type, basis text, sum, account and
 * asset.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;
import java.math.BigDecimal;

public final class OrderBasis extends MessageBase {
	public OrderBasis() {
		super();
		setMsgType(0x4c);
	}

	public final void setBasisType(int value) {
		// Narrowed to short, so only the low 16 bits survive: 70000 becomes 4464.
		setField(PFixField.FIELD_BASIS_TYPE, (short) value);
	}

	public final void setBasis(String basis) {
		Intrinsics.checkNotNullParameter(basis, "basis");
		setField(PFixField.FIELD_BASIS, basis);
	}

	public final void setSum(BigDecimal sum) {
		Intrinsics.checkNotNullParameter(sum, "sum");
		// The sum is stored as a double, so digits beyond double precision are lost; for example,
		// 0.1 becomes its nearest binary value.
		setField(PFixField.FIELD_SUM, sum.doubleValue());
	}

	public final void setAccountId(int value) {
		setField(PFixField.FIELD_ACCOUNT_ID, value);
	}

	public final void setAssetId(int value) {
		setField(PFixField.FIELD_ASSET_ID, value);
	}
}
