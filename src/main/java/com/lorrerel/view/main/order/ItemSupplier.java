/*
 * Returns the model's current price side on each call. It is the read side of the value that
 * ItemSelectHandler writes, and it is read live rather than cached.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.PriceSide;

final class ItemSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    ItemSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final PriceSide getItem() {
        return this.viewModel.getModel().getPriceSide();
    }

    @Override
    public Object invoke() {
        return getItem();
    }
}
