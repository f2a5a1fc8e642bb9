package com.lorrerel.investing.ui.orderentry;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The investing order entry's steps: quantity, price, send; an amount in cash (volume type 1) has no price step. */
public class OrderStepTest {

    @Test
    public void nextAndBackWalkTheStepsAndCashAmountsSkipThePrice() {
        for (int volumeType : new int[]{0, 1}) {
            boolean cash = volumeType == 1;
            OrderStep afterQuantity = OrderStep.STEP_QUANTITY.nextStep(volumeType);
            assertEquals(cash ? OrderStep.STEP_SEND : OrderStep.STEP_PRICE, afterQuantity);
            assertEquals(OrderStep.STEP_SEND, afterQuantity.nextStep(volumeType));
            assertEquals(OrderStep.STEP_SEND, OrderStep.STEP_SEND.nextStep(volumeType));
            assertEquals(cash ? OrderStep.STEP_QUANTITY : OrderStep.STEP_PRICE, OrderStep.STEP_SEND.prevStep(volumeType));
            assertEquals(OrderStep.STEP_QUANTITY, OrderStep.STEP_PRICE.prevStep(volumeType));
            assertEquals(OrderStep.STEP_QUANTITY, OrderStep.STEP_QUANTITY.prevStep(volumeType));
            assertEquals(cash ? 2 : 3, OrderStep.Companion.countSteps(volumeType));
        }
    }
}
