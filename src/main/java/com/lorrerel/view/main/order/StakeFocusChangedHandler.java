/*
 * Reacts to focus changes on the stake input. Gaining focus does nothing, and losing focus fires
 * the view model's optional input-changed callback.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StakeFocusChangedHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final PositionSizeViewModel viewModel;

    StakeFocusChangedHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onFocusChanged(boolean focused) {
        // Only focus loss counts, so the callback runs once each time the field is left.
        if (focused) {
            return;
        }
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Unit invoke(Boolean focused) {
        onFocusChanged(focused);
        return Unit.INSTANCE;
    }
}
