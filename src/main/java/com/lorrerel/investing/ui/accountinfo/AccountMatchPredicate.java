/*
 * Tests whether a history batch belongs to the account selected in the settings by comparing that
 * account's symbol id with the batch id; the one shared INSTANCE serves as the event filter.
 */
package com.lorrerel.investing.ui.accountinfo;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model.HistoryBatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AccountMatchPredicate extends Lambda<Boolean> implements Function1<HistoryBatch, Boolean> {
    public static final AccountMatchPredicate INSTANCE = new AccountMatchPredicate();

    AccountMatchPredicate() {
        super(1);
    }

    public final Boolean invoke(HistoryBatch historyBatch) {
        // The current account is read on every call, so switching accounts changes which later
        // batches pass.
        return Boolean.valueOf(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getSymbolId() == historyBatch.getBatchId());
    }
}
