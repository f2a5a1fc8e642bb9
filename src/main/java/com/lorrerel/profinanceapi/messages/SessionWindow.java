/*
 * Reads one session window, type id 31, from its record fields: a day index, and begin and end
 * values returned as longs.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class SessionWindow extends Record {

    public SessionWindow() {
        setId(31);
    }

    @Override
    public Record newUnset() {
        return new SessionWindow();
    }

    public final int getDayIndex() {
        // Defaults to 0 when the field is absent. MarketSnapshot uses this value as the key for
        // its map.
        Object dayIndex = this.getUnnecessaryFieldValue(PFixField.FIELD_DAY_INDEX, 0);
        return ((Number)dayIndex).intValue();
    }

    public final long getSessionBegin() {
        // Begin and end have no fallback, so both fields must be present. Any stored number type
        // is widened to long.
        Object begin = this.getFieldValue(PFixField.FIELD_SESSION_BEGIN);
        return ((Number)begin).longValue();
    }

    public final long getSessionEnd() {
        Object end = this.getFieldValue(PFixField.FIELD_SESSION_END);
        return ((Number)end).longValue();
    }
}
