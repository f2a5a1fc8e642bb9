/*
 * Supplies null as a String on every call; the order type field gets it as the provider following
 * its zero default, so readers of it see null.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullOrderTypeNameProvider extends Lambda<String> implements Function0<String> {
    public static final NullOrderTypeNameProvider INSTANCE = new NullOrderTypeNameProvider();

    NullOrderTypeNameProvider() {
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
