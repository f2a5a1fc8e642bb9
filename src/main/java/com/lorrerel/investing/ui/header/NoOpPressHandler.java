/*
 * A shared no-argument function that does nothing and returns Unit. HeaderButton's
 * default-arguments constructor uses it as the default press action.
 */
package com.lorrerel.investing.ui.header;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpPressHandler extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpPressHandler INSTANCE = new NoOpPressHandler();

    NoOpPressHandler() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
