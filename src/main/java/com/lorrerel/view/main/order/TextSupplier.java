/*
 * Returns the model's current offset text on each call. It is the read side of the value that
 * StringSelectHandler writes.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TextSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    TextSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final String getText() {
        return this.viewModel.getModel().getOffsetText();
    }

    @Override
    public Object invoke() {
        return getText();
    }
}
