package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Lambda;

final class NegativeResultCallback extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    NegativeResultCallback(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(1);
    }

    /**
     * Acts only on false, when the input-changed listener runs. True results and a missing
     * listener do nothing.
     */
    public final void onNegativeResult(boolean value) {
        if (!value) {
            Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
            if (onInputChanged != null) {
                onInputChanged.invoke();
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        onNegativeResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
