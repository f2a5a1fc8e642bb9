/*
 * Builds a new one-element InputFilter array from the view model's margin state each time it is
 * invoked. The field receives whatever filtering that state object applies.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InputFilterArraySupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    InputFilterArraySupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final InputFilter[] createInputFilterArray() {
        // The margin state object must itself be an InputFilter, or this cast throws.
        return new InputFilter[]{(InputFilter) PositionSizeViewModel.getMarginState(this.viewModel)};
    }

    @Override
    public Object invoke() {
        return createInputFilterArray();
    }
}
