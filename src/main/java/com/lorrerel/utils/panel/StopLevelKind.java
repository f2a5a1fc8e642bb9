package com.lorrerel.utils.panel;

/**
 * The protective level an order or position carries: stop loss, take profit, or a trailing stop
 * given as an offset.
 */
public enum StopLevelKind {
    SL,
    TP,
    TR_SL_OFFSET
}
