/*
 * Wraps another BaseMessage inside a message of type 0x28. setMessage rejects null and stores the
 * inner message as a field. getMessage hands back that object and fails if nothing was stored.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class MessageRequest extends MessageBase {
	public MessageRequest() {
		super();
		setMsgType(0x28);
	}

	public final void setMessage(BaseMessage message) {
		Intrinsics.checkNotNullParameter(message, "message");
		setField(PFixField.FIELD_PFS_MESSAGE, message);
	}

	public final BaseMessage getMessage() {
		Object value = getField(PFixField.FIELD_PFS_MESSAGE);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_PFS_MESSAGE)");
		return (BaseMessage) value;
	}
}
