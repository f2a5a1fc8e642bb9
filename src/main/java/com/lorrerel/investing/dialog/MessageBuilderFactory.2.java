package com.lorrerel.investing.dialog;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Supplies the confirmation message builder. Each call returns a new, empty StringBuilder.
 */
final class MessageBuilderFactory extends Lambda implements Function0 {
    public static final MessageBuilderFactory INSTANCE = new MessageBuilderFactory();

    public final StringBuilder createBuilder() {
        return new StringBuilder();
    }

    @Override
    public Object invoke() {
        return this.createBuilder();
    }

    MessageBuilderFactory() {
        super(0);
    }
}
