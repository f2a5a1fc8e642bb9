/*
 * Typed view over a record of id 114, the key OrderEntryList2.getOrderEntries uses to pick these
 * out of its children. Each getter reads one PFixField key through getUnnecessaryFieldValue with a
 * null fallback and returns a boxed type, so callers must allow for null; two getters also convert
 * the value's type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class OrderEntry2 extends Record {
    public OrderEntry2() {
        setId(114); // OrderEntry2
    }

    @Override
    public Record newUnset() {
        return new OrderEntry2();
    }

    public final Long getOrderId() {
        // Reads the generic FIELD_ID key, which PriceListEntry.getInstrumentId reads as well.
        return getUnnecessaryFieldValue(PFixField.FIELD_ID, null);
    }

    public final Integer getQuantity() {
        return getUnnecessaryFieldValue(PFixField.FIELD_QUANTITY, null);
    }

    public final Double getPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_PRICE, null);
    }

    public final Long getTimestamp() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TIMESTAMP, null);
    }

    public final Integer getSide() {
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_SIDE, null);
        // Accepts any Number and narrows it with intValue, e.g. a stored Byte 1 gives 1; null
        // passes through unchanged.
        return value == null ? null : value.intValue();
    }

    public final Integer getStatus() {
        return getUnnecessaryFieldValue(PFixField.FIELD_STATUS, null);
    }

    public final String getComment() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TEXT, null);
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
        Integer instrumentId = this.getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_ID, null);
        // The value is read as Integer and then widened to Long, e.g. 42 becomes 42L;
        // PriceListEntry instead reads its instrument id from FIELD_ID as a Long directly.
        return instrumentId == null ? null : instrumentId.longValue();
    }

    public final Integer getSourceId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_ID, null);
    }

    public final Long getTradesCount() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TRADES_COUNT, null);
    }
}
