/*
 * Returns an empty list as the exchange field's second list; each call creates a new mutable
 * ArrayList, so a caller may add to it without touching the lists of other calls.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class EmptyCurrencyListProvider extends Lambda<List<String>> implements Function0<List<String>> {
    public static final EmptyCurrencyListProvider INSTANCE = new EmptyCurrencyListProvider();

    EmptyCurrencyListProvider() {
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
