/*
 * Holds a reference record with id 94 that carries a numeric instrument id and a name. Both stay
 * at -1 and an empty string until load() copies them out of the record's field store.
 */
package com.lorrerel.profinanceapi.messages;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class InstrumentRef extends Record {
    private int instrumentId;
    private String name;

    public InstrumentRef() {
        setId(94);
        this.instrumentId = -1;
        this.name = "";
    }

    @Override
    public Record newUnset() {
        return new InstrumentRef();
    }

    public final int getInstrumentId() {
        return this.instrumentId;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Run this only after the record's fields are filled. The name read passes "" as its default.
     * The id read passes null, so the not-null check throws if that lookup yields null.
     */
    public final void load() {
        Object unnecessaryFieldValue = getUnnecessaryFieldValue(FixField.FIELD_NAME, "");
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue(PFixField.FIELD_NAME, \"\")");
        this.name = (String) unnecessaryFieldValue;
        Object unnecessaryFieldValue2 = getUnnecessaryFieldValue(FixField.FIELD_INSTRUMENT_ID, null);
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue2, "getUnnecessaryFieldValue…IELD_INSTRUMENT_ID, null)");
        this.instrumentId = ((Number) unnecessaryFieldValue2).intValue();
    }
}
