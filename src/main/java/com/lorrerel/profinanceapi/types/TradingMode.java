package com.lorrerel.profinanceapi.types;

/**
 * Defines trading status.
 */
public enum TradingMode {
    /**
     * The ordinals run in declaration order, from 0 here to 3 for MODE_LIQUIDATION_ONLY.
     */
    MODE_TRADING_NOT_ALLOWED,
    MODE_TRADING_ALLOWED,
    /**
     * Transactions are temporarily disabled for the financial instrument
     */
    MODE_TRADING_HALT,
    /**
     * Only for liabilities (closing an order) is allowed
     */
    MODE_LIQUIDATION_ONLY
}
