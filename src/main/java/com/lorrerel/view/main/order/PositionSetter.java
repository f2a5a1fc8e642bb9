/*
 * Handles the selection of a trade category. It stores the category on the market operation, asks
 * the view model to refresh the selected leverage, then fires the input-changed callback if one is
 * set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

final class PositionSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    PositionSetter(PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyPosition(TradeType it) {
        // A null category throws before any state changes.
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.getMarketOperation().setCategory(it);
        // This runs after setCategory, so the leverage refresh sees the new category. The listener
        // runs last and sees both.
        viewModel.refreshSelectedLeverage();
        Function0<Unit> onChanged = viewModel.getOnInputChanged();
        if (onChanged != null) {
            onChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object tradeType) {
        applyPosition((TradeType) tradeType);
        return Unit.INSTANCE;
    }
}
