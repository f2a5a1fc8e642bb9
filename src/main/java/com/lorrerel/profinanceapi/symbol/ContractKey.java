package com.lorrerel.profinanceapi.symbol;

import com.lorrerel.profinanceapi.types.QuoteLevel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value key of a SymbolID and a quote level, under which the subscription state of that level is
 * kept; equals and hashCode use both fields.
 */
public final class ContractKey {

    private final SymbolID symbolID;
    private final QuoteLevel quoteLevel;

    public ContractKey(SymbolID symbolID, QuoteLevel quoteLevel) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        Intrinsics.checkNotNullParameter(quoteLevel, "quoteLevel");
        this.symbolID = symbolID;
        this.quoteLevel = quoteLevel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContractKey)) {
            return false;
        }
        ContractKey that = (ContractKey) other;
        return Intrinsics.areEqual(this.symbolID, that.symbolID) && this.quoteLevel == that.quoteLevel;
    }

    public int hashCode() {
        return this.symbolID.hashCode() * 31 + this.quoteLevel.hashCode();
    }

    public String toString() {
        return "ContractKey(symbolID=" + this.symbolID + ", quoteLevel=" + this.quoteLevel + ")";
    }

    public final SymbolID getSymbolId() {
        return this.symbolID;
    }

    public final QuoteLevel getQuoteLevel() {
        return this.quoteLevel;
    }
}
