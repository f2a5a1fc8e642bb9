/*
 * Does nothing and returns Unit; MenuItem uses it as the default extra action until setExtraAction
 * replaces it.
 */
package com.lorrerel.core.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpSupplier extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpSupplier INSTANCE = new NoOpSupplier();
    NoOpSupplier() { super(0); }
    @Override public Unit invoke() { return Unit.INSTANCE; }
}
