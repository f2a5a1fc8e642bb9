package com.lorrerel.profinanceapi.codec;

/**
 * A field of the wire format: its tag and the codec of its value type. The tag table itself is
 * declared in PFixField, the name the other half of the code uses for it, so FixField.FIELD_X and
 * PFixField.FIELD_X are the same field.
 */
public abstract class FixField<T> extends PFixField<T> {
    protected FixField(int tag) {
        super(tag);
    }

    /**
     * Returns the field of the table with this tag, or null for a tag the table does not know.
     */
    public static FixField findByTag(int tag) {
        return byTag(tag);
    }
}
