/*
 * Gives the leverage field an empty string list through CollectionsKt.emptyList, a shared
 * read-only list; adding to it throws UnsupportedOperationException, unlike the ArrayList-based
 * providers.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptyLeverageListProvider extends Lambda<List<String>> implements Function0<List<String>> {
    public static final EmptyLeverageListProvider INSTANCE = new EmptyLeverageListProvider();

    EmptyLeverageListProvider() {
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
