/*
 * Always returns 0; MenuAboutApp uses its shared INSTANCE as its default badge count.
 */
package com.lorrerel.core.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroCountSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final ZeroCountSupplier INSTANCE = new ZeroCountSupplier();
    ZeroCountSupplier() { super(0); }
    @Override public Integer invoke() { return 0; }
}
