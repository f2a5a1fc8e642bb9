/*
 * Secondary sort key for column rows: the row title, consulted by compareBy only when
 * HiddenLastSort gives two rows equal keys, so rows within the same enabled group follow the
 * title's natural ordering.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.items.ListItem.CheckBoxItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SortKeySelector extends Lambda implements Function1 {
    public static final SortKeySelector instance = new SortKeySelector();


    @NotNull
    public final Comparable getOrderSortKey(@NotNull CheckBoxItem it) {

        Intrinsics.checkNotNullParameter(it, "");
        return (Comparable) it.getTitle();
    }

    SortKeySelector() {
        super(1);
    }


    public Object invoke(Object checkBoxItem) {
        return this.getOrderSortKey((CheckBoxItem)checkBoxItem);
    }
}
