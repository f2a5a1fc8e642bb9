/*
 * A zero-argument function that always yields a null Position.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.profinanceapi.model2.Position;

final class NullOrderEntrySupplier extends Lambda implements Function0 {
    public static final NullOrderEntrySupplier INSTANCE = new NullOrderEntrySupplier();

    NullOrderEntrySupplier() {
        super(0);
    }

    public final Position getValue() {
        // A caller that reads a field from the result without a null check throws
        // NullPointerException.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
