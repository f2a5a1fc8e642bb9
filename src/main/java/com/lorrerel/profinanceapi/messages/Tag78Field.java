/*
 * Defines record id 78 with no fields of its own, and newUnset returns a fresh instance.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class Tag78Field extends Record {

    {
        setId(78);
    }

    public Tag78Field() {
    }

    @Override
    public Record newUnset() {
        return new Tag78Field();
    }
}
