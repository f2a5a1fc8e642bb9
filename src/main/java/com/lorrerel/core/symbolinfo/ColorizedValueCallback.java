/*
 * Function object that colors an InfoMakerText by the sign of a number. It resolves either the
 * negative or the positive number color attribute against the builder's context.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ColorizedValueCallback extends Lambda implements Function1 {
    final InfoMakerText target;
    final AccountInfoBuilder builder;

    ColorizedValueCallback(InfoMakerText target, AccountInfoBuilder builder) {
        super(1);
        this.target = target;
        this.builder = builder;
    }

    /**
     * A negative value gets the negative number color; zero and every positive value get the
     * positive one.
     */
    public final void applyColor(double value) {
        // The test is a strict value < 0.0, so -0.0 and NaN both get the positive color, while
        // -0.01 gets the negative one.
        target.setColor(Integer.valueOf(
                ContextKt.resolveAttributeData(
                        value < 0.0
                                ? AccountInfoBuilder.getContext(builder)
                                : AccountInfoBuilder.getContext(builder),
                        value < 0.0 ? R.attr.color_number_negative : R.attr.color_number_positive,
                        null, false, 6, null)));
    }

    @Override
    public Object invoke(Object o1) {
        // Unboxes any Number subtype; a null or non-Number argument throws before any color is
        // set.
        applyColor(((Number) o1).doubleValue());
        return Unit.INSTANCE;
    }
}
