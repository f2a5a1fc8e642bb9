/*
 * Runs when a risk disclosure alert is confirmed: it reads the subscription's request id and, if
 * one is present, passes it to the session's trading ideas box subscribe call.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;

final class RemoveAlertAction extends Lambda<Unit> implements Function0<Unit> {
    final MarketDataSubscription subscription;

    RemoveAlertAction(MarketDataSubscription marketDataSubscription) {
        super(0);
        this.subscription = marketDataSubscription;
    }

    public final Unit invoke() {
        Long requestId5 = this.subscription.getRequestId5();
        // Without a request id nothing is sent and the action simply returns.
        if (requestId5 != null) {
            ApiManager.INSTANCE.getSessionManager().getTradingIdeasBox().subscribe(requestId5.longValue());
        }
        return Unit.INSTANCE;
    }
}
