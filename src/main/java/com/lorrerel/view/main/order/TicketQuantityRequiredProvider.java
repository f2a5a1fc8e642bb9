/*
 * Provider that decides whether a quantity must be entered: only when dynamic market objects are
 * inactive, quantity is available, the session's active position has position sizing in its rule
 * settings, and the quantity type is QUANTITY.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.QuantityMode;

final class TicketQuantityRequiredProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketQuantityRequiredProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isQuantityRequired() {
        final boolean dynamicActive = viewModel.getDynamicMarketObjects().isActive();
        boolean required = false;
        // The session lookup is skipped entirely when dynamic objects are active or quantity is
        // unavailable, and the result stays false.
        if (!dynamicActive && viewModel.getMarketOperation().isQuantityAvailable()) {
            final Position activePosition = ApiManager.INSTANCE.getSessionManager().getAccount().getActivePosition();
            RuleSettings details;
            boolean positionSizing;
            // A missing active position or missing details counts as no position sizing, giving
            // false instead of an exception; e.g. details with sizing true and mode QUANTITY give
            // true.
            if (activePosition != null && (details = activePosition.getDetails()) != null) {
                positionSizing = details.isPositionSizing();
            } else {
                positionSizing = false;
            }
            if (positionSizing && viewModel.getMarketOperation().getQuantityType() == QuantityMode.QUANTITY) {
                required = true;
            }
        }
        return required;
    }

    @Override
    public Object invoke() {
        return isQuantityRequired();
    }
}
