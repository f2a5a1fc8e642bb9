/*
 * Handles a newly selected price side. It stores the side in the model, then notifies the view
 * model's input-changed listener when one is set. ItemSupplier reads the same model field back, so
 * the two classes act as its setter and getter.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.PriceSide;

final class ItemSelectHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    ItemSelectHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onItemSelected(PriceSide priceSide) {
        // A null price side is rejected here, before the model changes.
        Intrinsics.checkNotNullParameter(priceSide, "it");
        // The model is written before the listener runs, so the listener sees the new side.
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
