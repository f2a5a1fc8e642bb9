package com.lorrerel.investing.dialog;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default positive action. It does nothing, so OK only closes the dialog.
 */
final class ConfirmDefaultAction extends Lambda implements Function0 {
    public static final ConfirmDefaultAction INSTANCE = new ConfirmDefaultAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.a;
    }

    ConfirmDefaultAction() {
        super(0);
    }
}
