/*
 * Handles a click on the position-size control. With a stop loss present, it shows position-size
 * help, applies either the stop loss or the take profit text, toggles position sizing,
 * recalculates and notifies the quantity listener. Without a stop loss, it only raises the
 * missing-stop-loss alert.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;

final class SizeClickHandler extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    SizeClickHandler(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final void onClick() {
        if (viewModel.getMarketOperation().hasStopLoss()) {
            // Help is invoked first, before any market operation state changes.
            PositionSizeViewModel.invokePositionSizeHelp(viewModel);
            // The stop loss text is applied when it is not yet applied. Otherwise the take profit
            // text is applied if one exists. If neither holds, nothing is applied.
            if (!viewModel.getMarketOperation().isStopLossApplied() && viewModel.getMarketOperation().hasStopLoss()) {
                String stopLossText = viewModel.getMarketOperation().getStopLossText();
                viewModel.getMarketOperation().applyStopLoss(stopLossText);
            } else if (viewModel.getMarketOperation().hasTakeProfit()) {
                String takeProfitText = viewModel.getMarketOperation().getTakeProfitText();
                viewModel.getMarketOperation().applyTakeProfit(takeProfitText);
            }
            // Each click flips the flag, so two clicks restore the original state.
            // applyCalculatedValue then runs with the new flag value.
            viewModel.getMarketOperation().setPositionSizeEnabled(!viewModel.getMarketOperation().isPositionSizeEnabled());
            viewModel.getMarketOperation().applyCalculatedValue();
            Function0<Unit> onQuantityChanged = viewModel.getOnQuantityChanged();
            if (onQuantityChanged != null) {
                onQuantityChanged.invoke();
                // Both branches return early, so the alert below is reached only when no stop loss
                // exists.
                return;
            }
            return;
        }
        DialogManager.INSTANCE.createAlert((Function1) ShowNotSlAlert.INSTANCE);
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }
}
