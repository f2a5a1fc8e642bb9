/*
 * Groups trading session states into phases of the trading day by listing them in each constant's
 * arguments. One state can belong to several phases: MAIN_CONTINUOUS1 is listed under MAIN,
 * BEFORE_MARKET and AFTER_MARKET, and MAIN_CONTINUOUS2 under MAIN and AFTER_MARKET.
 */
package com.lorrerel.profinanceapi.session;

public enum MarketPhase {
    PRE_OPEN(TradingSessionState.AUCTION_PRE_OPEN, TradingSessionState.CONTINUOUS_PRE,
            TradingSessionState.AUCTION_PRE_CLOSE, TradingSessionState.AUCTION_PRE_MAIN_OPEN),
    MAIN(TradingSessionState.AUCTION_OPEN, TradingSessionState.MAIN_CONTINUOUS1,
            TradingSessionState.IN_BETWEEN_CLEARING, TradingSessionState.MAIN_CONTINUOUS2,
            TradingSessionState.AUCTION_CLOSE, TradingSessionState.CLEARING),
    POST_CLOSE(TradingSessionState.SETTLEMENT_CLEARING,
            TradingSessionState.AUCTION_POST_OPEN, TradingSessionState.CONTINUOUS_POST,
            TradingSessionState.AUCTION_POST_CLOSE,
            TradingSessionState.FINAL_SETTLEMENT_CLEARING),
    BEFORE_MARKET(TradingSessionState.MAIN_CONTINUOUS1),
    AFTER_MARKET(TradingSessionState.MAIN_CONTINUOUS1, TradingSessionState.MAIN_CONTINUOUS2);
    
    MarketPhase(TradingSessionState... states) {
    }
}
