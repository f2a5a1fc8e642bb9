/*
 * A shared no-op Kotlin function returning Unit. TextInputDialog runs it from its Cancel button
 * unless withCancelAction has supplied another action.
 */
package com.lorrerel.investing.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InputDismissAction extends Lambda implements Function0 {
    public static final InputDismissAction INSTANCE = new InputDismissAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    InputDismissAction() {
        super(0);
    }
}
