package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.ExecutionReportMessage;
import com.lorrerel.profinanceapi.symbol.SymbolID;

/**
 * An symbol response payload object class.
 *
 *
 */
public final class SymbolResponsePayload {
    /**
     * The parameter is spelled symbolID, while the field and getter use symbolId.
     */
    private final SymbolID symbolId;
    private final ExecutionReportMessage response;

    /**
     * Constructs of {@code SymbolResponsePayload} object with {@code SymbolID} and {@code ExecutionReportMessage}.
     *
     * @param symbolID a symbol ID.
     * @param response an execution report message.
     */
    public SymbolResponsePayload(SymbolID symbolID, ExecutionReportMessage response) {
        // Both arguments go to Intrinsics.e, symbol first, before either field is assigned; the response is
        // an ExecutionReportMessage.
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        Intrinsics.checkNotNullParameter(response, "response");
        this.symbolId = symbolID;
        this.response = response;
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
     * Returns a response.
     *
     * @return the response.
     */
    public final ExecutionReportMessage getResponse() {
        return this.response;
    }
}
