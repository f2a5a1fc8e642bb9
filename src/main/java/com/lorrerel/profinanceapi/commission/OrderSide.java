/*
 * Operation sides. CommissionGroup matches them by ordinal, which gives SHORT 2 and SELL 3, while
 * displayOrder swaps those two, giving SELL 2 and SHORT 3.
 */
package com.lorrerel.profinanceapi.commission;

public enum OrderSide {
    ALL(0), BUY(1), SHORT(3), SELL(2), OPEN(4), CLOSE(5);

    private final int displayOrder;

    private OrderSide(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public final int getDisplayOrder$ProfinanceApi_release() {
        return displayOrder;
    }
}
