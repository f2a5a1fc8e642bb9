package com.lorrerel.investing.dialog;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

/**
 * Default input callback. It ignores the entered text, so OK only closes the input dialog.
 */
final class EmptyStringConsumer extends Lambda implements Function1 {
    public static final EmptyStringConsumer INSTANCE = new EmptyStringConsumer();

    public final void onInput(String it) {
        Intrinsics.e(it, "it");
    }

    @Override
    public Object invoke(Object input) {
        this.onInput((String)input);
        return Unit.a;
    }

    EmptyStringConsumer() {
        super(1);
    }
}
