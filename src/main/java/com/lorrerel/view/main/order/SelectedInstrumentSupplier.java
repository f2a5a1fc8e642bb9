/*
 * Returns the market operation's selected instrument, which can be null when nothing is chosen.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;

final class SelectedInstrumentSupplier extends Lambda<Position> implements Function0<Position> {
    final PositionSizeViewModel viewModel;

    SelectedInstrumentSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Position invoke() {
        // Read on every call and never cached, so callers must handle a null result.
        return this.viewModel.getMarketOperation().getSelectedInstrument();
    }
}
