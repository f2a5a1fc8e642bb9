/*
 * Returns null on every call; it is passed as the exchange field's final provider, right after
 * EmptyExchangeNameProvider, which returns an empty string instead.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullExchangeNameProvider extends Lambda<String> implements Function0<String> {
    public static final NullExchangeNameProvider INSTANCE = new NullExchangeNameProvider();

    NullExchangeNameProvider() {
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
