/*
 * Creates a message of type 0x36; no fields are set here.
 */
package com.lorrerel.profinanceapi.messages2;

public final class StatusRequest extends MessageBase {
	public StatusRequest() {
		super();
		setMsgType(0x36);
	}
}
