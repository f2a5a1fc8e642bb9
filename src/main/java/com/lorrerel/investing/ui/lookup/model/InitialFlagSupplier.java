/*
 * A stateless, argument-free Kotlin function singleton whose invoke always yields Boolean false;
 * OptionSeries installs it as the initial active check, which getMatchCondition returns.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitialFlagSupplier extends Lambda implements Function0 {
    public static final InitialFlagSupplier INSTANCE = new InitialFlagSupplier();

    public final Boolean value() {
        return false;
    }

    InitialFlagSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return value();
    }
}
