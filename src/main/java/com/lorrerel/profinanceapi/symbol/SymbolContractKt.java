package com.lorrerel.profinanceapi.symbol;

import kotlin.jvm.internal.Intrinsics;

public final class SymbolContractKt {

    // The contractId argument is not used: the contract id is always -1.
    public static final SymbolContract toSymbolContract(SymbolID symbolID, long contractId) {

        Intrinsics.checkNotNullParameter(symbolID, "<this>");
        // So every result for the same SymbolID compares equal.
        return new SymbolContract(symbolID, -1L);
    }
}
