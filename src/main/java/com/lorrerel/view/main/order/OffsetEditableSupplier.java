/*
 * Returns whether the model currently allows the offset to be edited. It reads through the view
 * model on every call, so it follows later model changes.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OffsetEditableSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    OffsetEditableSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Boolean isOffsetEditable() {
        return this.viewModel.getModel().isOffsetEditable();
    }

    @Override
    public Object invoke() {
        return isOffsetEditable();
    }
}
