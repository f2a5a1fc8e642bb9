/*
 * Stores edited stop-loss/take-profit text on the market operation, then fires the input-changed
 * callback when one is registered.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TpSlTextSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TpSlTextSetter(PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyText(String it) {
        // Null text throws before the market operation is touched.
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.getMarketOperation().setSlTpText(it);
        // The callback is read after the write, so listeners see the new text. With no callback,
        // the change is stored without notification.
        Function0<Unit> onChanged = viewModel.getOnInputChanged();
        if (onChanged != null) {
            onChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        applyText((String) obj);
        return Unit.INSTANCE;
    }
}
