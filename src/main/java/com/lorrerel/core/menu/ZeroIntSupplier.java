/*
 * Always returns 0; it is the badge count of ResourceMenuItem subclasses that keep the inherited
 * badge accessors.
 */
package com.lorrerel.core.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroIntSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final ZeroIntSupplier INSTANCE = new ZeroIntSupplier();
    ZeroIntSupplier() { super(0); }
    @Override public Integer invoke() { return 0; }
}
