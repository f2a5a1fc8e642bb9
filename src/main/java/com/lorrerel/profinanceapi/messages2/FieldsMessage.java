/*
 * Record with id 22; newUnset hands back a fresh FieldsMessage of the same type.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.Record;

public final class FieldsMessage extends Record {

    {
        setId(22);
    }

    @Override
    public Record newUnset() {
        return new FieldsMessage();
    }
}
