/*
 * Presents a record with type id 117 as an OrderInfo, reading order id, quantity and the three
 * prices from their fields. Every read passes null as the fallback, so callers get null for a
 * missing field and must check before unboxing.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class BasicOrderInfo extends Record implements OrderInfo {
    public BasicOrderInfo() {
        // Set here rather than by callers, so every instance, including each one built by
        // newUnset, reports 117.
        setId(117);
    }

    @Override
    public Record newUnset() {
        return new BasicOrderInfo();
    }

    @Override
    public Long getOrderId() {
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
