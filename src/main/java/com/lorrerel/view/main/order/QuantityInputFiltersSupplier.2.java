/*
 * Chooses the single input filter for the quantity field based on the market operation's value
 * mode.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.ValueMode;

final class QuantityInputFiltersSupplier extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    final PositionSizeViewModel viewModel;

    QuantityInputFiltersSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final InputFilter[] invoke() {
        // FIXED mode uses the view model's points state, and any other mode uses its trading-limit
        // state. Each is cast to InputFilter, so a type that does not implement it throws
        // ClassCastException.
        return this.viewModel.getMarketOperation().getValueMode() == ValueMode.FIXED ? new InputFilter[]{(InputFilter) PositionSizeViewModel.getPointsState(this.viewModel)} : new InputFilter[]{(InputFilter) PositionSizeViewModel.getTradingLimitState(this.viewModel)};
    }
}
