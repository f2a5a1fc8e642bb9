/*
 * Returns whether the model currently lets the trade type be edited. It reads through the view
 * model on each call, so it follows later changes.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TradeTypeEditableSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    TradeTypeEditableSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Boolean isTradeTypeEditable() {
        return this.viewModel.getModel().isTradeTypeEditable();
    }

    @Override
    public Object invoke() {
        return isTradeTypeEditable();
    }
}
