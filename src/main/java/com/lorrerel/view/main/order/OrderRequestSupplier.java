/*
 * Builds a SingleKeyItem for the model's TP stop level. It passes the view model, that stop level
 * and the model's order context to PositionSizeViewModel.buildKeyItem.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.panel.StopLevelKind;

final class OrderRequestSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    OrderRequestSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final SingleKeyItem createOrderRequest() {
        // The stop level and order context are read on each call, so the request follows the
        // latest model state.
        PositionSizeViewModel positionSizeViewModel = this.viewModel;
        return PositionSizeViewModel.buildKeyItem(positionSizeViewModel, positionSizeViewModel.getModel().getStopLevel(StopLevelKind.TP), this.viewModel.getModel().getOrderContext());
    }

    @Override
    public Object invoke() {
        return createOrderRequest();
    }
}
