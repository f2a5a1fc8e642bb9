package com.lorrerel.profinanceapi.types;

/**
 * These have no explicit keys, so the ordinals are PFIX 0, PFIXS 1 and FIX 2.
 */
public enum FixType {
	PFIX,
	PFIXS,
	FIX
}
