/*
 * Shared no-op cancel callback and MultipleChoiceDialog's default; invoking it has no effect and
 * only returns Unit.
 */
package com.lorrerel.view.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyCancelAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyCancelAction INSTANCE = new EmptyCancelAction();

    EmptyCancelAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
