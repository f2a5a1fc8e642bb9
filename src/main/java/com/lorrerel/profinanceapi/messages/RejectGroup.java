/*
 * Record type for group id 19 with no typed accessors; newUnset returns a fresh instance of this
 * type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class RejectGroup extends Record {
    public RejectGroup() {
        setId(19);
    }

    @Override
    public Record newUnset() {
        return new RejectGroup();
    }
}
