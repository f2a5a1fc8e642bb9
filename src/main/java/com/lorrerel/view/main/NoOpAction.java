package com.lorrerel.view.main;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Lambda;

import com.lorrerel.utils.panel.ScreenTarget;

/**
 * Shared stateless pre-action for handleIntent$default; it accepts any target and returns Unit.
 */
final class NoOpAction extends Lambda implements Function1 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(1);
    }

    public final void ignore(ScreenTarget it) {
        // Intentionally does nothing
    }

    @Override
    public Object invoke(Object p1) {
        ignore((ScreenTarget) p1);
        return Unit.a;
    }
}
