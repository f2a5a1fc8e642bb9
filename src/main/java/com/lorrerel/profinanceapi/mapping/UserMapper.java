/*
 * Fills a UserInfo with the required rate, limit and user id from a user record; any missing one
 * throws on unboxing.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.protocol.messages.UserInfo;
import org.jetbrains.annotations.NotNull;

public final class UserMapper implements FieldsMapper {

    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        UserInfo user = new UserInfo();
        // Rate and limit are read as double and narrowed to float, keeping about seven significant
        // digits, so 1.23456789 becomes 1.2345679.
        user.setRate((float) ((Number) pFixFields.getFieldValue(PFixField.FIELD_RATE)).doubleValue());
        user.setLimit((float) ((Number) pFixFields.getFieldValue(PFixField.FIELD_LIMIT)).doubleValue());
        user.setUserId(((Number) pFixFields.getFieldValue(PFixField.FIELD_USER_ID)).intValue());

        return user;
    }
}
