/*
 * Declares six account categories as bare constants carrying no fields or methods.
 */
package com.lorrerel.core.symbolinfo;

public enum AccountCategory {
    GENERAL,
    TRADING,
    REBATES,
    FEE,
    MARGIN,
    SESSION
}
