/*
 * Provides the quantity type field's list of QuantityMode values, empty on every call; each result
 * is a new ArrayList, so callers may fill it without affecting later calls.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

import java.util.ArrayList;
import java.util.List;

final class EmptyOrderListProvider extends Lambda<List<QuantityMode>> implements Function0<List<QuantityMode>> {
    public static final EmptyOrderListProvider INSTANCE = new EmptyOrderListProvider();

    EmptyOrderListProvider() {
        super(0);
    }

    public final List<QuantityMode> getValue() {
        return new ArrayList<>();
    }

    @Override
    public List<QuantityMode> invoke() {
        return getValue();
    }
}
