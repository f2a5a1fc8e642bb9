/*
 * Quote snapshot record (id 102) whose getters all default to null when a field is absent. It
 * covers open, close, high, low and last timestamps as Long, price and rate, text fields, a count
 * and a precision.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class QuoteInfo extends Record {

    public QuoteInfo() {
        this.setId(102);
    }

    @Override
    public Record newUnset() {
        return new QuoteInfo();
    }

    public final Long getOpenTime() {
        return this.getFieldOrDefault(PFixField.FIELD_OPEN_TIME, null);
    }

    public final Long getCloseTime() {
        return this.getFieldOrDefault(PFixField.FIELD_CLOSE_TIME, null);
    }

    public final Long getHighTime() {
        return this.getFieldOrDefault(PFixField.FIELD_HIGH_TIME, null);
    }

    public final Long getLowTime() {
        return this.getFieldOrDefault(PFixField.FIELD_LOW_TIME, null);
    }

    public final Long getLastTime() {
        return this.getFieldOrDefault(PFixField.FIELD_LAST_TIME, null);
    }

    public final Double getPrice() {
        return this.getFieldOrDefault(PFixField.FIELD_PRICE, null);
    }

    public final String getDescription() {
        return this.getFieldOrDefault(PFixField.FIELD_DESCRIPTION, null);
    }

    public final String getSymbol() {
        // The symbol is read from the name field.
        return this.getFieldOrDefault(PFixField.FIELD_NAME, null);
    }

    public final String getCode() {
        return this.getFieldOrDefault(PFixField.FIELD_CODE, null);
    }

    public final Long getCount() {
        Number count = this.getFieldOrDefault(PFixField.FIELD_COUNT, null);
        // Only the count converts through Number, so any stored integer width becomes a Long. The
        // other getters return the stored object under their declared type.
        return count == null ? null : count.longValue();
    }

    public final String getCurrency() {
        // The currency is read from the trading exchange field, the same field ExchangeSetting
        // writes.
        return this.getFieldOrDefault(PFixField.FIELD_TRADING_EXCHANGE, null);
    }

    public final Integer getPrecision() {
        return this.getFieldOrDefault(PFixField.FIELD_PRECISION, null);
    }

    public final Double getRate() {
        return this.getFieldOrDefault(PFixField.FIELD_RATE, null);
    }

}
