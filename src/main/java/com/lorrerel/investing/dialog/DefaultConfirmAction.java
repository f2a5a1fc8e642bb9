package com.lorrerel.investing.dialog;

import c.f.a.Function0;
import c.f.b.Lambda;
import c.Unit;

/**
 * No-op used as onConfirm until setOnConfirm replaces it.
 */
final class DefaultConfirmAction extends Lambda implements Function0 {
    public static final DefaultConfirmAction INSTANCE = new DefaultConfirmAction();

    DefaultConfirmAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
