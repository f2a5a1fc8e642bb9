/*
 * Builds a TypedMessage whose instance comes from TypedMessage.Companion.create for the record's
 * message type, then sets the type code and the required related id on it.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.protocol.messages.TypedMessage;
import org.jetbrains.annotations.NotNull;

public final class TypedMapper implements FieldsMapper {

    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        // The value is narrowed to short, so a type code above 32767 wraps to a negative value.
        short messageType = ((Number) pFixFields.getFieldValue(PFixField.FIELD_MESSAGE_TYPE)).shortValue();
        TypedMessage result = TypedMessage.Companion.create(messageType);
        result.setMessageType(messageType);
        result.setRelatedId((String) pFixFields.getFieldValue(PFixField.FIELD_RELATED_ID));

        return result;
    }
}
