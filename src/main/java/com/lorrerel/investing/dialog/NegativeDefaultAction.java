package com.lorrerel.investing.dialog;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default countdown Cancel action. It does nothing, so the button only stops the timer and closes.
 */
final class NegativeDefaultAction extends Lambda implements Function0 {
    public static final NegativeDefaultAction INSTANCE = new NegativeDefaultAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.a;
    }

    NegativeDefaultAction() {
        super(0);
    }
}
