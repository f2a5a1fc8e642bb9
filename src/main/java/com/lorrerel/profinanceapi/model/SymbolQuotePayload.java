package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage;
import com.lorrerel.profinanceapi.symbol.SymbolID;

/**
 * An symbol quote payload object class.
 *
 *
 */
public final class SymbolQuotePayload {
    /**
     * The parameter is spelled symbolID, while the field and getter use symbolId.
     */
    private final SymbolID symbolId;
    private final InstrumentMessage quote;

    /**
     * Constructs of {@code SymbolQuotePayload} object with {@code SymbolID} and {@code InstrumentMessage}.
     *
     * @param symbolID a symbol ID.
     * @param quote an instrument.
     */
    public SymbolQuotePayload(SymbolID symbolID, InstrumentMessage quote) {
        // Both arguments go to Intrinsics.e, in parameter order, before either field is assigned.
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        Intrinsics.checkNotNullParameter(quote, "quote");
        this.symbolId = symbolID;
        this.quote = quote;
    }

    /**
     * Returns a symbol ID.
     *
     * @return the symbol ID.
     */
    public final SymbolID getSymbolId() {
        return this.symbolId;
    }

    /**
     * Returns an instrument.
     *
     * @return the instrument.
     */
    public final InstrumentMessage getQuote() {
        return this.quote;
    }
}
