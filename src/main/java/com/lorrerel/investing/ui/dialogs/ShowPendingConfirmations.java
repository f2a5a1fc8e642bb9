/*
 * Scans the session cache of trading systems, keeps the subscriptions whose status needs
 * confirmation, and asks the dialog manager for one alert per such subscription. Each alert is
 * configured by the risk alert builder, whose confirm handler is tied to that same subscription.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.profinanceapi.types.SubscriptionState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ShowPendingConfirmations extends Lambda<Unit> implements Function0<Unit> {
    public static final ShowPendingConfirmations INSTANCE = new ShowPendingConfirmations();

    ShowPendingConfirmations() {
        super(0);
    }

    // Shows a risk disclosure alert for every trading system that still needs confirmation.
    public final Unit invoke() {
        // The cache is read fresh on every call, and alerts are requested in the iteration order
        // of its values.
        Collection<MarketDataSubscription> values = ApiManager.INSTANCE.getSessionManager().getCache().getTradingSystems().values();
        Intrinsics.checkNotNullExpressionValue(values, "ServerApi.repositoryMana…che.tradingSystems.values");
        Collection<MarketDataSubscription> pending = new ArrayList<>();
        for (MarketDataSubscription element : values) {
            // Only the need-confirmation status is kept; every other status is skipped.
            if (element.getStatus() == SubscriptionState.NEED_CONFIRMATION) {
                pending.add(element);
            }
        }
        List<MarketDataSubscription> confirmations = CollectionsKt.toMutableList(pending);
        // With no pending subscription the loop is skipped and no dialog is created.
        if (!confirmations.isEmpty()) {
            for (MarketDataSubscription subscription : confirmations) {
                DialogManager.INSTANCE.createAlert((Function1) new CreateRiskAlert(subscription));
            }
        }
        return Unit.INSTANCE;
    }
}
