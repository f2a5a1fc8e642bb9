/*
 * Supplies the order type field's integer values as Kotlin's shared empty read-only list, so the
 * field's default selection 0 is not among its values.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class OrderTypeIdListProvider extends Lambda<List<Integer>> implements Function0<List<Integer>> {
    public static final OrderTypeIdListProvider INSTANCE = new OrderTypeIdListProvider();

    OrderTypeIdListProvider() {
        super(0);
    }

    public final List<Integer> getValue() {
        return CollectionsKt.emptyList();
    }

    @Override
    public List<Integer> invoke() {
        return getValue();
    }
}
