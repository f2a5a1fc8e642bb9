/*
 * Returns the model's current value text on each call. It is the read side of the text that
 * StringValueHandler stores.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TitleSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    TitleSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final String getTitle() {
        return this.viewModel.getModel().getValueText();
    }

    @Override
    public Object invoke() {
        return getTitle();
    }
}
