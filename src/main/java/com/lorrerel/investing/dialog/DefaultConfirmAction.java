/*
 * A shared no-argument callback that does nothing and returns Unit; InvestingTradePasswordDialog
 * starts onConfirm with it, so invoking onConfirm before setOnConfirm does nothing.
 */
package com.lorrerel.investing.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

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
