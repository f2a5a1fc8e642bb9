/*
 * The default onConfirm for MessageDialog, run on each OK click until replaced. invoke does
 * nothing and returns Unit.INSTANCE, and one INSTANCE is shared by all dialogs.
 */
package com.lorrerel.investing.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpOkAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpOkAction INSTANCE = new NoOpOkAction();

    NoOpOkAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
