package com.lorrerel.investing.dialog;

import c.f.a.Function0;
import c.f.b.Lambda;
import c.Unit;

/**
 * No-op used as onDismiss, so the cancel listener can always invoke it.
 */
final class DefaultDismissAction extends Lambda implements Function0 {
    public static final DefaultDismissAction INSTANCE = new DefaultDismissAction();

    DefaultDismissAction() {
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
