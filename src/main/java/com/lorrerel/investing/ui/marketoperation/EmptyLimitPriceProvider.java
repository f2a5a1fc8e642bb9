/*
 * Supplies the limit price input's initial text as the empty string; one stateless INSTANCE is
 * passed to every limit price field the factory creates.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyLimitPriceProvider extends Lambda<String> implements Function0<String> {
    public static final EmptyLimitPriceProvider INSTANCE = new EmptyLimitPriceProvider();

    EmptyLimitPriceProvider() {
        super(0);
    }

    public final String getValue() {
        return "";
    }

    @Override
    public String invoke() {
        return getValue();
    }
}
