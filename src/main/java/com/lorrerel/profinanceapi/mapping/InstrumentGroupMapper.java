/*
 * Builds an ItemListMessage from a group record, using its name as text, its id as sequence and
 * its type as kind. It then adds one LabelFields entry for each child record in child group 56.
 * The id and type fields are required, while the name and child fields are optional.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.LabelFields;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.ItemListMessage;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InstrumentGroupMapper implements FieldsMapper {
    @Override
    public Countable map(Record fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");

        ItemListMessage projectEntity = new ItemListMessage();
        // The name is cast directly, so a non-text value here throws ClassCastException.
        projectEntity.setText((String) fields.getFieldValue(PFixField.FIELD_NAME));
        Object fieldValue = fields.getFieldValue(PFixField.FIELD_ID);
        // A missing id makes this check throw, so groups without an id are rejected rather than
        // mapped with a default.
        Intrinsics.checkNotNullExpressionValue(fieldValue, "fields.getFieldValue(PFixField.FIELD_ID)");
        Number number = (Number) fieldValue;
        projectEntity.setSequence(number.longValue());

        Object fieldValue2 = fields.getFieldValue(PFixField.FIELD_TYPE);
        Intrinsics.checkNotNullExpressionValue(fieldValue2, "fields.getFieldValue(PFixField.FIELD_TYPE)");
        // The type is narrowed to a byte, so a value such as 300 becomes 44.
        projectEntity.setKind(((Number) fieldValue2).byteValue());

        // When the record has no group 56, the item list is left as it was created.
        List children = fields.getChildren(56);
        if (children != null) {
            for (Record param : (List<Record>) children) {
                LabelFields projectEntity2 = new LabelFields();
                projectEntity2.setName(param.getFieldOrDefault(PFixField.FIELD_NAME, null));
                // A child without a type gets code -1. A present type is narrowed with byteValue
                // like the parent's kind.
                Object fieldValue3 = param.getFieldOrDefault(PFixField.FIELD_TYPE, Byte.valueOf((byte) (-1)));
                Intrinsics.checkNotNullExpressionValue(fieldValue3, "param.getUnnecessaryFiel…IELD_TYPE, (-1).toByte())");
                Number number2 = (Number) fieldValue3;
                projectEntity2.setCode(number2.byteValue());
                projectEntity2.setDescription(param.getFieldOrDefault(PFixField.FIELD_DESCRIPTION, null));
                projectEntity.getItems().add(projectEntity2);
            }
        }

        return projectEntity;
    }
}
