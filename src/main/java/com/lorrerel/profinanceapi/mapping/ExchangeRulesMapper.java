package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.protocol.messages.ExchangeRules;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.utils.extensions.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Maps an exchange rule. ID, name and both permission strings are read with getFieldValue and no
 * default; only the position-count flag is optional.
 */
public final class ExchangeRulesMapper implements FieldsMapper {
    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        ExchangeRules sessionRule = new ExchangeRules();
        sessionRule.setId(((Number) pFixFields.getFieldValue(PFixField.FIELD_ID)).longValue());
        sessionRule.setName((String) pFixFields.getFieldValue(PFixField.FIELD_NAME));

        String allowedOrderTypes = (String) pFixFields.getFieldValue(PFixField.FIELD_SESSION_ALLOWED_ORDER_TYPES);
        // Each permission string is split on ";" and parsed into booleans. Order types and
        // operations are parsed the same way.
        sessionRule.setAllowedOrderTypes(StringUtils.parseBooleans(allowedOrderTypes, ";", null, 2, null));

        String allowedOperations = (String) pFixFields.getFieldValue(PFixField.FIELD_SESSION_ALLOWED_OPERATIONS);
        sessionRule.setAllowedOperations(StringUtils.parseBooleans(allowedOperations, ";", null, 2, null));

        sessionRule.setOnlyPositionCount(((Boolean) pFixFields.getUnnecessaryField(PFixField.FIELD_ONLY_POSITION_COUNT, false)).booleanValue());
        return sessionRule;
    }
}
