/*
 * Shared one-argument function that accepts any item, does nothing with it and returns Unit;
 * DrawingListObject installs it as onChange when mask bit 32 is set.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* Default onChange callback that ignores the selected item. */
final class NoOpOnChange extends Lambda implements Function1 {
    public static final NoOpOnChange INSTANCE = new NoOpOnChange();

    NoOpOnChange() {
        super(1);
    }

    public final void ignore(Object item) {
    }

    @Override
    public Object invoke(Object item) {
        ignore(item);
        return Unit.INSTANCE;
    }
}
