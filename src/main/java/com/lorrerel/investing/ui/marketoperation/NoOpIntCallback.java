/*
 * Receives order type changes and discards them; invoke unboxes the Integer first, so a null value
 * throws NullPointerException, and it always returns Unit.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpIntCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();

    NoOpIntCallback() {
        super(1);
    }

    public final void onValueChanged(int value) {
    }

    @Override
    public Unit invoke(Integer value) {
        onValueChanged(value.intValue());
        return Unit.INSTANCE;
    }
}
