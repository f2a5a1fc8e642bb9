/*
 * Holds a cross markup factor and two name fields for a record with id 41, reading each field
 * directly on every call.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class CrossMarkupSettings extends Record {

    public CrossMarkupSettings() {
        this.setId(41);
    }

    @Override
    public Record newUnset() {
        return new CrossMarkupSettings();
    }

    public final double getCrossMarkup() {
        // An absent markup reads as 0.0 rather than null, so callers cannot tell a missing field
        // from a zero markup.
        return ((Number) this.getFieldOrDefault(PFixField.FIELD_CROSS_MARKUP, 0.0)).doubleValue();
    }

    public final String getNameExp1() {
        return this.getField(PFixField.FIELD_NAME_EXP1);
    }

    public final String getNameExp2() {
        return this.getField(PFixField.FIELD_NAME_EXP2);
    }

}
