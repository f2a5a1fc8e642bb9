/*
 * Exposes the fields of a type-68 order entry record as nullable boxed values. Every getter reads
 * one field with null as its fallback, so an absent field shows up as null instead of an error.
 * Two getters also change the stored number's type before returning it.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class OrderEntry extends Record {
    public OrderEntry() {
        setId(68);
    }

    @Override
    public Record newUnset() {
        // Returns a new, unfilled entry of the same type.
        return new OrderEntry();
    }

    public final Long getOrderId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ORDER_ID, null);
    }

    public final Integer getQuantity() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_QUANTITY, null);
    }

    public final Double getTargetPrice() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TARGET_PRICE, null);
    }

    public final Double getPrice() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PRICE, null);
    }

    public final Integer getSide() {
        // Accepts any numeric type for the side, for example a Byte, and converts it to an
        // Integer; null passes through unchanged.
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_SIDE, null);
        return value == null ? null : value.intValue();
    }

    public final Integer getDirection() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_DIRECTION, null);
    }

    public final Integer getStatus() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_STATUS, null);
    }

    public final String getSymbol() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SYMBOL, null);
    }

    public final Double getChange() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_CHANGE, null);
    }

    public final String getCountryId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_COUNTRY_ID, null);
    }

    public final Integer getCurrencyId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_CURRENCY_ID, null);
    }

    public final Integer getGroupId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_GROUP_ID, null);
    }

    public final Long getInstrumentId() {
        // Read as an Integer and widened to Long, so the value stays within the int range: 123456
        // becomes 123456L, and null stays null.
        Integer instrumentId = this.getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_ID, null);
        return instrumentId == null ? null : instrumentId.longValue();
    }

    public final Integer getSourceId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_ID, null);
    }
}
