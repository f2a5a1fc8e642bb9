/*
 * Provides the title header's text, always the empty string, as a no-argument function that
 * MarketOperationFields passes when building the title field.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyTitleProvider extends Lambda<String> implements Function0<String> {
    public static final EmptyTitleProvider INSTANCE = new EmptyTitleProvider();

    EmptyTitleProvider() {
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
