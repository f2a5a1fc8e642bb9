/*
 * Gives typed access to the fields of a record whose id is set to 99 in the constructor. A
 * category field is decoded from a byte key, an exchange list falls back to an empty array when
 * absent, and a country id is parsed from text. newUnset returns a fresh, empty instance of the
 * same type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.types.CorporateEventType;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import kotlin.jvm.internal.Intrinsics;

public final class ContractExtras extends Record {
    public final CorporateEventType getMarketCategory() {
        CorporateEventType.Companion companion = CorporateEventType.Companion;
        Object fieldValue = getField(FixField.FIELD_MARKET_CATEGORY);
        // Any stored Number is narrowed to its low byte before the lookup, so 300 reaches fromKey
        // as 44.
        return companion.fromKey(((Number) fieldValue).byteValue());
    }

    public final String[] getTradingExchanges() {
        Object fieldOrDefault = getFieldOrDefault(FixField.FIELD_TRADING_EXCHANGES, new String[0]);
        Intrinsics.checkNotNullExpressionValue(fieldOrDefault, "getUnnecessaryFieldValue…ING_EXCHANGES, arrayOf())");
        return (String[]) fieldOrDefault;
    }

    /** The country id, which travels as text (FIELD_COUNTRY_ID is a string field). */
    public final int getCountryId() {
        Object fieldValue = getField(FixField.FIELD_COUNTRY_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_COUNTRY_ID)");
        // Surrounding spaces are trimmed before parsing, so " 54 " gives 54. Any other non-digit
        // text throws NumberFormatException.
        return Integer.parseInt(fieldValue.toString().trim());
    }

    @Override // com.lorrerel.profinanceapi.codec.Record
    public Record newUnset() {
        return new ContractExtras();
    }

    public ContractExtras() {
        setId(99);
    }
}
