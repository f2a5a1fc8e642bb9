/*
 * Reads and writes the protocol selector and a text value of record id 12.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.jvm.internal.Intrinsics;

public final class ProtocolFields extends Record {

    {
        setId(12);
    }

    public ProtocolFields() {
    }

    @Override
    public Record newUnset() {
        return new ProtocolFields();
    }

    public final byte getProtocol() {
        Object unnecessaryFieldValueOrDefault = getUnnecessaryFieldValue(PFixField.FIELD_PROTOCOL, (byte) -1);
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValueOrDefault, "getUnnecessaryFieldValue…_PROTOCOL, (-1).toByte())");
        // Gives -1 when the fallback is used and otherwise the stored byte, which after
        // setProtocol is 0 for PFIX or 1 for PFIXS.
        return ((Number) unnecessaryFieldValueOrDefault).byteValue();
    }

    public final void setProtocol(Protocol protocol) {
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        // Stores the enum ordinal, so reordering or inserting constants in Protocol changes the
        // byte written for existing values.
        setField(PFixField.FIELD_PROTOCOL, Byte.valueOf((byte) protocol.ordinal()));
    }

    public final void setValue(String value) {
        // A null value throws before anything is stored.
        Intrinsics.checkNotNullParameter(value, "value");
        setField(PFixField.FIELD_VALUE, value);
    }

    public enum Protocol {
        PFIX,
        PFIXS
    }
}
