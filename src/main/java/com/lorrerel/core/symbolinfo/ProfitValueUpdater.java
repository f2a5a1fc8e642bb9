/*
 * Callback passed by buildCurrentPriceInfo to NumberFormatter.formatNumber. It sets the item's
 * color from the sign of a number, using the theme from the owner's context.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.extension.NumberFormatter;

final class ProfitValueUpdater extends Lambda implements Function1 {
    final SingleKeyItem item;
    final PositionGroupValues owner;

    ProfitValueUpdater(SingleKeyItem item, PositionGroupValues owner) {
        super(1);
        this.item = item;
        this.owner = owner;
    }

    public final void invoke(double value) {
        item.setColorValue(NumberFormatter.signColor(value, PositionGroupValues.getContext(owner)));
    }

    @Override
    public Object invoke(Object o1) {
        // The generic entry converts the Number argument to double, runs the typed invoke and
        // returns Unit.
        invoke(((Number) o1).doubleValue());
        return Unit.INSTANCE;
    }
}
