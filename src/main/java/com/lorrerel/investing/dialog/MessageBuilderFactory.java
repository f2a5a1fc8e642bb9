/*
 * Returns a brand-new empty StringBuilder on each invoke. MessageDialog passes the shared INSTANCE
 * to LazyKt.lazy, so each dialog gets exactly one message buffer.
 */
package com.lorrerel.investing.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MessageBuilderFactory extends Lambda<StringBuilder> implements Function0<StringBuilder> {
    public static final MessageBuilderFactory INSTANCE = new MessageBuilderFactory();

    MessageBuilderFactory() {
        super(0);
    }

    public final StringBuilder newBuilder() {
        return new StringBuilder();
    }

    @Override
    public StringBuilder invoke() {
        return newBuilder();
    }
}
