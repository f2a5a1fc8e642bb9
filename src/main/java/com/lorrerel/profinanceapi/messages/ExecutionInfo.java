/*
 * Execution record (id 125) exposing a required execution scheme number and an optional name.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class ExecutionInfo extends Record {

    public ExecutionInfo() {
        this.setId(125);
    }

    @Override
    public Record newUnset() {
        return new ExecutionInfo();
    }

    public final int getExecutionScheme() {
        return this.<Number>getField(PFixField.FIELD_EXECUTION_SCHEME).intValue();
    }

    public final String getName() {
        // The name defaults to null when absent, while the scheme is read with getField and no
        // default.
        return (String) this.getFieldOrDefault(PFixField.FIELD_NAME, null);
    }

}
