/*
 * Listens for limit price text changes and discards them, returning Unit.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpLimitPriceCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final NoOpLimitPriceCallback INSTANCE = new NoOpLimitPriceCallback();

    NoOpLimitPriceCallback() {
        super(1);
    }

    public final void onTextChanged(String text) {
        // Its only effect: a null text throws NullPointerException from Kotlin's parameter check,
        // naming the parameter it.
        Intrinsics.checkNotNullParameter(text, "it");
    }

    @Override
    public Unit invoke(String text) {
        onTextChanged(text);
        return Unit.INSTANCE;
    }
}
