/*
 * Returns a new empty StringBuilder on every call. ConfirmationDialog2 passes the shared instance
 * to a Kotlin lazy delegate, so its warning buffer is built only on first access.
 */
package com.lorrerel.investing.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WarningBuilderFactory extends Lambda implements Function0 {
    public static final WarningBuilderFactory INSTANCE = new WarningBuilderFactory();

    public final StringBuilder createBuilder() {
        return new StringBuilder();
    }

    @Override
    public Object invoke() {
        return this.createBuilder();
    }

    WarningBuilderFactory() {
        super(0);
    }
}
