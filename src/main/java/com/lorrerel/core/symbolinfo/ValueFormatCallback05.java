/*
 * One-argument function object: it hands the received number and the builder's context to
 * NumberFormatter.signColor and sets the returned color on the held InfoMakerText.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.utils.extension.NumberFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ValueFormatCallback05 extends Lambda implements Function1 {
    final InfoMakerText target;
    final AccountInfoBuilder builder;

    ValueFormatCallback05(InfoMakerText target, AccountInfoBuilder builder) {
        super(1);
        this.target = target;
        this.builder = builder;
    }

    public final void formatValue(double value) {
        target.setColor(Integer.valueOf(NumberFormatter.signColor(value, AccountInfoBuilder.getContext(builder))));
    }

    @Override
    public Object invoke(Object o1) {
        // Accepts any Number and widens it to double; a null or non-numeric argument throws before
        // the target's color changes.
        formatValue(((Number) o1).doubleValue());
        return Unit.INSTANCE;
    }
}
