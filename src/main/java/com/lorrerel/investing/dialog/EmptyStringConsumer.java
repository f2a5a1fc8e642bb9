/*
 * A shared one-argument Kotlin function that rejects a null string and otherwise ignores its
 * input. TextInputDialog uses it as the input callback, so without a callback, pressing OK only
 * dismisses.
 */
package com.lorrerel.investing.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmptyStringConsumer extends Lambda implements Function1 {
    public static final EmptyStringConsumer INSTANCE = new EmptyStringConsumer();

    public final void onInput(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object input) {
        this.onInput((String)input);
        return Unit.INSTANCE;
    }

    EmptyStringConsumer() {
        super(1);
    }
}
