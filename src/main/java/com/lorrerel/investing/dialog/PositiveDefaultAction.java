/*
 * A shared no-op Kotlin function returning Unit. It is CountdownDialog's logout-button action
 * until withPositiveAction replaces it.
 */
package com.lorrerel.investing.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PositiveDefaultAction extends Lambda implements Function0 {
    public static final PositiveDefaultAction INSTANCE = new PositiveDefaultAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    PositiveDefaultAction() {
        super(0);
    }
}
