/*
 * Record type for group id 50 with no typed accessors; newUnset returns a fresh instance of this
 * type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class FlatGroup extends Record {
    public FlatGroup() {
        setId(50);
    }

    @Override
    public Record newUnset() {
        return new FlatGroup();
    }
}
