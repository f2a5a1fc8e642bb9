/*
 * Returns whether the model currently lets the value be edited. It reads through the view model on
 * each call rather than caching the answer.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ValueEditableSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    ValueEditableSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Boolean isValueEditable() {
        return this.viewModel.getModel().isValueEditable();
    }

    @Override
    public Object invoke() {
        return isValueEditable();
    }
}
