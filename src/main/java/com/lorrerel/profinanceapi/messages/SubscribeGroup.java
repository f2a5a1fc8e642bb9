/*
 * Builds a subscription request of record id 2 for one symbol from a route id, a tradable
 * instrument id, a quote level and several flags written through typed setters. The two-argument
 * constructor fills the route id, tradable id and level from a SymbolID and a QuoteLevel and turns
 * publishing off. copy and clone both go through super.clone, and neither throws to the caller.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribeGroup extends Record implements Cloneable {

    {
        setId(2);
    }

    public SubscribeGroup() {
    }

    public SubscribeGroup(SymbolID symbolID, QuoteLevel subscribeLevel) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        Intrinsics.checkNotNullParameter(subscribeLevel, "subscribeLevel");
        // The route id comes from the symbol's int id, and the tradable id comes from its long
        // value.
        setRouteId(symbolID.getId());
        setTradableInstrumentId(symbolID.getLongValue());
        setSubscribeLevel(subscribeLevel.getKey());
        // Publishing is written as false here, so the field is present even if the caller never
        // sets it.
        setPublishEnabled(false);
    }

    @Override
    public Record newUnset() {
        return new SubscribeGroup();
    }

    public final long getTradableInstrumentId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_TRADABLE_INSTRUMENT_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.…D_TRADABLE_INSTRUMENT_ID)");
        return ((Number) fieldValue).longValue();
    }

    public final void setRouteId(int value) {
        setField(PFixField.FIELD_ROUTE_ID, Integer.valueOf(value));
    }

    public final void setTradableInstrumentId(long value) {
        setField(PFixField.FIELD_TRADABLE_INSTRUMENT_ID, Long.valueOf(value));
    }

    public final void setExtendedInfo(boolean value) {
        setField(PFixField.FIELD_EXTENDED_INFO, Boolean.valueOf(value));
    }

    public final int getRouteId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_ROUTE_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ROUTE_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final void setSubscribeLevel(int value) {
        setField(PFixField.FIELD_SUBSCRIBE_LEVEL, Integer.valueOf(value));
    }

    public final void setRefreshTime(long value) {
        setField(PFixField.FIELD_REFRESH_TIME, Long.valueOf(value));
    }

    public final void setPublishEnabled(boolean value) {
        setField(PFixField.FIELD_PUBLISH_ENABLED, Boolean.valueOf(value));
    }

    public SubscribeGroup copy() {
        SubscribeGroup subscribeGroup = null;
        try {
            subscribeGroup = (SubscribeGroup) super.clone();
        } catch (Exception e) {
            ApiManager.AppContext.getLogger().logError("SubscribeGroupBean", e);
        }
        // On a failed clone the error is logged and a new empty SubscribeGroup is returned,
        // carrying id 2 but none of the source's fields.
        return subscribeGroup == null ? new SubscribeGroup() : subscribeGroup;
    }

    @Override
    public Object clone() {
        // Delegates to copy, so clone shares its log-and-fallback behaviour instead of throwing
        // CloneNotSupportedException.
        return copy();
    }

    public final void setFlagOC(boolean value) {
        // The boolean is autoboxed to Boolean, matching the other flag setters that box
        // explicitly.
        this.setField(PFixField.FIELD_FLAG_OC, value);
    }
}
