/*
 * Commission calculation types, each with an id equal to its declaration position, 0 through 12;
 * CommissionGroup compares its calcType against getId.
 */
package com.lorrerel.profinanceapi.commission;

public enum CommissionType {
    PERLOT(0), PERFILL(1), PERTRANSACTION(2), PERPHONETRANSACTION(3), VAT(4), PERCENT(5), ORDER_VOLUME_PERCENT(6), PERCENT_WITH_MIN_PD(7), ORDER_PERLOT(8), EOD(9), OPTION_EXERCISE(10), CARE_ORDER(11), ORDER_PER_LOT_WITH_FIXED_PART(12);

    private final int id;

    private CommissionType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
