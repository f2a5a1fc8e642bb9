/*
 * A stateless, argument-free Kotlin function singleton whose invoke always yields Boolean false;
 * OptionSeries installs it as the initial hidden check that getHiddenCheck and getLoadingProvider
 * return.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultFlagSupplier extends Lambda implements Function0 {
    public static final DefaultFlagSupplier INSTANCE = new DefaultFlagSupplier();

    public final Boolean value() {
        return false;
    }

    DefaultFlagSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return value();
    }
}
