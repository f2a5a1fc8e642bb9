package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.types.PriceSide;

final class ItemSelectHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    ItemSelectHandler(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(1);
    }

    /**
     * The model is updated before the listener runs, so the listener reads the new side. With no
     * listener registered, the change is stored without notification.
     */
    public final void onItemSelected(PriceSide priceSide) {
        Intrinsics.e(priceSide, "it");
        this.viewModel.getModel().setPriceSide(priceSide);
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onItemSelected((PriceSide) obj);
        return Unit.INSTANCE;
    }
}
