/*
 * Record type for group id 15 with no typed accessors; newUnset returns a fresh instance of this
 * type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class ConfirmGroup extends Record {
    public ConfirmGroup() {
        setId(15);
    }

    @Override
    public Record newUnset() {
        return new ConfirmGroup();
    }
}
