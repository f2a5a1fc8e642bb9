/*
 * OK action of the risk-disclosure alert: once the user accepts, it subscribes the trading ideas
 * box to the stored subscription's request id.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;

final class RiskDisclosureOkAction extends Lambda implements Function0 {
        RiskDisclosureOkAction(MarketDataSubscription marketDataSubscription) {
        super(0);
        this.subscription = marketDataSubscription;
    }

    public final void onOk () {
        Long requestId = this.subscription.getRequestId5();
        // With no request id the OK press does nothing; otherwise the boxed Long is unboxed to a
        // long and passed to subscribe.
        if (requestId != null) {
            ServerApi.INSTANCE.getRepositoryManager().getTradingIdeasBox().subscribe(((Number) requestId).longValue());
        }
    }

    @Override
    public Object invoke() {
        onOk();
        return Unit.INSTANCE;
    }

    final MarketDataSubscription subscription;
}
