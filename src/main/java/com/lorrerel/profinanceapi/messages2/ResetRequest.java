/*
 * Creates a message of type 0x39; no fields are set here.
 */
package com.lorrerel.profinanceapi.messages2;

public final class ResetRequest extends MessageBase {
	public ResetRequest() {
		super();
		setMsgType(0x39);
	}
}
