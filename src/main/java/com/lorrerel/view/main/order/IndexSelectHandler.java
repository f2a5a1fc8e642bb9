package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Lambda;

final class IndexSelectHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    IndexSelectHandler(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(1);
    }

    /**
     * The ordinal is stored before the listener runs, so the listener sees the new trade type.
     * This path fires the quantity-changed listener, not the input-changed one.
     */
    public final void onIndexSelected(int ordinal) {
        this.viewModel.getModel().setTradeTypeOrdinal(ordinal);
        Function0<Unit> onQuantityChanged = this.viewModel.getOnQuantityChanged();
        if (onQuantityChanged != null) {
            onQuantityChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onIndexSelected(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
