/*
 * The default confirm action that ConfirmationDialog holds until onConfirm replaces it. invoke
 * does nothing and returns Unit.INSTANCE, and one INSTANCE is shared by all dialogs.
 */
package com.lorrerel.investing.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpConfirmAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpConfirmAction INSTANCE = new NoOpConfirmAction();

    NoOpConfirmAction() {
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
