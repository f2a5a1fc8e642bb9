/*
 * Clears quantity and points on the market operation, then fires the optional input-changed
 * callback once.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetAction extends Lambda<Unit> implements Function0<Unit> {
    final PositionSizeViewModel viewModel;

    ResetAction(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final void reset() {
        // Both resets run before the notification, so a listener never sees quantity cleared while
        // points still hold the old value.
        this.viewModel.getMarketOperation().resetQuantity();
        this.viewModel.getMarketOperation().resetPoints();
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        // With no callback set, the reset still takes effect silently.
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Unit invoke() {
        reset();
        return Unit.INSTANCE;
    }
}
