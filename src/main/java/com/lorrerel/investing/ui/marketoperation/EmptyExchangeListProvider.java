/*
 * Provides the exchange field's first list as a new empty ArrayList on each call, so the list is
 * mutable and never shared between callers.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class EmptyExchangeListProvider extends Lambda<List<String>> implements Function0<List<String>> {
    public static final EmptyExchangeListProvider INSTANCE = new EmptyExchangeListProvider();

    EmptyExchangeListProvider() {
        super(0);
    }

    public final List<String> getValue() {
        return new ArrayList();
    }

    @Override
    public List<String> invoke() {
        return getValue();
    }
}
