/*
 * Handles the stop-loss/take-profit toggle. When it is turned on while stop loss or take profit
 * values exist, it raises the cancellation alert. In every case it then stores the flag and fires
 * the input-changed callback.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;

final class TpSlToggleListener extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TpSlToggleListener(PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void onToggle(boolean flag) {
        if (flag && viewModel.getMarketOperation().hasSlTp()) {
            // The method does not wait on any result from the alert. The flag is stored right
            // after, whatever the dialog shows.
            DialogManager.INSTANCE.createAlert((Function1) ShowSlTpCancelAlert.INSTANCE);
        }
        viewModel.getMarketOperation().setSlTpChecked(flag);
        Function0<Unit> onChanged = viewModel.getOnInputChanged();
        if (onChanged != null) {
            onChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onToggle(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
