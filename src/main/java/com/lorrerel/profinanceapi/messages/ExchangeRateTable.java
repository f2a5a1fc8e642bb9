/*
 * Holds currency-pair rates keyed by two currency codes, plus a level and a mode byte, in a record
 * whose message type is set to 43 on construction. Callers fill the map returned by getRates and
 * read scaled values through getRate, while getCalculationMode reads a record field and defaults
 * to 0.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ExchangeRateTable extends Record {

    public static final Companion Companion = new Companion(null);

    /**
     * Keys join the two codes with '/', e.g. "EUR/USD"; one entry serves both orders of the pair.
     */
    private HashMap<String, Double> rates = new HashMap<>();

    /**
     * Level and mode live only in these Java fields; getCalculationMode reads a record field
     * instead, separate from mode.
     */
    private int level;
    private byte mode;

    @Override
    public Record newUnset() {
        return new ExchangeRateTable();
    }

    // Looks the pair up in both orders; stored rates are percentages.
    public final double getRate(String firstCurrency, String secondCurrency) {
        // Null codes or two equal codes give 0.0, the same result as a missing pair, so callers
        // cannot tell these cases apart.
        if (firstCurrency == null || secondCurrency == null || Intrinsics.areEqual((Object) firstCurrency, (Object) secondCurrency)) {
            return 0.0d;
        }
        Double rate = this.rates.get(firstCurrency + '/' + secondCurrency);
        // The reversed key returns the same stored value, not its reciprocal.
        if (rate == null && (rate = this.rates.get(secondCurrency + '/' + firstCurrency)) == null) {
            return 0.0d;
        }
        // E.g. a stored 125.0 under "EUR/USD" gives 1.25 for either argument order.
        return rate / 100;
    }

    public final HashMap<String, Double> getRates() {
        // Returns the live map, not a copy, so writes through it change later getRate results.
        return this.rates;
    }

    public final void setMode(byte mode) {
        this.mode = mode;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return this.level;
    }

    public final byte getMode() {
        return this.mode;
    }

    public ExchangeRateTable() {
        setMessageType(43);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final byte getCalculationMode() {
        Byte mode = this.getUnnecessaryFieldValue(PFixField.FIELD_CALCULATION_MODE, null);
        return mode != null ? mode : 0;
    }
}
