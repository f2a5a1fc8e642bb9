/*
 * Message provider for the risk-disclosure alert, returning the description of the stored
 * subscription each time the dialog asks for its text.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.view.dialogs.DialogHost;

final class RiskDisclosureMessage extends Lambda implements Function1 {
        RiskDisclosureMessage(MarketDataSubscription marketDataSubscription) {
        super(1);
        this.subscription = marketDataSubscription;
    }

    public final String messageText (DialogHost message) {
        Intrinsics.checkNotNullParameter((Object) message, "$this$message");
        String description = this.subscription.getDescription();
        // A null description becomes an empty string, so the alert always receives a non-null
        // message, shown empty when the subscription has no description.
        return description == null ? "" : description;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return messageText((DialogHost) dialogHost);
    }

    final MarketDataSubscription subscription;
}
