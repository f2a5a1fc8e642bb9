/*
 * Reads the spread settings of record id 27 for one instrument: instrument and type ids, a spread
 * value, bid and ask shifts, and a mode and measure. Every getter requires its field, throws on a
 * null value and converts any stored Number to its return type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.jvm.internal.Intrinsics;

public final class SpreadFields extends Record {

    {
        setId(27);
    }

    public SpreadFields() {
    }

    @Override
    public Record newUnset() {
        return new SpreadFields();
    }

    public final int getInstrumentTypeId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_INSTRUMENTTYPE_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_INSTRUMENTTYPE_ID)");
        // intValue drops fractions and wraps large longs, so a stored 2.9 reads as 2.
        return ((Number) fieldValue).intValue();
    }

    public final int getInstrumentId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_INSTRUMENT_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_INSTRUMENT_ID)");
        // Read the same way as the type id, so a long above the int range wraps rather than
        // failing.
        return ((Number) fieldValue).intValue();
    }

    public final double getSpread() {
        Object fieldValue = getFieldValue(PFixField.FIELD_SPREAD);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_SPREAD)");
        // A stored integer 5 reads as 5.0.
        return ((Number) fieldValue).doubleValue();
    }

    public final double getBidShift() {
        Object fieldValue = getFieldValue(PFixField.FIELD_BIDSHIFT);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_BIDSHIFT)");
        // The shift is returned as stored, and nothing here combines it with the spread or the ask
        // shift.
        return ((Number) fieldValue).doubleValue();
    }

    public final double getAskShift() {
        Object fieldValue = getFieldValue(PFixField.FIELD_ASKSHIFT);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ASKSHIFT)");
        // Read independently of the bid shift, so the two can differ in sign or size.
        return ((Number) fieldValue).doubleValue();
    }

    public final int getSpreadMode() {
        Object fieldValue = getFieldValue(PFixField.FIELD_SPREAD_MODE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_SPREAD_MODE)");
        // Returned as a raw int, with no mapping to named modes in this class.
        return ((Number) fieldValue).intValue();
    }

    public final int getSpreadMeasure() {
        Object fieldValue = getFieldValue(PFixField.FIELD_SPREAD_MEASURE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_SPREAD_MEASURE)");
        // Also returned as a raw int, converted by intValue like the other integer getters.
        return ((Number) fieldValue).intValue();
    }
}
