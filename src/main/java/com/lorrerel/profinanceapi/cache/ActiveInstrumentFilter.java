/*
 * Answers true for a SymbolInfo whose isFutures flag is set; SubscriptionManager2 uses it to
 * choose which linked instruments get a derived symbol id.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

final class ActiveInstrumentFilter {
    public static final ActiveInstrumentFilter INSTANCE = new ActiveInstrumentFilter();

    ActiveInstrumentFilter() {
    }

    public final Boolean invoke(SymbolInfo it) {
        return it.isFutures();
    }
}
