/*
 * Configures a message dialog for one trading system subscription: a risk disclosure title, the
 * subscription's description as the message, a fixed OK label, and a confirm handler bound to the
 * same subscription.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.dialog.MessageDialog;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;

final class CreateRiskAlert extends Lambda<Unit> implements Function1<MessageDialog, Unit> {
    final MarketDataSubscription subscription;

    CreateRiskAlert(MarketDataSubscription marketDataSubscription) {
        super(1);
        this.subscription = marketDataSubscription;
    }

    public final Unit invoke(MessageDialog messageDialog) {
        Intrinsics.checkNotNullParameter(messageDialog, "$this$createAlert");
        messageDialog.title((Function1) RiskDisclosureTitle.INSTANCE);
        messageDialog.appendMessage((Function1) new RiskDisclosureMessage(this.subscription));
        messageDialog.okText((Function1) RiskDisclosureOkTitle.INSTANCE);
        // The confirm handler captures this subscription, so each alert acts on its own request id
        // when confirmed.
        messageDialog.onConfirm((Function0) new RemoveAlertAction(this.subscription));
        return Unit.INSTANCE;
    }
}
