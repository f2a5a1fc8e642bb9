/*
 * Shared zero-argument function that returns a new ListLoaderAdapter on each call;
 * OrderTradeAdapter passes INSTANCE to a lazy, so the header binder is built once, on first use.
 */
package com.lorrerel.investing.ui.orders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.orderlist.ListLoaderAdapter;

final class HeaderViewFactory extends Lambda implements Function0 {
    public static final HeaderViewFactory INSTANCE = new HeaderViewFactory();

    HeaderViewFactory() {
        super(0);
    }

    public final ListLoaderAdapter create() {
        return new ListLoaderAdapter();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
