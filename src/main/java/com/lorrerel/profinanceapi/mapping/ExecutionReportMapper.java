/*
 * Turns a decoded record into an InstrumentMessage keyed by the inherited instrument key. Each
 * optional field defaults to null, so fields absent from the record stay null on the message.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ExecutionReportMapper extends InstrumentKeyFactory {

    @Override
    public Countable map(Record fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");

        InstrumentMessage projectEntity = new InstrumentMessage(buildInstrumentKey(fields));

        projectEntity.setBid(fields.getFieldOrDefault(PFixField.FIELD_BID, null));
        // Code and flags may arrive as numbers or numeric text, so both go through toShort.
        // Unparsable text yields null rather than an error.
        projectEntity.setCode(toShort(fields.<Object>getFieldOrDefault(PFixField.FIELD_CODE, null)));

        projectEntity.setAsk(fields.getFieldOrDefault(PFixField.FIELD_ASK, null));
        Byte fieldOrDefault = fields.getFieldOrDefault(PFixField.FIELD_TYPE, null);
        // The type byte, when present, is widened to int and stored as the volume.
        projectEntity.setVolume(fieldOrDefault == null ? null : fieldOrDefault.intValue());

        projectEntity.setOrderCount(fields.getFieldOrDefault(PFixField.FIELD_ORDER_COUNT, null));

        projectEntity.setExpiry(fields.getFieldOrDefault(PFixField.FIELD_EXPIRY, null));

        projectEntity.setFlags(toShort(fields.<Object>getFieldOrDefault(PFixField.FIELD_FLAGS, null)));

        return projectEntity;
    }

    /** A number narrowed to short, a numeric text parsed; anything else (or absent) gives null. */
    private static Short toShort(Object value) {
        if (value instanceof Number) {
            // Narrowing keeps the low 16 bits. For example, 70000 becomes 70000 − 65536 = 4464,
            // and text " 12 " is trimmed and parsed to 12.
            return Short.valueOf(((Number) value).shortValue());
        }
        if (value instanceof String) {
            try {
                return Short.valueOf(Short.parseShort(((String) value).trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
