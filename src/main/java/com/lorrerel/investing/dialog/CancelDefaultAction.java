package com.lorrerel.investing.dialog;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default negative action. It does nothing, so Cancel only closes the dialog.
 */
final class CancelDefaultAction extends Lambda implements Function0 {
    public static final CancelDefaultAction INSTANCE = new CancelDefaultAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.a;
    }

    CancelDefaultAction() {
        super(0);
    }
}
