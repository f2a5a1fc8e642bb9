/*
 * Record type for group id 82 with no typed accessors; newUnset returns a fresh instance of this
 * type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class SymbolGroup extends Record {
    public SymbolGroup() {
        setId(82);
    }

    @Override
    public Record newUnset() {
        return new SymbolGroup();
    }
}
