/*
 * Fills an alert builder for one MarketDataSubscription: a fixed title, the subscription's
 * description as the message, a fixed OK label, and an OK action that subscribes using the
 * subscription's request id when the user accepts.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class RiskDisclosureAlert extends Lambda implements Function1 {
        RiskDisclosureAlert(MarketDataSubscription marketDataSubscription) {
        super(1);
        this.subscription = marketDataSubscription;
    }

    public final void buildAlert (AlertDialogBuilder createAlert) {
        Intrinsics.checkNotNullParameter(createAlert, "$this$createAlert");
        // Title and button label come from stateless shared instances, while the message and OK
        // action get new instances bound to this subscription, so several alerts built at once
        // each keep their own subscription.
        createAlert.title((Function1) RiskDisclosureTitle.INSTANCE);
        AlertDialogBuilder.message$default(createAlert, false, (Function1) new RiskDisclosureMessage(this.subscription), 1, (Object) null);
        createAlert.positiveButtonText((Function1) RiskDisclosureOkTitle.INSTANCE);
        createAlert.onOk((Function0) new RiskDisclosureOkAction(this.subscription));
    }

    @Override
    public Object invoke(Object alertDialogBuilder) {
        buildAlert((AlertDialogBuilder) alertDialogBuilder);
        return Unit.INSTANCE;
    }

    final MarketDataSubscription subscription;
}
