/*
 * Primary sort key for column rows: the negation of a row's valueEnabled result. Because Boolean
 * false orders before true, rows whose valueEnabled returns true sort ahead of the rest.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.items.ListItem.CheckBoxItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class HiddenLastSort extends Lambda implements Function1 {
    public static final HiddenLastSort instance = new HiddenLastSort();


    @NotNull
    public final Comparable getHiddenSortKey(@NotNull CheckBoxItem it) {

        Intrinsics.checkNotNullParameter(it, "");
        return (Comparable) Boolean.valueOf(!((Boolean) it.getValueEnabled().invoke()).booleanValue());
    }

    HiddenLastSort() {
        super(1);
    }


    public Object invoke(Object checkBoxItem) {
        // Casts its argument, so only CheckBoxItem rows can be sorted with this key.
        return this.getHiddenSortKey((CheckBoxItem)checkBoxItem);
    }
}
