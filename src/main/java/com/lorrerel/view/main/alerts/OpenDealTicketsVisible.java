/*
 * Visibility rule for the open-deal-tickets item: it returns the show_open_deal_tickets boolean
 * resource.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class OpenDealTicketsVisible extends Lambda implements Function0 {
    final ConfirmationsSettings settings;

    OpenDealTicketsVisible(ConfirmationsSettings settings) {
        super(0);
        this.settings = settings;
    }

    public final Boolean compute() {
        // Reads from the context's own resources rather than the English ones, so the value
        // follows the context's current configuration.
        return ConfirmationsSettings.getContext(this.settings).getResources()
                .getBoolean(R.bool.show_open_deal_tickets);
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
