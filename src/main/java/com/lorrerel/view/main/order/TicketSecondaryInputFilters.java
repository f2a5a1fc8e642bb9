/*
 * Provider that wraps the view model's size state in a new one-element InputFilter array on every
 * call.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketSecondaryInputFilters extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    final PositionSizeViewModel viewModel;

    TicketSecondaryInputFilters(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final InputFilter[] getSecondaryInputFilters() {
        // Throws ClassCastException if the size state is not an InputFilter; a fresh array means
        // callers never share it.
        return new InputFilter[]{(InputFilter) PositionSizeViewModel.getSizeState(this.viewModel)};
    }

    @Override
    public InputFilter[] invoke() {
        return getSecondaryInputFilters();
    }
}
