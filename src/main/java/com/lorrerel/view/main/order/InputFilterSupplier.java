/*
 * Builds a new one-element InputFilter array from the view model's leverage state each time it is
 * invoked, so the field filters input through that state object.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InputFilterSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    InputFilterSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final InputFilter[] createInputFilters() {
        // The leverage state object has to be an InputFilter for this cast to succeed.
        return new InputFilter[]{(InputFilter) PositionSizeViewModel.getLeverageState(this.viewModel)};
    }

    @Override
    public Object invoke() {
        return createInputFilters();
    }
}
