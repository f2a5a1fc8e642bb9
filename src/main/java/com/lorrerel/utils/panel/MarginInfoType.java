/*
 * Declares four margin info types, OE, OM, PM and NONE, with no behaviour attached.
 */
package com.lorrerel.utils.panel;

public enum MarginInfoType {
    OE, OM, PM, NONE
}
