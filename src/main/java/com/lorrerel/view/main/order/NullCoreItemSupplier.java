/*
 * Supplies a null SingleKeyItem as a default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;

final class NullCoreItemSupplier extends Lambda implements Function0
{
    public static final NullCoreItemSupplier INSTANCE;

    static {
        INSTANCE = new NullCoreItemSupplier();
    }

    NullCoreItemSupplier() {
        super(0);
    }

    public final SingleKeyItem defaultValue() {
        // No item is ever produced here, so anything that uses the result must check for null
        // first.
        return null;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
