/*
 * Produces the secondary text next to the amount field: the currency of the selected instrument's
 * primary group position, or an empty string. The currency is returned only under the cash-mode
 * condition below, so the caller never receives null.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.QuantityMode;

final class SecondaryTextGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    SecondaryTextGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String secondaryText() {
        Position position = this.viewModel.getMarketOperation().getSelectedInstrument();
        String str = "";
        AccountMetrics metrics;
        QuoteSnapshot snapshot;
        String currency;
        // Walks from the instrument to the primary group, the position snapshot and the currency,
        // capturing each step through assignments inside the condition. Any null link falls back
        // to an empty currency.
        if (position == null || (metrics = position.getPrimaryGroup()) == null || (snapshot = metrics.getPosition()) == null || (currency = snapshot.getCurrency()) == null) {
            currency = "";
        }
        // The currency is only shown while the cash amount is empty in cash mode
        if (!(this.viewModel.getMarketOperation().getCashAmount().length() == 0 && this.viewModel.getMarketOperation().getQuantityType() == QuantityMode.CASH)) {
            // Clearing the currency routes the return to the empty string. For example, a typed
            // cash amount of "10" yields "".
            currency = null;
        }
        // str is always empty, so the result is either the currency or an empty string.
        return currency != null ? currency : str;
    }

    @Override
    public Object invoke() {
        return secondaryText();
    }
}
