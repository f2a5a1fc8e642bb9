/*
 * Zero-argument function that returns a new empty StringBuilder on each call; the confirmation
 * dialog's lazy details buffer is created through it.
 */
package com.lorrerel.view.dialogs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NewStringBuilderSupplier extends Lambda implements Function0 {
    public static final NewStringBuilderSupplier INSTANCE = new NewStringBuilderSupplier();

    NewStringBuilderSupplier() {
        super(0);
    }

    public final StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    @Override
    public Object invoke() {
        return newStringBuilder();
    }
}
