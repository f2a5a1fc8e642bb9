/*
 * Three constants, CCY, PERCENT and TICKS, carrying nothing beyond name and ordinal.
 */
package com.lorrerel.profinanceapi.commission;

public enum CommissionUnit {
    CCY, PERCENT, TICKS;

    private CommissionUnit() {
    }
}
