/*
 * Supplies the body text of a risk disclosure alert from the captured subscription's description,
 * read at call time.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.view.dialogs.DialogHost;

final class RiskDisclosureMessage extends Lambda<String> implements Function1<DialogHost, String> {
    final MarketDataSubscription subscription;

    RiskDisclosureMessage(MarketDataSubscription marketDataSubscription) {
        super(1);
        this.subscription = marketDataSubscription;
    }

    public final String invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$message");
        String description = this.subscription.getDescription();
        // A missing description gives an empty message instead of null, so the dialog always
        // receives a non-null string.
        return description == null ? "" : description;
    }
}
