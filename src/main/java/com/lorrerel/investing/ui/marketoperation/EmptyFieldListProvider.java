/*
 * Backs the generic field list item with an empty, mutable ArrayList of list items; a fresh list
 * is made on every invoke, so items added by one caller don't appear in another's list.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;

import java.util.ArrayList;
import java.util.List;

final class EmptyFieldListProvider extends Lambda<List<ListItem<?>>> implements Function0<List<ListItem<?>>> {
    public static final EmptyFieldListProvider INSTANCE = new EmptyFieldListProvider();

    EmptyFieldListProvider() {
        super(0);
    }

    public final List<ListItem<?>> getValue() {
        return new ArrayList();
    }

    @Override
    public List<ListItem<?>> invoke() {
        return getValue();
    }
}
