/*
 * Enumerates fifteen portfolio report types, covering growth, daily and monthly returns by
 * portfolio, instrument and cash, drawdowns, allocation and totals.
 */
package com.lorrerel.profinanceapi.types;

public enum ReportType {
    PORTFOLIO_GROWTH,
    DAILY_PORTFOLIO_RETURN,
    MONTHLY_PORTFOLIO_RETURN,
    MONTHLY_STATISTICS,
    DAILY_INSTRUMENT_RETURN,
    DAILY_CASH_RETURN,
    MONTHLY_INSTRUMENT_RETURN,
    MONTHLY_CASH_RETURN,
    DRAWDOWNS,
    MAX_DRAWDOWN,
    MONTHLY_BEST_WORST_INSTRUMENT_RETURN,
    MONTHLY_BEST_WORST_CASH_RETURN,
    INVESTED_AMOUNT,
    PORTFOLIO_ALLOCATION,
    TOTAL_RETURN
}
