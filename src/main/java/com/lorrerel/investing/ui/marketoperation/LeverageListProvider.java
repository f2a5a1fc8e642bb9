/*
 * Supplies the leverage field's list of Short values as Kotlin's shared empty read-only list, so
 * the field starts with no leverage values and the list cannot be modified.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class LeverageListProvider extends Lambda<List<Short>> implements Function0<List<Short>> {
    public static final LeverageListProvider INSTANCE = new LeverageListProvider();

    LeverageListProvider() {
        super(0);
    }

    public final List<Short> getValue() {
        return CollectionsKt.emptyList();
    }

    @Override
    public List<Short> invoke() {
        return getValue();
    }
}
