/*
 * SecureManager whose two methods reject a null argument through the Kotlin check and otherwise
 * throw IllegalStateException with a fixed message. No call ever returns a value.
 */
package com.lorrerel.profinanceapi.security;

import kotlin.jvm.internal.Intrinsics;

public final class SecureManagerStub implements SecureManager {
    @Override // com.lorrerel.profinanceapi.security.SecureManager
    public String wrapValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        throw new IllegalStateException("pls init ISecureManager".toString());
    }

    @Override // com.lorrerel.profinanceapi.security.SecureManager
    public String unwrapValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        throw new IllegalStateException("pls init ISecureManager".toString());
    }
}
