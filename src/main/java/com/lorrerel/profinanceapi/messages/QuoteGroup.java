/*
 * Record type for group id 21 with no typed accessors; newUnset returns a fresh instance of this
 * type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class QuoteGroup extends Record {
    public QuoteGroup() {
        setId(21);
    }

    @Override
    public Record newUnset() {
        return new QuoteGroup();
    }
}
