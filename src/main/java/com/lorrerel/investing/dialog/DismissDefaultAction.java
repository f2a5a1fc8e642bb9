package com.lorrerel.investing.dialog;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default timeout action. It does nothing, so expiry only closes the countdown dialog.
 */
final class DismissDefaultAction extends Lambda implements Function0 {
    public static final DismissDefaultAction INSTANCE = new DismissDefaultAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.a;
    }

    DismissDefaultAction() {
        super(0);
    }
}
