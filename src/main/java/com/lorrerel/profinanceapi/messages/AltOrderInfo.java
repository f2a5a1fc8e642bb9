/*
 * Wraps a record with type id 116 and serves five of its fields through the OrderInfo getters.
 * Each field is read with null as its fallback, so any getter can return null, and a caller that
 * unboxes the result into a primitive without checking will throw.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class AltOrderInfo extends Record implements OrderInfo {

    public AltOrderInfo() {
        // The id is stamped in the constructor, so instances made by newUnset carry type 116 as
        // well.
        setId(116);
    }

    @Override
    public Record newUnset() {
        return new AltOrderInfo();
    }

    @Override
    public Long getOrderId() {
        // The boxed return type is what lets an absent order id surface as null rather than as a
        // default number.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ORDER_ID, null);
    }

    @Override
    public Integer getQuantity() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_QUANTITY, null);
    }

    @Override
    public Double getPrice() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PRICE, null);
    }

    @Override
    public Double getStopPrice() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_STOP_PRICE, null);
    }

    @Override
    public Double getTargetPrice() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TARGET_PRICE, null);
    }
}
