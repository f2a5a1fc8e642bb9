/*
 * Provides the exchange field's initial selection as the empty string; NullExchangeNameProvider,
 * used for the field's next argument, returns null instead.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyExchangeNameProvider extends Lambda<String> implements Function0<String> {
    public static final EmptyExchangeNameProvider INSTANCE = new EmptyExchangeNameProvider();

    EmptyExchangeNameProvider() {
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
