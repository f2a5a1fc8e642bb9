/*
 * Returns the model's string value on each call. It reads through the view model rather than
 * keeping a copy, so the result follows later model changes.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StringValueSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    StringValueSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final String getStringValue() {
        return this.viewModel.getModel().getStringValue();
    }

    @Override
    public Object invoke() {
        return getStringValue();
    }
}
