package com.lorrerel.investing.ui.orders;

import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.view.orderlist.ListLoaderAdapter;

/**
 * Shared stateless builder. Each call returns a new ListLoaderAdapter for header rows.
 */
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
