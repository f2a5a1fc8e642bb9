/*
 * Lists four fee kinds, each carrying a byte code from 0 to 3, which getType returns.
 */
package com.lorrerel.profinanceapi.mapping;

public enum FeeType {
	NONE((byte)0),
	FIXED_FEE((byte)1),
	PERCENTAGE((byte)2),
	FIXED_AND_PERCENTAGE((byte)3);

	private final byte type;

	FeeType(byte type) {
		this.type = type;
	}

	public final byte getType() {
		return type;
	}
}
