/*
 * Enumerates the chart types, with DEFAULT as the first constant.
 */
package com.lorrerel.profinanceapi.model2;

public enum ChartType {
    DEFAULT,
    RENKO,
    HEIKIN_ASHI,
    KAGI,
    THREE_LINES_BREEK,
    TIC_TAC
}
