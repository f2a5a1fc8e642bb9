/*
 * Builds a new one-element InputFilter array from the view model's margin state on every
 * invocation. It produces the same kind of result as InputFilterArraySupplier.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InputFilterListSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    InputFilterListSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final InputFilter[] createInputFilterList() {
        // The margin state object has to be an InputFilter for this cast to succeed.
        return new InputFilter[]{(InputFilter) PositionSizeViewModel.getMarginState(this.viewModel)};
    }

    @Override
    public Object invoke() {
        return createInputFilterList();
    }
}
