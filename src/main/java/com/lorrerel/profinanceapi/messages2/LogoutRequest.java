/*
 * Creates a message of type 0x3f; no fields are set here.
 */
package com.lorrerel.profinanceapi.messages2;

public final class LogoutRequest extends MessageBase {
	public LogoutRequest() {
		super();
		setMsgType(0x3f);
	}
}
