package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.types.PriceSide;

final class ItemSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    ItemSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Returns the side held by the model, which is the property ItemSelectHandler writes.
     */
    public final PriceSide getItem() {
        return this.viewModel.getModel().getPriceSide();
    }

    @Override
    public Object invoke() {
        return getItem();
    }
}
