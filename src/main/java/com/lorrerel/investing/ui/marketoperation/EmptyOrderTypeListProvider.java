/*
 * Returns the order type field's string list as Kotlin's shared empty read-only list, so the field
 * offers no entries and any attempt to add to the list throws.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptyOrderTypeListProvider extends Lambda<List<String>> implements Function0<List<String>> {
    public static final EmptyOrderTypeListProvider INSTANCE = new EmptyOrderTypeListProvider();

    EmptyOrderTypeListProvider() {
        super(0);
    }

    public final List<String> getValue() {
        return CollectionsKt.emptyList();
    }

    @Override
    public List<String> invoke() {
        return getValue();
    }
}
