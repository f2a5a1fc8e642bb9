/*
 * Lists which price sides are fixed: none, ask, bid, both, or LIMEN.
 */
package com.lorrerel.profinanceapi.types;

public enum FixedPriceSide {
    NOT_FIXED,
    ASK,
    BID,
    BID_ASK,
    LIMEN
}
