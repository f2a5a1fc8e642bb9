/*
 * Stores each new amount text on the market operation, then fires the optional input-changed
 * callback.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TextChangedHandler extends Lambda<Unit> implements Function1<String, Unit> {
    final PositionSizeViewModel viewModel;

    TextChangedHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onTextChanged(String it) {
        // A null text throws before any state changes.
        Intrinsics.checkNotNullParameter(it, "it");
        // Stored as raw text; nothing is parsed here. The callback fires after the store, so a
        // listener reads the new amount.
        this.viewModel.getMarketOperation().setAmount(it);
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Unit invoke(String it) {
        onTextChanged(it);
        return Unit.INSTANCE;
    }
}
