/*
 * Supplies the Short value zero as a Kotlin Function0; provide autoboxes the literal and invoke
 * returns it as Object.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ZeroShortSupplier extends Lambda implements Function0 {
    public static final ZeroShortSupplier instance = new ZeroShortSupplier();

    ZeroShortSupplier() {
        super(0);
    }

    public final Short provide() {
        return (short) 0;
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
