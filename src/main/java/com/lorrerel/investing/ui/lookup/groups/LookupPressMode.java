/*
 * Two press modes, SELECT and OPEN, with no behaviour of their own.
 */
package com.lorrerel.investing.ui.lookup.groups;

public enum LookupPressMode {
    SELECT,
    OPEN
}
