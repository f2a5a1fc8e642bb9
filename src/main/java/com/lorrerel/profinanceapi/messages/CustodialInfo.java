/*
 * Exposes custodial limits and charges for a record with id 81. Quantities, value, market id and
 * type id come back as null when absent. The measure uses -1 as its absent marker instead.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class CustodialInfo extends Record {

    public CustodialInfo() {
        this.setId(81);
    }

    @Override
    public Record newUnset() {
        return new CustodialInfo();
    }

    public final Integer getMinQuantity() {
        Number value = this.getFieldOrDefault(PFixField.FIELD_MIN_QUANTITY, null);
        // A Number of any width is narrowed to int, and null is kept as null so an absent limit
        // stays distinct from 0.
        return value == null ? null : value.intValue();
    }

    public final Integer getMaxQuantity() {
        Number value = this.getFieldOrDefault(PFixField.FIELD_MAX_QUANTITY, null);
        return value == null ? null : value.intValue();
    }

    public final Double getCustodialValue() {
        return (Double) this.getFieldOrDefault(PFixField.FIELD_CUSTODIAL_VALUE, (Double) null);
    }

    /**
     * -1 when absent.
     */
    public final int getCustodialMeasure() {
        return ((Number) this.getFieldOrDefault(PFixField.FIELD_CUSTODIAL_MEASURE, -1)).intValue();
    }

    public final Integer getMarketId() {
        // Market and type ids go through getUnnecessaryFieldValue with a null default, unlike the
        // other optional getters here, which use getFieldOrDefault.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MARKET_ID, null);
    }

    public final Integer getTypeId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TYPE_ID, null);
    }
}
