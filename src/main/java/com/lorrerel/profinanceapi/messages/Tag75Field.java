/*
 * Defines record id 75 with no fields of its own, and newUnset returns a fresh instance.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class Tag75Field extends Record {

    {
        setId(75);
    }

    public Tag75Field() {
    }

    @Override
    public Record newUnset() {
        return new Tag75Field();
    }
}
