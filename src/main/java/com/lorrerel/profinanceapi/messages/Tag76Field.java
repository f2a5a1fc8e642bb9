/*
 * Defines record id 76 with no fields of its own, and newUnset returns a fresh instance.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class Tag76Field extends Record {

    {
        setId(76);
    }

    public Tag76Field() {
    }

    @Override
    public Record newUnset() {
        return new Tag76Field();
    }
}
