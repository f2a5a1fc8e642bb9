/*
 * Returns a one-element InputFilter array for the amount field. It picks the view model's percent
 * state object in QUANTITY mode and its risk state object in every other mode.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class InputFiltersGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    InputFiltersGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final InputFilter[] inputFilters() {
        // Both objects are cast to InputFilter, so the one selected must implement it or a
        // ClassCastException follows. A new array is built on every call.
        return viewModel.getMarketOperation().getQuantityType() == QuantityMode.QUANTITY ? new InputFilter[]{(InputFilter) PositionSizeViewModel.getPercentState(viewModel)} : new InputFilter[]{(InputFilter) PositionSizeViewModel.getRiskState(viewModel)};
    }

    @Override
    public Object invoke() {
        return inputFilters();
    }
}
