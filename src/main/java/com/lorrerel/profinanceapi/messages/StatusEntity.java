/*
 * Record type with id 8 that adds no accessors of its own; newUnset gives a fresh instance with
 * that same id.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class StatusEntity extends Record {

    public StatusEntity() {
        this.setId(8);
    }

    @Override
    public Record newUnset() {
        return new StatusEntity();
    }

}
