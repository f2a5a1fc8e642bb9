/*
 * Always returns null; ActionMenuItem uses it as the default selected-item provider, so callers
 * must handle having no selected item.
 */
package com.lorrerel.core.menu;

import com.lorrerel.core.model.SliderBoxElement;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullItemSupplier extends Lambda<SliderBoxElement> implements Function0<SliderBoxElement> {
    public static final NullItemSupplier INSTANCE = new NullItemSupplier();
    NullItemSupplier() { super(0); }
    @Override public SliderBoxElement invoke() { return null; }
}
