/*
 * Provides a zero-argument function that does nothing, behind a single shared instance.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0
{
    public static final NoOpAction INSTANCE;

    static {
        INSTANCE = new NoOpAction();
    }

    NoOpAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object invoke() {
        // run has no effect, and Unit is returned so Kotlin callers get their expected no-value
        // result.
        run();
        return Unit.INSTANCE;
    }
}
