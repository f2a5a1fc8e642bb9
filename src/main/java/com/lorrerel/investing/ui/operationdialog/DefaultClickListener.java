/*
 * A do-nothing one-argument callback, held as one shared INSTANCE, that OperationDialog uses as
 * its click listener until withClickListener replaces it.
 */
package com.lorrerel.investing.ui.operationdialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultClickListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final DefaultClickListener INSTANCE;

    static {
        DefaultClickListener defaultClickListener = new DefaultClickListener();
        INSTANCE = defaultClickListener;
    }

    DefaultClickListener() {
        // Arity 1 matches Function1's single argument.
        super(1);
    }

    @Override
    public Unit invoke(Integer num) {
        return Unit.INSTANCE;
    }
}
