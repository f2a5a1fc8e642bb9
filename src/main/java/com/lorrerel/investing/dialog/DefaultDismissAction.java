/*
 * A shared no-argument callback that does nothing and returns Unit; InvestingTradePasswordDialog
 * starts onDismiss with it, so a cancel runs a no-op unless another value is set.
 */
package com.lorrerel.investing.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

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
