/*
 * Stores an edited string as the model's value text and then notifies the view model's
 * input-changed listener when one is present. TitleSupplier returns that same text.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringValueHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    StringValueHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onValueChanged(String str) {
        // A null value is rejected here, so the model never receives null from this path.
        Intrinsics.checkNotNullParameter(str, "value");
        // The model is updated before the listener runs, so the listener sees the edited text.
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
