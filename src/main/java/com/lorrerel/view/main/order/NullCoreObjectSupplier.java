/*
 * A zero-argument function that always yields a null SingleKeyItem.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.core.model.SingleKeyItem;

final class NullCoreObjectSupplier extends Lambda implements Function0 {
    public static final NullCoreObjectSupplier INSTANCE = new NullCoreObjectSupplier();

    NullCoreObjectSupplier() {
        super(0);
    }

    public final SingleKeyItem getValue() {
        // Callers get null rather than an empty item, so any code using the result must check for
        // null before dereferencing it.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
