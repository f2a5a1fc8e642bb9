/*
 * Handles the selection of a trade type given as an ordinal. It stores the ordinal in the model
 * and then notifies the view model's quantity-changed listener, if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IndexSelectHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    IndexSelectHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onIndexSelected(int ordinal) {
        // The model is updated before the listener runs, so the listener reads the newly selected
        // trade type.
        this.viewModel.getModel().setTradeTypeOrdinal(ordinal);
        Function0<Unit> onQuantityChanged = this.viewModel.getOnQuantityChanged();
        if (onQuantityChanged != null) {
            onQuantityChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Any Number is accepted and narrowed with intValue before being stored.
        onIndexSelected(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
