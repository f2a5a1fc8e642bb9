package com.lorrerel.profinanceapi.types;

/**
 * The ordinals follow declaration order, with MULTIPLE_POSITION as 0 and NET_POSITION_FIFO as 3.
 */
public enum PositionMode {
    // positions or hedges are available (on Exchange or Account)
    MULTIPLE_POSITION,
    // one position with NET exposure on symbol is available only
    ONE_POSITION,
    // multiple positions per side (long & short)
    MULTIPLE_POSITION_PER_SIDE,
    // only on net position per symbol with the pair matching rule - FIFO (open order date/time is used for pair matching)
    NET_POSITION_FIFO
}
