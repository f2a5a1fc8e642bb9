/*
 * Always returns true; BitmapMenuItem's visibility provider starts as this shared INSTANCE.
 */
package com.lorrerel.core.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrueSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final TrueSupplier INSTANCE = new TrueSupplier();
    TrueSupplier() { super(0); }
    @Override public Boolean invoke() { return true; }
}
