/*
 * Supplies an empty SliderBoxElement list, the default items provider of MenuItem.ActionMenuItem,
 * so an action item with no items gives an empty list rather than null.
 */
package com.lorrerel.core.menu;

import com.lorrerel.core.model.SliderBoxElement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptyItemsSupplier extends Lambda<List<SliderBoxElement>> implements Function0<List<SliderBoxElement>> {
    public static final EmptyItemsSupplier INSTANCE = new EmptyItemsSupplier();
    EmptyItemsSupplier() { super(0); }
    @Override public List<SliderBoxElement> invoke() { return CollectionsKt.emptyList(); }
}
