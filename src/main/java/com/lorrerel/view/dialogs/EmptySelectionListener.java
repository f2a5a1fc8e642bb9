/*
 * Shared no-op selection callback and MultipleChoiceDialog's default until onSelected replaces it;
 * invoke hands the list to onItemsChanged, which ignores it, so confirming has no effect.
 */
package com.lorrerel.view.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptySelectionListener extends Lambda<Unit> implements Function1<List<?>, Unit> {
    public static final EmptySelectionListener INSTANCE = new EmptySelectionListener();

    EmptySelectionListener() {
        super(1);
    }

    public final void onItemsChanged(List<?> it) {
    }

    @Override
    public Unit invoke(List<?> list) {
        onItemsChanged(list);
        return Unit.INSTANCE;
    }
}
