/*
 * Builds a SingleKeyItem for the model's TR_SL_OFFSET stop level. It passes the view model, that
 * stop level and the model's order context to PositionSizeViewModel.buildKeyItem.
 * OrderRequestSupplier does the same for the TP level.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.panel.StopLevelKind;

final class OffsetRequestSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    OffsetRequestSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final SingleKeyItem buildOffsetRequest() {
        // Nothing is cached. The stop level and order context are read again on each call, so the
        // item reflects the model's state at the time of invocation.
        PositionSizeViewModel positionSizeViewModel = this.viewModel;
        return PositionSizeViewModel.buildKeyItem(positionSizeViewModel, positionSizeViewModel.getModel().getStopLevel(StopLevelKind.TR_SL_OFFSET), this.viewModel.getModel().getOrderContext());
    }

    @Override
    public Object invoke() {
        return buildOffsetRequest();
    }
}
