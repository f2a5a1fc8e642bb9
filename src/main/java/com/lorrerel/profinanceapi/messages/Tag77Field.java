/*
 * Defines record id 77 with no fields of its own, and newUnset returns a fresh instance.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class Tag77Field extends Record {

    {
        setId(77);
    }

    public Tag77Field() {
    }

    @Override
    public Record newUnset() {
        return new Tag77Field();
    }
}
