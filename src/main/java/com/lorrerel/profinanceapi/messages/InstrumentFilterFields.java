/*
 * Reads the filter fields of record id 93: an instrument kind, instrument, group and exchange id
 * lists, exchange names, symbols and a set of optional flags. Every getter reads one PFixField
 * from the inherited Record storage, and nothing here writes fields, so the values come from
 * whatever filled the record. getInstrumentIds, getGroupIds and getExchanges fall back to empty
 * arrays, while getExchangeIds, getSymbols and the flag getters fall back to null.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.types.InstrumentKind;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentFilterFields extends Record {

    {
        // Runs before every constructor body, so each instance, including those made by newUnset,
        // carries id 93.
        setId(93);
    }

    public InstrumentFilterFields() {
    }

    @Override
    public Record newUnset() {
        return new InstrumentFilterFields();
    }


    public final InstrumentKind getInstrumentType() {
        // The required value is narrowed to a byte and widened back to int before lookup, so a
        // stored 200 becomes -56 and a stored 300 becomes 44. The value is unboxed directly, so a
        // null field value throws NullPointerException.
        return InstrumentKind.Companion.fromKey((int) ((Number) getFieldValue(PFixField.FIELD_INSTRUMENT_TYPE)).byteValue());
    }

    public final int[] getInstrumentIds() {
        // Passes an empty int array as the fallback, and the not-null check makes a null result
        // throw instead of reaching the cast.
        Object unnecessaryFieldValueOrDefault = getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_IDS, new int[0]);
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValueOrDefault, "getUnnecessaryFieldValue…RUMENT_IDS, intArrayOf())");
        return (int[]) unnecessaryFieldValueOrDefault;
    }

    public final int[] getGroupIds() {
        Object unnecessaryFieldValueOrDefault = getUnnecessaryFieldValue(PFixField.FIELD_GROUP_IDS, new int[0]);
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValueOrDefault, "getUnnecessaryFieldValue…_GROUP_IDS, intArrayOf())");
        return (int[]) unnecessaryFieldValueOrDefault;
    }

    public final String[] getExchanges() {
        Object unnecessaryFieldValueOrDefault = getUnnecessaryFieldValue(PFixField.FIELD_TRADING_EXCHANGES, new String[0]);
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValueOrDefault, "getUnnecessaryFieldValue…ING_EXCHANGES, arrayOf())");
        return (String[]) unnecessaryFieldValueOrDefault;
    }

    public final Boolean getExtendedInfo() {
        // Returns null rather than false when the null fallback is used, so callers can tell a
        // missing flag from an explicit false.
        return getUnnecessaryFieldValue(PFixField.FIELD_EXTENDED_INFO, null);
    }

    public final Boolean getIncludeHidden() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INCLUDE_HIDDEN, null);
    }

    public final Boolean getIncludeExpired() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INCLUDE_EXPIRED, null);
    }

    public final Boolean getIncludeOptions() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INCLUDE_OPTIONS, null);
    }

    public final Boolean getIncludeFutures() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INCLUDE_FUTURES, null);
    }

    public final Boolean getIncludeSpreads() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INCLUDE_SPREADS, null);
    }

    public final Object getChartsEnabled() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_CHARTS_ENABLED, null);
    }

    public final Object getDepthEnabled() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_DEPTH_ENABLED, null);
    }

    public final int[] getExchangeIds() {
        // Unlike getInstrumentIds, the fallback here is null rather than an empty array, so
        // callers must null-check.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_EXCHANGE_IDS, null);
    }

    public final Object getHistoryEnabled() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_HISTORY_ENABLED, null);
    }

    public final InstrumentKind getInstrumentKind() {
        Byte key = this.getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_KIND, null);
        // Null is passed on to fromKey as null. A present byte is widened to int with its sign
        // kept, so -1 stays -1.
        return InstrumentKind.Companion.fromKey(key == null ? null : Integer.valueOf(key));
    }

    public final Object getNewsEnabled() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_NEWS_ENABLED, null);
    }

    public final Object getQuotesEnabled() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_QUOTES_ENABLED, null);
    }

    public final String[] getSymbols() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SYMBOLS, null);
    }

    public final Object getTradesEnabled() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TRADES_ENABLED, null);
    }
}
