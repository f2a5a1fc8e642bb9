package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.PositionSummary;

/**
 * An trade payload object class.
 *
 *
 */
public final class TradePayload {
    /**
     * Holds a PositionSummary, although the names speak of a trade.
     */
    private final PositionSummary trade;

    /**
     * Constructs of {@code TradePayload} object with {@code PositionSummary}.
     *
     * @param trade a position summary.
     */
    public TradePayload(PositionSummary trade) {
        // The argument goes to Intrinsics.e before it is stored.
        Intrinsics.checkNotNullParameter(trade, "trade");
        this.trade = trade;
    }

    /**
     * Returns a position summary.
     *
     * @return the position summary.
     */
    public final PositionSummary getTrade() {
        return this.trade;
    }
}
