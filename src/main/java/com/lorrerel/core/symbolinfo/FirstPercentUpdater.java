/*
 * Function object that IpoInfoMaker.firstDayChange hands to NumberFormatter.formatNumber; when it
 * is invoked with a number, it sets the captured item's color to NumberFormatter.signColor of that
 * value, using the owner's context.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.extension.NumberFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Colors the item by the trend of the formatted value
final class FirstPercentUpdater extends Lambda implements Function1 {
    final SingleKeyItem item;
    final IpoInfoMaker owner;

    FirstPercentUpdater(SingleKeyItem item, IpoInfoMaker owner) {
        super(1);
        this.item = item;
        this.owner = owner;
    }

    public final void applyColor(double value) {
        item.setColorValue(NumberFormatter.signColor(value, owner.getContext()));
    }
    /**
     * The argument must be a Number; any other type fails the cast with a ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        applyColor(((Number) o).doubleValue());
        return Unit.INSTANCE;
    }
}
