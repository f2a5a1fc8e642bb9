package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.protocol.fields.PFixField;
import com.lorrerel.profinanceapi.protocol.fields.PFixFields;
import com.lorrerel.profinanceapi.protocol.messages.ProMessage;
import com.lorrerel.profinanceapi.protocol.messages.UserInfo;
import org.jetbrains.annotations.NotNull;

public final class UserMapper implements FieldsMapper {

    @Override
    @NotNull
    public ProMessage map(@NotNull PFixFields pFixFields) {
        UserInfo user = new UserInfo();
        // Rate and limit may arrive as any Number. Going through double to float keeps only float
        // precision. The user ID is narrowed to int.
        user.setRate((float) ((Number) pFixFields.getFieldValue(PFixField.FIELD_RATE)).doubleValue());
        user.setLimit((float) ((Number) pFixFields.getFieldValue(PFixField.FIELD_LIMIT)).doubleValue());
        user.setUserId(((Number) pFixFields.getFieldValue(PFixField.FIELD_USER_ID)).intValue());

        return user;
    }
}
