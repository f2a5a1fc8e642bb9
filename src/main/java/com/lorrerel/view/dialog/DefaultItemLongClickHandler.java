/*
 * Shared singleton one-argument function that converts its argument to an int, ignores it in an
 * empty method and returns Unit, so it never changes state.
 */
package com.lorrerel.view.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Empty default for the tertiary item callback. */
final class DefaultItemLongClickHandler extends Lambda implements Function1 {
    public static final DefaultItemLongClickHandler INSTANCE = new DefaultItemLongClickHandler();
    private DefaultItemLongClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Number argument throws ClassCastException here and null throws
        // NullPointerException.
        onIndexSelected(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void onIndexSelected(int n) {
    }
}
