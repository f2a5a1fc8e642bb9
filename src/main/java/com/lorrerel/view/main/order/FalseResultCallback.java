package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Lambda;

final class FalseResultCallback extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    FalseResultCallback(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(1);
    }

    /**
     * Only a false result fires the input-changed listener. A true result, or no listener being
     * registered, does nothing.
     */
    public final void onResult(boolean value) {
        if (!value) {
            Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
            if (onInputChanged != null) {
                onInputChanged.invoke();
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        onResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
