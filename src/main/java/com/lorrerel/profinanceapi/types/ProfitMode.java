package com.lorrerel.profinanceapi.types;

/**
 * These modes have no explicit keys, so each value is its ordinal, with DO_NOT_USE_PROFIT as 0.
 */
public enum ProfitMode {
    // not use profit in margin calculation
    DO_NOT_USE_PROFIT,
    // use profit and loss in margin calculation
    USE_PROFIT_LOSS,
    // use profit in margin calculation only if it is helpful for account to calculate Margin Available
    URE_PROFIT_IN_MARGIN_AVAILABLE
}
