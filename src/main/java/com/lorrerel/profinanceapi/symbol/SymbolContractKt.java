package com.lorrerel.profinanceapi.symbol;

import c.f.b.n;

public final class SymbolContractKt {

    // The contractId argument is not used: the contract id is always -1.
    public static final SymbolContract toSymbolContract(SymbolID symbolID, long contractId) {

        n.e(symbolID, "<this>");
        // So every result for the same SymbolID compares equal.
        return new SymbolContract(symbolID, -1L);
    }
}
