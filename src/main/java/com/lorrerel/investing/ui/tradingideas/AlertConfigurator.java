/*
 * Fills a MessageDialog for one subscription: a fixed title and OK text, the subscription's
 * description as the message, and a confirm action that runs DeleteAlertAction on the same
 * subscription.
 */
package com.lorrerel.investing.ui.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.dialog.MessageDialog;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;

final class AlertConfigurator extends Lambda<Unit> implements Function1<MessageDialog, Unit> {
    final MarketDataSubscription subscription;

    AlertConfigurator(MarketDataSubscription subscription) {
        // Arity 1 matches the single MessageDialog parameter of invoke.
        super(1);
        this.subscription = subscription;
    }

    @Override
    public Unit invoke(MessageDialog dialog) {
        dialog.title(TitleProvider.INSTANCE);
        dialog.appendMessage(new MessageProvider(this.subscription));
        dialog.okText(OkTitleProvider.INSTANCE);
        dialog.onConfirm(new DeleteAlertAction(this.subscription));
        return Unit.INSTANCE;
    }
}
