/*
 * Typed view over a record of id 58 whose getters read values through getFieldValue with no
 * fallback, unlike the null-fallback getters of the other message classes here.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class CashBalance extends Record {
    public CashBalance() {
        setId(58); // CashBalance
    }

    @Override
    public Record newUnset() {
        return new CashBalance();
    }

    public final String getName() {
        Object field = getFieldValue(PFixField.FIELD_NAME);
        return ((String) field);
    }

    public final double getTotalQuantity() {
        Object field = getFieldValue(PFixField.FIELD_TOTAL_QUANTITY);
        // Unboxes through Number.doubleValue, so a stored Integer 3 gives 3.0, while a null value
        // throws NullPointerException.
        return ((Number) field).doubleValue();
    }

    public final double getQuantityForMarginAvailable() {
        Object field = getFieldValue(PFixField.FIELD_QUANTITY_FOR_MARGIN_AVAILABLE);
        return ((Number) field).doubleValue();
    }

    public final double getTodayTradedQuantity() {
        Object field = getFieldValue(PFixField.FIELD_TODAY_TRADED_QTY);
        return ((Number) field).doubleValue();
    }
}
