/*
 * Value key pairing a SymbolID with a long contract id. Equality requires both to match, and the
 * hash combines SymbolID's own hash with the contract id.
 */
package com.lorrerel.profinanceapi.symbol;

import kotlin.jvm.internal.Intrinsics;

public final class SymbolContract {

    private final SymbolID symbolID;
    private final long contractId;

    public SymbolContract(SymbolID symbolID, long contractId) {
        super();

        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        this.symbolID = symbolID;
        this.contractId = contractId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SymbolContract)) {
            return false;
        }
        SymbolContract that = (SymbolContract)other;
        return !Intrinsics.areEqual(this.symbolID, that.symbolID) ? false : this.contractId == that.contractId;
    }

    public int hashCode() {
        // Stays consistent with equals because equal SymbolIDs have equal hashes, and
        // Long.hashCode folds the 64-bit contract id into 32 bits.
        return this.symbolID.hashCode() * 31 + Long.hashCode(this.contractId);
    }

    public String toString() {
        return "DemoSymbolID(symbolID=" + this.symbolID + ", contractId=" + this.contractId + ")";
    }
}
