/*
 * Colors a row by the sign of the number it is called with. It serves as the formatter callback
 * for InstrumentRowBuilder's change-percent row.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.extension.NumberFormatter;

final class PercentCallback extends Lambda implements Function1
{
    final SingleKeyItem item;
    final InstrumentRowBuilder builder;

    PercentCallback(final SingleKeyItem item, final InstrumentRowBuilder builder) {
        super(1);
        this.item = item;
        this.builder = builder;
    }

    public final void applyValue(final double value) {
        this.item.setColorValue(NumberFormatter.signColor(value, this.builder.getContext()));
    }

    @Override
    public Object invoke(final Object o) {
        // The argument must be a Number. It is unboxed to a double, and every call returns Unit.
        this.applyValue(((Number)o).doubleValue());
        return Unit.INSTANCE;
    }
}
