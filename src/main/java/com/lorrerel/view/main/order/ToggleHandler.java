package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Lambda;

final class ToggleHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    ToggleHandler(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(1);
    }

    /**
     * Order matters: both flags are written before the listener runs, so it never sees offset and
     * alternate checked together. Unchecking leaves the alternate flag as it was.
     */
    public final void onToggleChanged(boolean value) {
        this.viewModel.getModel().setOffsetChecked(value);
        // checking this option clears the alternate one
        if (value) {
            this.viewModel.getModel().setAlternateChecked(false);
        }
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onToggleChanged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
