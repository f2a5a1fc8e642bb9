/*
 * Record type for group id 17 with no typed accessors; newUnset returns a fresh instance of this
 * type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class ExecutionGroup extends Record {
    public ExecutionGroup() {
        setId(17);
    }

    @Override
    public Record newUnset() {
        return new ExecutionGroup();
    }
}
