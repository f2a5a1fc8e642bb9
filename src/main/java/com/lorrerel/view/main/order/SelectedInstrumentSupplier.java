package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.model2.Position;

final class SelectedInstrumentSupplier extends Lambda implements Function0<Position> {
    final PositionSizeViewModel viewModel;

    SelectedInstrumentSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Position invoke() {
        // May be null when no position has been set. This is read from live state on every call.
        return this.viewModel.getMarketOperation().getPosition();
    }
}
