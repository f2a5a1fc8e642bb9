/*
 * Scans the cached trading systems for entries whose status is NEED_CONFIRMATION and opens one
 * risk-disclosure alert for each, built by RiskDisclosureAlert. It holds no state, so the single
 * INSTANCE can be run again whenever the cache should be checked, and each run sees the cache as
 * it is then.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.profinanceapi.types.SubscriptionState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class PendingConfirmationChecker extends Lambda implements Function0 {
    public static final PendingConfirmationChecker INSTANCE = new PendingConfirmationChecker();

    PendingConfirmationChecker() {
        super(0);
    }

    public final void checkPendingConfirmations () {
        // Reads the values of the repository cache's trading-system map at call time; nothing from
        // this scan is kept between runs.
        Collection<MarketDataSubscription> values = ServerApi.INSTANCE.getRepositoryManager().getCache().getTradingSystems().values();
        Intrinsics.checkNotNullExpressionValue(values, "ServerApi.repositoryMana…che.tradingSystems.values");
        Iterable tradingSystems = values;
        Collection pendingConfirmations = new ArrayList();
        for (Object element : tradingSystems) {
            boolean needsConfirmation;
            // A status other than NEED_CONFIRMATION, including a null status, leaves the element
            // out of the pending list.
            if (((MarketDataSubscription) element).getStatus() == SubscriptionState.NEED_CONFIRMATION) {
                needsConfirmation = true;
            } else {
                needsConfirmation = false;
            }
            if (needsConfirmation) {
                pendingConfirmations.add(element);
            }
        }
        List pendingList = CollectionsKt.toMutableList((Collection) (List) pendingConfirmations);
        Collection pendingCollection = pendingList;
        // true ^ isEmpty() is the negation of isEmpty, so nothing happens when no system needs
        // confirmation; with three cached systems of which two need it, two alerts are created,
        // one per subscription.
        if (true ^ pendingCollection.isEmpty()) {
            Iterable pendingItems = pendingList;
            for (Object item : pendingItems) {
                MarketDataSubscription it = (MarketDataSubscription) item;
                DialogManager.INSTANCE.createAlert((Function1) new RiskDisclosureAlert(it));
            }
        }
    }

    @Override
    public Object invoke() {
        checkPendingConfirmations();
        return Unit.INSTANCE;
    }
}
