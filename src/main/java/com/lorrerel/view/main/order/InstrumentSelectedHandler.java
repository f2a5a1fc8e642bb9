/*
 * Applies a newly chosen instrument. It clears the pending-selection flag, sets the position on
 * the market operation, records it as the last position on the features singleton, resyncs the
 * market operation and finally fires the quantity-changed callback.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.app.features.PropFirmsFeatures;
import com.lorrerel.profinanceapi.model2.Position;

final class InstrumentSelectedHandler extends Lambda<Unit> implements Function1<Position, Unit> {
    final PositionSizeViewModel viewModel;

    InstrumentSelectedHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onInstrumentSelected(Position position) {
        // A null selection is ignored entirely, so no flag, position or listener is touched.
        if (position != null) {
            PositionSizeViewModel positionSizeViewModel = this.viewModel;
            positionSizeViewModel.getMarketOperation().setPendingSelection(false);
            positionSizeViewModel.getMarketOperation().setPosition(position);
            PropFirmsFeatures.Companion.getInstance().setLastPosition(position);
            // Runs after the position is set so that the sync sees the new instrument. The
            // quantity callback fires last, after every update above is done.
            PositionSizeViewModel.invokeSyncMarketOperation(positionSizeViewModel);
            Function0<Unit> onQuantityChanged = positionSizeViewModel.getOnQuantityChanged();
            if (onQuantityChanged != null) {
                onQuantityChanged.invoke();
            }
        }
    }

    @Override
    public Unit invoke(Position position) {
        onInstrumentSelected(position);
        return Unit.INSTANCE;
    }
}
