package com.lorrerel.view.main.order;

import android.text.InputFilter;

import c.f.a.Function0;
import c.f.b.Lambda;

final class InputFilterSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    InputFilterSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Returns a new one-element array on each call. The leverage state must be an InputFilter,
     * otherwise the cast throws.
     */
    public final InputFilter[] createInputFilters() {
        return new InputFilter[]{(InputFilter) PositionSizeViewModel.getLeverageState(this.viewModel)};
    }

    @Override
    public Object invoke() {
        return createInputFilters();
    }
}
