package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Lambda;

final class PriceFocusChangedHandler extends Lambda implements Function1<Boolean, Unit> {
    final PositionSizeViewModel viewModel;

    PriceFocusChangedHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onFocusChanged(boolean focused) {
        // Gaining focus does nothing. Only losing focus fires the input listener, so a finished
        // price edit is re-evaluated.
        if (focused) {
            return;
        }
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Unit invoke(Boolean focused) {
        onFocusChanged(focused);
        return Unit.INSTANCE;
    }
}
