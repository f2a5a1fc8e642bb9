/*
 * Supplies TextInputDialog's lazy message buffer: each invoke returns a new empty StringBuilder,
 * and the Lazy wrapper around it calls it at most once per dialog.
 */
package com.lorrerel.view.dialogs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MessageBuilderFactory extends Lambda<StringBuilder> implements Function0<StringBuilder> {
    public static final MessageBuilderFactory INSTANCE = new MessageBuilderFactory();

    MessageBuilderFactory() {
        super(0);
    }

    @Override
    public final StringBuilder invoke() {
        return new StringBuilder();
    }
}
