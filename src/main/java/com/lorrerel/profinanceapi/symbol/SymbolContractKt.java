package com.lorrerel.profinanceapi.symbol;

import kotlin.jvm.internal.Intrinsics;

public final class SymbolContractKt {

    // The key of this SymbolID together with the given contract id (-1 for no contract).
    public static final SymbolContract toSymbolContract(SymbolID symbolID, long contractId) {

        Intrinsics.checkNotNullParameter(symbolID, "<this>");
        // So results for the same SymbolID compare equal only when their contract ids match.
        return new SymbolContract(symbolID, contractId);
    }
}
