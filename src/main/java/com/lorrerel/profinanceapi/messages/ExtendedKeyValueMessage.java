/*
 * KeyValueMessage variant, id 25, reusing the parent's key and value accessors unchanged.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class ExtendedKeyValueMessage extends KeyValueMessage {
    public ExtendedKeyValueMessage() {
        // Runs after the parent constructor has set 11, so 25 is the id that remains.
        setId(25);
    }

    @Override
    public Record newUnset() {
        return new ExtendedKeyValueMessage();
    }
}
