/*
 * A shared no-argument Kotlin function that does nothing and returns Unit. ConfirmationDialog2
 * uses it as the OK-button action until a caller supplies one.
 */
package com.lorrerel.investing.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfirmDefaultAction extends Lambda implements Function0 {
    public static final ConfirmDefaultAction INSTANCE = new ConfirmDefaultAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    ConfirmDefaultAction() {
        super(0);
    }
}
