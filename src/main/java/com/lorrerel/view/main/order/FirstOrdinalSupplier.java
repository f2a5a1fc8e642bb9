package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

final class FirstOrdinalSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    FirstOrdinalSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    public final Integer getFirstOrdinal() {
        // Takes the first trade type, so the model must hold at least one. If it holds none,
        // get(0) fails.
        return ((TradeType) this.viewModel.getModel().getTradeTypes().get(0)).ordinal();
    }

    @Override
    public Object invoke() {
        return getFirstOrdinal();
    }
}
