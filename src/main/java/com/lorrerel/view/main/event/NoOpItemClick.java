/*
 * Click callback that unboxes the position and does nothing with it; the adapter's default
 * constructors use its single INSTANCE when no handler is given.
 */
package com.lorrerel.view.main.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpItemClick extends Lambda implements Function1 {
    public static final NoOpItemClick INSTANCE =
            new NoOpItemClick();

    NoOpItemClick() {
        super(1);
    }

    public final void
    onClick(int it) {
    }

    @Override
    public Object
    invoke(Object o) {
        onClick(((Number)
                o).intValue());
        return Unit.INSTANCE;
    }
}
