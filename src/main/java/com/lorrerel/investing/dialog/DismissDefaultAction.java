/*
 * A shared no-op Kotlin function returning Unit. CountdownDialog runs it on timeout unless
 * withDismissAction has set another action.
 */
package com.lorrerel.investing.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissDefaultAction extends Lambda implements Function0 {
    public static final DismissDefaultAction INSTANCE = new DismissDefaultAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    DismissDefaultAction() {
        super(0);
    }
}
