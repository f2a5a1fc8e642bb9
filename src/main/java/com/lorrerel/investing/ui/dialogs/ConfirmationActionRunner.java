/*
 * Wraps a stored no-argument action as a dialog callback; each call runs the action once and
 * returns Unit, and any exception from the action propagates to the caller.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfirmationActionRunner extends Lambda<Unit> implements Function0<Unit> {
    final Function0<Unit> action;

    ConfirmationActionRunner(Function0<Unit> function0) {
        super(0);
        this.action = function0;
    }

    public final Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
