/*
 * Three constants without fields; callers tell them apart by identity.
 */
package com.lorrerel.utils.panel;

public enum SlTpType {
    SL,
    TP,
    TR_SL_OFFSET
}
