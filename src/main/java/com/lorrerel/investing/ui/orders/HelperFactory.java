/*
 * Shared zero-argument function that returns a new DetailAdapter on each call; OrderTradeAdapter
 * passes INSTANCE to a lazy, so one helper binder is built on first use.
 */
package com.lorrerel.investing.ui.orders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.adapters.DetailAdapter;

final class HelperFactory extends Lambda implements Function0 {
    public static final HelperFactory INSTANCE = new HelperFactory();

    HelperFactory() {
        super(0);
    }

    public final DetailAdapter create() {
        return new DetailAdapter();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
