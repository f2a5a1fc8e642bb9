package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.protocol.fields.PFixField;
import com.lorrerel.profinanceapi.protocol.fields.PFixFields;
import com.lorrerel.profinanceapi.protocol.messages.GroupInfo;
import com.lorrerel.profinanceapi.protocol.messages.ProMessage;
import org.jetbrains.annotations.NotNull;

/**
 * All three fields are read with getFieldValue and no default, unlike the optional reads in other
 * mappers. The master order ID is widened to long.
 */
public final class GroupMapper implements FieldsMapper {
    @Override
    @NotNull
    public ProMessage map(@NotNull PFixFields pFixFields) {
        GroupInfo group = new GroupInfo();
        group.setGroupId(((Number) pFixFields.getFieldValue(PFixField.FIELD_GROUP_ID)).intValue());
        group.setMasterOrderId(((Number) pFixFields.getFieldValue(PFixField.FIELD_MASTER_ORDER_ID)).longValue());
        group.setName((String) pFixFields.getFieldValue(PFixField.FIELD_NAME));
        return group;
    }
}
