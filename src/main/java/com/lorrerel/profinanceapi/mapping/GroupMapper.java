/*
 * Copies a group record into a ProductInfo2. The group id becomes its count, the master order id
 * its timestamp, and the name is copied as is. Both numeric fields are required and throw on
 * unboxing if absent.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.ProductInfo2;
import com.lorrerel.profinanceapi.messages2.Countable;
import org.jetbrains.annotations.NotNull;

public final class GroupMapper implements FieldsMapper {
    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        ProductInfo2 group = new ProductInfo2();
        group.setCount(((Number) pFixFields.getFieldValue(PFixField.FIELD_GROUP_ID)).intValue());
        group.setTimestamp(((Number) pFixFields.getFieldValue(PFixField.FIELD_MASTER_ORDER_ID)).longValue());
        group.setName((String) pFixFields.getFieldValue(PFixField.FIELD_NAME));
        return group;
    }
}
