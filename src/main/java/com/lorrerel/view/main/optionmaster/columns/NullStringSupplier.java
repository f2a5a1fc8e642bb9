/*
 * Returns null on every call; the price row passes it to ChoiceItem2 right after its value
 * supplier.
 */
package com.lorrerel.view.main.optionmaster.columns;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullStringSupplier extends Lambda implements Function0 {
    public static final NullStringSupplier INSTANCE = new NullStringSupplier();

    NullStringSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return null;
    }
}
