/*
 * Returns the stop-limit tooltip string only while the market operation's stop-limit flag is set,
 * and null otherwise.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class StopLimitTooltipGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    StopLimitTooltipGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String tooltip() {
        // The resource is looked up before the flag check, so it is resolved even when the method
        // returns null.
        String s = StringResources.INSTANCE.getString(R.string.oe_stop_limit_tooltip);
        if (!viewModel.getMarketOperation().isStopLimitFlag()) {
            return null;
        }
        return s;
    }

    @Override
    public Object invoke() {
        return tooltip();
    }
}
