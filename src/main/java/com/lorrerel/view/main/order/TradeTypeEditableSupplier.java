package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class TradeTypeEditableSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    TradeTypeEditableSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Queried on every invocation, so editability follows the model without an explicit refresh.
     */
    public final Boolean isTradeTypeEditable() {
        return this.viewModel.getModel().isTradeTypeEditable();
    }

    @Override
    public Object invoke() {
        return isTradeTypeEditable();
    }
}
