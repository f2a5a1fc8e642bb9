/*
 * Reacts to a boolean from the UI by firing the view model's input-changed callback only when the
 * flag is false. A true flag does nothing.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FlagSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    FlagSetter(PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void onFlag(boolean flag) {
        if (!flag) {
            // The callback may be unset, so it is read and null-checked before it is invoked.
            Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
            if (onInputChanged != null) {
                onInputChanged.invoke();
            }
        }
    }

    @Override
    public Object invoke(Object flag) {
        // The boxed argument is cast and unboxed, so a null or non-Boolean argument throws.
        onFlag(((Boolean) flag).booleanValue());
        return Unit.INSTANCE;
    }
}
