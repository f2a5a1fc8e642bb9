/*
 * Stores a chosen string as the model's offset text and then notifies the view model's
 * input-changed listener, if one is set. TextSupplier reads that same text back.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringSelectHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    StringSelectHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onStringSelected(String str) {
        // A null string is rejected here, before the model is changed.
        Intrinsics.checkNotNullParameter(str, "it");
        // The write comes before the notification so that the listener reads the new offset text.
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
