/*
 * Two-state mode with no data attached: FIXED or PERCENT.
 */
package com.lorrerel.utils.panel;

public enum ValueMode {
    FIXED,
    PERCENT
}
