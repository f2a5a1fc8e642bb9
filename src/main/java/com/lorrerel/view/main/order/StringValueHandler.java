package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

final class StringValueHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    StringValueHandler(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(1);
    }

    /**
     * Writes the value text into the model, where TitleSupplier reads it back. Then it notifies
     * the input-changed listener if one is set.
     */
    public final void onValueChanged(String str) {
        Intrinsics.e(str, "value");
        this.viewModel.getModel().setValueText(str);
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onValueChanged((String) obj);
        return Unit.INSTANCE;
    }
}
