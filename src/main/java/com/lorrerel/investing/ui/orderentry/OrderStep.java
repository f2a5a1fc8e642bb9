/*
 * Defines the three order entry steps and how to move between them, with volume type 1 skipping
 * the price step in both directions.
 */
package com.lorrerel.investing.ui.orderentry;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum OrderStep {
    STEP_QUANTITY(1), STEP_PRICE(2), STEP_SEND(3);

    private final int key;

    OrderStep(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /**
     * Quantity goes to send for volume type 1 and to price otherwise; price and send both lead to
     * send.
     */
    public OrderStep nextStep(int volumeType) {
        return this == STEP_QUANTITY && volumeType == 1 ? STEP_SEND
                : this == STEP_QUANTITY ? STEP_PRICE : STEP_SEND;
    }

    /**
     * Send goes back to quantity for type 1 and to price otherwise; price and quantity both lead
     * to quantity.
     */
    public OrderStep prevStep(int volumeType) {
        return this == STEP_SEND && volumeType == 1 ? STEP_QUANTITY
                : this == STEP_SEND ? STEP_PRICE : STEP_QUANTITY;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Volume type 1 skips the price step
        public final int countSteps(int volumeType) {
            return volumeType == 1 ? OrderStep.values().length - 1 : OrderStep.values().length;
        }
   }

    public static final Companion Companion = new Companion(null);
}
