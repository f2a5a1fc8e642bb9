/*
 * Confirm action for the alert dialog: invoke delegates to run, which passes the subscription's
 * request id to the trading ideas box's subscribe call.
 */
package com.lorrerel.investing.ui.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;

final class DeleteAlertAction extends Lambda<Unit> implements Function0<Unit> {
    final MarketDataSubscription subscription;

    DeleteAlertAction(MarketDataSubscription subscription) {
        // Arity 0, since invoke takes no arguments.
        super(0);
        this.subscription = subscription;
    }

    @Override
    public Unit invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        Long requestId = this.subscription.getRequestId5();
        // A null id means nothing is sent and the action does nothing.
        if (requestId != null) {
            long id = requestId.longValue();
            ApiManager.INSTANCE.getSessionManager().getTradingIdeasBox().subscribe(id);
        }
    }
}
