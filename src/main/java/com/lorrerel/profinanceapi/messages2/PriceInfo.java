/*
 * Message type 490 read through getters that each return one price or volume field as a Double
 * from the MessageBase storage.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class PriceInfo extends MessageBase {
    public PriceInfo() {
        setMsgType(490);
    }

    /**
     * Each getter returns a boxed Double cast from the generic lookup, so unboxing a null result
     * throws NullPointerException and a non-Double stored value throws ClassCastException on
     * return.
     */
    public final Double getBidPrice() {
        return getUnnecessaryFieldValue(FixField.BID_PRICE, null);
    }

    public final Double getAskPrice() {
        return getUnnecessaryFieldValue(FixField.ASK_PRICE, null);
    }

    public final Double getHighPrice() {
        return getUnnecessaryFieldValue(FixField.HIGH_PRICE, null);
    }

    public final Double getLowPrice() {
        return getUnnecessaryFieldValue(FixField.LOW_PRICE, null);
    }

    public final Double getOpenPrice() {
        return getUnnecessaryFieldValue(FixField.OPEN_PRICE, null);
    }

    public final Double getClosePrice() {
        return getUnnecessaryFieldValue(FixField.CLOSE_PRICE, null);
    }

    public final Double getSettlementPrice() {
        return getUnnecessaryFieldValue(FixField.SETTLEMENT_PRICE, null);
    }

    public final Double getLastPrice() {
        return getUnnecessaryFieldValue(FixField.LAST_PRICE, null);
    }

    /**
     * Volume and open interest come back as Double like the prices, not as integer counts.
     */
    public final Double getVolume() {
        return getUnnecessaryFieldValue(FixField.VOLUME, null);
    }

    public final Double getOpenInterest() {
        return getUnnecessaryFieldValue(FixField.OPEN_INTEREST, null);
    }
}
