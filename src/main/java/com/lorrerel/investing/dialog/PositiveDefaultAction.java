package com.lorrerel.investing.dialog;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default countdown positive action. It does nothing, so the button only stops the timer and
 * closes.
 */
final class PositiveDefaultAction extends Lambda implements Function0 {
    public static final PositiveDefaultAction INSTANCE = new PositiveDefaultAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.a;
    }

    PositiveDefaultAction() {
        super(0);
    }
}
