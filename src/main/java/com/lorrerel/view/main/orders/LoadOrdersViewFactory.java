/*
 * Supplies a new ListLoaderAdapter on each invoke; it needs no inputs, so the single INSTANCE is
 * the initializer OrdersAdapter passes to LazyKt.lazy for loading rows.
 */
package com.lorrerel.view.main.orders;

import kotlin.jvm.functions.Function0;

import com.lorrerel.view.orderlist.ListLoaderAdapter;

final class LoadOrdersViewFactory implements Function0<ListLoaderAdapter> {
    public static final LoadOrdersViewFactory INSTANCE = new LoadOrdersViewFactory();

    LoadOrdersViewFactory() {}

    public final ListLoaderAdapter getLoadingAdapter() {
        return new ListLoaderAdapter();
    }

    @Override
    public ListLoaderAdapter invoke() {
        return getLoadingAdapter();
    }
}
