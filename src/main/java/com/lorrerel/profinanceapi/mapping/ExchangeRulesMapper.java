/*
 * Builds an ExchangeRules object from a decoded Record. The id and name are required. The allowed
 * order types and allowed operations arrive as separator-joined flag strings, and parseBooleans
 * turns each into a boolean array. The only-position-count flag is optional, with false as its
 * fallback.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.protocol.messages.ExchangeRules;
import com.lorrerel.profinanceapi.messages2.Countable;
import org.jetbrains.annotations.NotNull;

public final class ExchangeRulesMapper implements FieldsMapper {
    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        ExchangeRules sessionRule = new ExchangeRules();
        // The record must carry FIELD_ID, because a missing value would throw NullPointerException
        // when unboxed.
        sessionRule.setId(((Number) pFixFields.getFieldValue(PFixField.FIELD_ID)).longValue());
        sessionRule.setName((String) pFixFields.getFieldValue(PFixField.FIELD_NAME));

        String allowedOrderTypes = (String) pFixFields.getFieldValue(PFixField.FIELD_SESSION_ALLOWED_ORDER_TYPES);
        // Each array position matches a position in the text, so "1;0;1" sets the first and third
        // order types.
        sessionRule.setAllowedOrderTypes(parseBooleans(allowedOrderTypes, ";"));

        String allowedOperations = (String) pFixFields.getFieldValue(PFixField.FIELD_SESSION_ALLOWED_OPERATIONS);
        sessionRule.setAllowedOperations(parseBooleans(allowedOperations, ";"));

        sessionRule.setOnlyPositionCount(((Boolean) pFixFields.getUnnecessaryField(PFixField.FIELD_ONLY_POSITION_COUNT, false)).booleanValue());
        return sessionRule;
    }

    /**
     * Splits the text on the separator and reads each part as a flag: "true" (any case) or a
     * non-zero number is true, anything else false. An empty text gives an empty array.
     */
    static boolean[] parseBooleans(String text, String separator) {
        if (text == null || text.isEmpty()) {
            return new boolean[0];
        }
        // Pattern.quote makes the separator literal, and limit -1 keeps trailing empty parts, so
        // "1;0;" gives three flags with the last one false.
        String[] parts = text.split(java.util.regex.Pattern.quote(separator), -1);
        boolean[] result = new boolean[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.equalsIgnoreCase("true")) {
                result[i] = true;
            } else {
                try {
                    // A part like " 2" is trimmed first and reads as true, while "x" or "1.5"
                    // fails to parse and reads as false.
                    result[i] = Integer.parseInt(part) != 0;
                } catch (NumberFormatException e) {
                    result[i] = false;
                }
            }
        }
        return result;
    }
}
