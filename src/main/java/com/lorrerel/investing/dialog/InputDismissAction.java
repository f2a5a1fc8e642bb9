package com.lorrerel.investing.dialog;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default Cancel action for text input. It does nothing beyond the dialog closing.
 */
final class InputDismissAction extends Lambda implements Function0 {
    public static final InputDismissAction INSTANCE = new InputDismissAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.a;
    }

    InputDismissAction() {
        super(0);
    }
}
