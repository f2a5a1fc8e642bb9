/*
 * Two constants, ABSOLUTE and VOLUME_PERCENT, carrying nothing beyond name and ordinal.
 */
package com.lorrerel.profinanceapi.commission;

public enum CommissionMode {
    ABSOLUTE, VOLUME_PERCENT;

    private CommissionMode() {
    }
}
