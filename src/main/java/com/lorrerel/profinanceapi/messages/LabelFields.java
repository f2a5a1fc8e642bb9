/*
 * Holds a name, a description and a byte code for record id 56 in plain fields that are set
 * through setters.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class LabelFields extends Record {

    private String name;
    private String description;
    private byte code;

    {
        setId(56);
        // The code reads -1 until setCode replaces it.
        this.code = (byte) -1;
    }

    public LabelFields() {
    }

    @Override
    public Record newUnset() {
        return new LabelFields();
    }


    public final void setCode(byte code) {
        this.code = code;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
