/*
 * Builds the estimated-quantity label for cash mode by formatting the market operation's estimated
 * quantity into a localized string resource. It returns null otherwise.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.types.QuantityMode;

import java.util.Arrays;

final class EstimatedQtyTextGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    EstimatedQtyTextGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String estimatedQtyText() {
        String it = viewModel.getMarketOperation().getEstimatedQuantity();
        String str = null;
        // Outside CASH mode the estimate is discarded, so the method returns null instead of a
        // formatted label.
        if (!(viewModel.getMarketOperation().getQuantityType() == QuantityMode.CASH)) {
            it = null;
        }
        if (it != null) {
            // The one-element array passes the estimate as the only format argument. A null
            // estimate in cash mode also returns null.
            str = String.format(StringResources.INSTANCE.getString(R.string.oe_est_qty), Arrays.copyOf(new Object[]{it}, 1));
        }
        return str;
    }

    @Override
    public Object invoke() {
        return estimatedQtyText();
    }
}
