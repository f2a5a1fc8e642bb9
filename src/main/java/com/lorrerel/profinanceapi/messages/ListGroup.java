package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

/**
 * Group with no fields of its own, id 50 plus one, matching key 51.
 */
public final class ListGroup extends Record {
    public ListGroup() {
        setId(51);
    }

    @Override
    public Record newUnset() {
        return new ListGroup();
    }
}
