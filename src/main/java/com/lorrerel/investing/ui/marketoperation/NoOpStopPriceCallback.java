/*
 * Receives stop price text changes and ignores them; invoke returns Unit, and onTextChanged only
 * checks that the text isn't null, throwing NullPointerException when it is.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpStopPriceCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final NoOpStopPriceCallback INSTANCE = new NoOpStopPriceCallback();

    NoOpStopPriceCallback() {
        super(1);
    }

    public final void onTextChanged(String text) {
        Intrinsics.checkNotNullParameter(text, "it");
    }

    @Override
    public Unit invoke(String text) {
        onTextChanged(text);
        return Unit.INSTANCE;
    }
}
