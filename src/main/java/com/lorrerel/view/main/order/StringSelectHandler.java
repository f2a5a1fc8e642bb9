package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

final class StringSelectHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    StringSelectHandler(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(1);
    }

    /**
     * The selected string becomes the model's offset text, which TextSupplier reads back. The
     * input-changed listener then runs if one is registered.
     */
    public final void onStringSelected(String str) {
        Intrinsics.e(str, "it");
        this.viewModel.getModel().setOffsetText(str);
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onStringSelected((String) obj);
        return Unit.INSTANCE;
    }
}
