/*
 * Record type for group id 18 with no typed accessors; newUnset returns a fresh instance of this
 * type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class TradeGroup extends Record {
    public TradeGroup() {
        setId(18);
    }

    @Override
    public Record newUnset() {
        return new TradeGroup();
    }
}
