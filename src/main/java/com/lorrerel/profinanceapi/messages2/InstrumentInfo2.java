/*
 * Read-only view of an instrument snapshot message: the constructor fixes the type code, and
 * getters pull quote, volume and contract fields out of the base message's field map. Most getters
 * pass null as the default, so a field absent from the message comes back as null rather than
 * failing. getInstrumentKey is the exception: it requires both id fields and builds a SymbolID
 * from them. Callers must null-check the boxed results before unboxing them.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentInfo2 extends MessageBase {
    public InstrumentInfo2() {
        setMsgType(1);
    }

    /**
     * Both the route id and the tradable id are required. Each check throws an exception naming
     * the missing value, rather than letting unboxing fail anonymously. A stored value that is not
     * exactly an Integer or a Long fails at the cast.
     */
    public final SymbolID getInstrumentKey() {
        Long tradableID = (Long)getField(FixField.FIELD_TRADABLE_INSTRUMENT_ID);
        Integer routeID = (Integer)getField(FixField.FIELD_ROUTE_ID);
        Intrinsics.checkNotNullExpressionValue(routeID, "routeID");
        int routeIdValue = routeID;
        Intrinsics.checkNotNullExpressionValue(tradableID, "tradableID");
        long tradableIdValue = tradableID;

        // mask 12 leaves the last two constructor arguments at their defaults
        return new SymbolID(routeIdValue, tradableIdValue, false, 0, 12, null);
    }

    public final Short getMinQty() {
        return getFieldOrDefault(FixField.FIELD_MIN_QTY, null);
    }

    /**
     * Expiry comes from the generic date field and is null when that field is absent.
     */
    public final Long getExpiry() {
        return getFieldOrDefault(FixField.FIELD_DATE, null);
    }

    public final Double getBid() {
        return getFieldOrDefault(FixField.FIELD_BID, null);
    }

    public final Double getAsk() {
        return getFieldOrDefault(FixField.FIELD_ASK, null);
    }

    public final Double getMid() {
        return getFieldOrDefault(FixField.FIELD_MID_PRICE, null);
    }

    public final Double getLastPrice() {
        return getFieldOrDefault(FixField.FIELD_LAST_PRICE, null);
    }

    public final Long getVolume() {
        return getFieldOrDefault(FixField.FIELD_LONG_VOLUME, null);
    }

    public final Double getHigh() {
        return getFieldOrDefault(FixField.FIELD_HIGH, null);
    }

    public final Double getLow() {
        return getFieldOrDefault(FixField.FIELD_LOW, null);
    }

    public final Double getOpen() {
        return getFieldOrDefault(FixField.FIELD_OPEN_PRICE, null);
    }

    public final Double getClose() {
        return getFieldOrDefault(FixField.FIELD_CLOSE_PRICE, null);
    }

    public final Short getLotSize() {
        return getFieldOrDefault(FixField.FIELD_QUOTE_LOT, null);
    }

    public final Short getTickSize() {
        return getFieldOrDefault(FixField.FIELD_QUOTE_TICK, null);
    }

    public final Short getStatusCode() {
        // The status code is read as an Integer and narrowed to short, so values outside the short
        // range wrap. For example, 40000 becomes 40000 - 65536 = -25536. A missing field stays
        // null.
        Integer statusCode = this.getUnnecessaryFieldValue(PFixField.FIELD_STATUS_CODE, null);
        return statusCode == null ? null : statusCode.shortValue();
    }
}
