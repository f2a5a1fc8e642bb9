/*
 * Creates a message of type 0x3e; no fields are set here.
 */
package com.lorrerel.profinanceapi.messages2;

public final class LoginRequest extends MessageBase {
	public LoginRequest() {
		super();
		setMsgType(0x3e);
	}
}
