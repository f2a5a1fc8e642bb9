/*
 * Write-side record for group 49 whose only typed member stores a required name under FIELD_NAME.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import kotlin.jvm.internal.Intrinsics;

public final class NamedGroup extends Record {
    public NamedGroup() {
        setId(49);
    }

    @Override
    public Record newUnset() {
        return new NamedGroup();
    }

    public final void setName(String name) {
        // Kotlin's parameter check throws when name is null, before anything reaches setField.
        Intrinsics.checkNotNullParameter(name, "name");
        setField(FixField.FIELD_NAME, name);
    }
}
