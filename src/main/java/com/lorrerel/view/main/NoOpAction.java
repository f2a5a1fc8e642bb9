/*
 * A one-argument Kotlin function object that ignores its screen target and returns Unit; its
 * shared INSTANCE is the pre-action that handleIntent$default substitutes when the mask selects
 * the default.
 */
package com.lorrerel.view.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.ScreenTarget;

final class NoOpAction extends Lambda implements Function1 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(1);
    }

    public final void ignore(ScreenTarget it) {
        // Intentionally does nothing
    }

    @Override
    public Object invoke(Object screenTarget) {
        ignore((ScreenTarget) screenTarget);
        return Unit.INSTANCE;
    }
}
