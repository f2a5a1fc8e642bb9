/*
 * Always returns null; MenuItem uses it as the default title supplier, so getTitle yields a
 * function giving null.
 */
package com.lorrerel.core.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullSupplier extends Lambda<String> implements Function0<String> {
    public static final NullSupplier INSTANCE = new NullSupplier();
    NullSupplier() { super(0); }
    @Override public String invoke() { return null; }
}
