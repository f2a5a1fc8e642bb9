/*
 * Applies a newly chosen order-type index by passing it to the view model's quantity-applying
 * helper. It then notifies the quantity-changed listener, if one is registered.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IndexSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    IndexSetter(PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void setIndex(int index) {
        // This runs before the callback, so any listener sees the state after the index has been
        // applied.
        PositionSizeViewModel.invokeApplyQuantity(viewModel, index);
        Function0<Unit> onQuantityChanged = viewModel.getOnQuantityChanged();
        if (onQuantityChanged != null) {
            onQuantityChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object index) {
        // Accepts any Number and narrows it with intValue.
        setIndex(((Number) index).intValue());
        return Unit.INSTANCE;
    }
}
