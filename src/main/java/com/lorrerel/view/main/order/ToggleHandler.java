/*
 * Applies a change to the offset option. It stores the checked state, clears the alternate option
 * when the offset becomes checked, then notifies the input-changed listener if one is set.
 * Unchecking leaves the alternate option as it was.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ToggleHandler extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    ToggleHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onToggleChanged(boolean value) {
        this.viewModel.getModel().setOffsetChecked(value);
        // checking this option clears the alternate one
        if (value) {
            this.viewModel.getModel().setAlternateChecked(false);
        }
        // The listener runs after both writes, so it sees a consistent pair. For example, passing
        // true leaves offsetChecked true and alternateChecked false.
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onToggleChanged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
