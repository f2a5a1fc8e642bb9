/*
 * Shared no-op callback that TextInputDialog runs on cancel until onCancel replaces it; invoking
 * it only returns Unit.
 */
package com.lorrerel.view.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyInputCancelAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyInputCancelAction INSTANCE = new EmptyInputCancelAction();

    EmptyInputCancelAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
