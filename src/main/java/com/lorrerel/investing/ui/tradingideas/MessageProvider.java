/*
 * Supplies the dialog message text from the subscription's description and ignores the DialogHost
 * argument.
 */
package com.lorrerel.investing.ui.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.view.dialogs.DialogHost;

final class MessageProvider extends Lambda<String> implements Function1<DialogHost, String> {
    final MarketDataSubscription subscription;

    MessageProvider(MarketDataSubscription subscription) {
        super(1);
        this.subscription = subscription;
    }

    @Override
    public String invoke(DialogHost dialog) {
        String description = this.subscription.getDescription();
        // A null description becomes an empty string, so the dialog always gets a non-null
        // message.
        return description == null ? "" : description;
    }
}
