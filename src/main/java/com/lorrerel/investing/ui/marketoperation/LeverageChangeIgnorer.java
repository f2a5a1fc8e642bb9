/*
 * Handles leverage selection changes by doing nothing: invoke unboxes the Short and returns Unit,
 * so a null argument throws NullPointerException before the empty handler runs.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LeverageChangeIgnorer extends Lambda<Unit> implements Function1<Short, Unit> {
    public static final LeverageChangeIgnorer INSTANCE = new LeverageChangeIgnorer();

    LeverageChangeIgnorer() {
        super(1);
    }

    public final void onLeverageChanged(short s) {
    }

    @Override
    public Unit invoke(Short sh) {
        onLeverageChanged(sh.shortValue());
        return Unit.INSTANCE;
    }
}
