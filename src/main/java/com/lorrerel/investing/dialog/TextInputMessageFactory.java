/*
 * Returns a new empty StringBuilder on every call. TextInputDialog passes the shared instance to a
 * Kotlin lazy delegate, so its message buffer is built only on first access.
 */
package com.lorrerel.investing.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TextInputMessageFactory extends Lambda implements Function0 {
    public static final TextInputMessageFactory INSTANCE = new TextInputMessageFactory();

    public final StringBuilder createBuilder() {
        return new StringBuilder();
    }

    @Override
    public Object invoke() {
        return this.createBuilder();
    }

    TextInputMessageFactory() {
        super(0);
    }
}
