/*
 * Builds a message of type 0x83 whose three setters each store one numeric value in a field,
 * keeping ints and longs as passed.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class AccountRequest extends MessageBase {
	public AccountRequest() {
		super();
		setMsgType(0x83);
	}

	public final void setAccountId(int value) {
		setField(PFixField.FIELD_ACCOUNT_ID, value);
	}

	public final void setTimestamp(long value) {
		setField(PFixField.FIELD_ITEM_ID, value);
	}

	public final void setServerTime(long value) {
		setField(PFixField.FIELD_SERVER_TIME, value);
	}
}
