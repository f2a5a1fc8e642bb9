/*
 * A single-instance quantity callback that accepts an input-quantity item and does nothing with it
 * beyond rejecting null. ViewTypeFactories hands it to the quantity-row delegate.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;

final class NoOpQuantityHandler extends Lambda<Unit> implements Function1<ListItem.InputQuantityObject, Unit> {
    public static final NoOpQuantityHandler INSTANCE = new NoOpQuantityHandler();

    NoOpQuantityHandler() {
        super(1);
    }

    public final void ignoreQuantity(ListItem.InputQuantityObject it) {
        // The null check is the only effect; a null item throws, and any other item is ignored.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Unit invoke(ListItem.InputQuantityObject item) {
        ignoreQuantity(item);
        return Unit.INSTANCE;
    }
}
