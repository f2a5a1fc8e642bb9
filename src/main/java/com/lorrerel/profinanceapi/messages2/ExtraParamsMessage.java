/*
 * Message type 123. It keeps its count, name, value and a string map in plain Java fields rather
 * than in MessageBase fields.
 */
package com.lorrerel.profinanceapi.messages2;

import java.util.HashMap;

public final class ExtraParamsMessage extends MessageBase {
    private Integer count;
    private String name;
    private String value;
    /**
     * getParams returns this same live map, so callers add entries to it directly. It starts empty
     * and is never reassigned.
     */
    private HashMap<String, String> params = new HashMap<>();

    public ExtraParamsMessage() {
        setMsgType(123);
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final HashMap<String, String> getParams() {
        return this.params;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
