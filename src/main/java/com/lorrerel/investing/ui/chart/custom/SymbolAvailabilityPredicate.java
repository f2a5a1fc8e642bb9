/*
 * Tells getCompareIds' filterNot which compare symbols to drop. A symbol with a position in the
 * session cache is kept. Any other symbol is dropped only when the account's primary position
 * details allow default instruments only.
 */
package com.lorrerel.investing.ui.chart.custom;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.SymbolID;

final class SymbolAvailabilityPredicate extends Lambda<Boolean> implements Function1<SymbolID, Boolean> {
    /**
     * One shared stateless instance is passed to every filterNot call.
     */
    public static final SymbolAvailabilityPredicate INSTANCE = new SymbolAvailabilityPredicate();

    SymbolAvailabilityPredicate() {
        super(1);
    }

    // True when the symbol has no position and only the default instruments may be used.
    @Override
    public final Boolean invoke(SymbolID symbolID) {
        Intrinsics.checkParameterIsNotNull(symbolID, "it");
        // Any open position in the symbol keeps it comparable, whatever the account
        // rule.
        for (Position3 position : ApiManager.INSTANCE.getSessionManager().getCache().getPositionsDictionary().values()) {
            if (Intrinsics.areEqual(position.getSymbolId(), symbolID)) {
                return Boolean.FALSE;
            }
        }
        // A missing primary position or missing details counts as no restriction, so the symbol is
        // kept.
        Position primaryPosition = ApiManager.INSTANCE.getSessionManager().getAccount().getPrimaryPosition();
        RuleSettings details;
        boolean isUseOnlyDefaultInstruments = primaryPosition != null
                && (details = primaryPosition.getDetails()) != null
                && details.isUseOnlyDefaultInstruments();
        return Boolean.valueOf(isUseOnlyDefaultInstruments);
    }
}
