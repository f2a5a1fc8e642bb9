/*
 * Creates a message of type 0x3d; no fields are set here.
 */
package com.lorrerel.profinanceapi.messages2;

public final class HeartbeatRequest extends MessageBase {
	public HeartbeatRequest() {
		super();
		setMsgType(0x3d);
	}
}
