/*
 * A shared no-op Kotlin function returning Unit. It is CountdownDialog's Cancel-button action
 * until withNegativeAction replaces it.
 */
package com.lorrerel.investing.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NegativeDefaultAction extends Lambda implements Function0 {
    public static final NegativeDefaultAction INSTANCE = new NegativeDefaultAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    NegativeDefaultAction() {
        super(0);
    }
}
