/*
 * Returns null on each call and is passed to the quantity type field as the provider after
 * QuantityTypeProvider's default mode.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullStringProvider extends Lambda<String> implements Function0<String> {
    public static final NullStringProvider INSTANCE = new NullStringProvider();

    NullStringProvider() {
        super(0);
    }

    public final String getValue() {
        return null;
    }

    @Override
    public String invoke() {
        return getValue();
    }
}
