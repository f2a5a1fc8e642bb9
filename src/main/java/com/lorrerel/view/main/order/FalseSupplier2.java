package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class FalseSupplier2 extends Lambda implements Function0 {
    public static final FalseSupplier2 instance = new FalseSupplier2();

    /**
     * The 0 given to super matches invoke, which takes no arguments.
     */
    FalseSupplier2() {
        super(0);
    }

    public final Boolean provide() {
        return false;
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
