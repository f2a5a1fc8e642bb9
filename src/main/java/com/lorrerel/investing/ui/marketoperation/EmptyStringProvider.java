/*
 * Provides the quantity input field's initial text, the empty string, via one stateless shared
 * INSTANCE that returns the same value on every call.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStringProvider extends Lambda<String> implements Function0<String> {
    public static final EmptyStringProvider INSTANCE = new EmptyStringProvider();

    EmptyStringProvider() {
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
