/*
 * Exposes a type-69 position record, mostly as nullable boxed fields read with a null fallback.
 * The trigger-type field is decoded two ways. getSide requires the field and converts any number
 * through intValue. getTriggerType treats it as an optional Byte. Both pass the resulting key to
 * TriggerType's lookup.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.types.TriggerType;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class Position extends Record {
    public Position() {
        setId(69);
    }

    @Override
    public Record newUnset() {
        return new Position();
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

    public final TriggerType getSide() {
        // Uses getFieldValue with no fallback, so the field must be present; a null throws on the
        // intValue call. A stored byte 2 is looked up as the key 2.
        return TriggerType.Companion.fromKey(((Number) this.getFieldValue(PFixField.FIELD_TRIGGER_TYPE)).intValue());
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
        // Widens the Integer field to Long; a missing field stays null.
        Integer instrumentId = this.getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_ID, null);
        return instrumentId == null ? null : instrumentId.longValue();
    }

    public final Integer getSourceId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_ID, null);
    }

    public final TriggerType getTriggerType() {
        // Here the field must be stored as a Byte. A missing field passes a null key to fromKey,
        // so the result depends on how that lookup handles null.
        Byte key = this.getUnnecessaryFieldValue(PFixField.FIELD_TRIGGER_TYPE, null);
        return TriggerType.Companion.fromKey(key == null ? null : Integer.valueOf(key));
    }
}
