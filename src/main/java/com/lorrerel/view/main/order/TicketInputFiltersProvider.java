/*
 * Provider that wraps the view model's leverage state in a new one-element InputFilter array on
 * each call.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketInputFiltersProvider extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    final PositionSizeViewModel viewModel;

    TicketInputFiltersProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final InputFilter[] getInputFilters() {
        // The cast throws ClassCastException if the leverage state is not an InputFilter.
        return new InputFilter[]{(InputFilter) PositionSizeViewModel.getLeverageState(this.viewModel)};
    }

    @Override
    public InputFilter[] invoke() {
        return getInputFilters();
    }
}
