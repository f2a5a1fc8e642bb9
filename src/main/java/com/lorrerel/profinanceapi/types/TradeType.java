/*
 * Classifies trades into five types and converts to them from display names or positions.
 * fromTypeName and fromIndex both default to GENERAL, and defaultTypes supplies a fixed list of
 * three. getPriorityTypes expands a type into an ordered list of types.
 */
package com.lorrerel.profinanceapi.types;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TradeType {
    GENERAL,
    INTRADAY,
    DELIVERY,
    INTRADAY_DELIVERY,
    CORPORATE_ACTION;
    
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown type names map to GENERAL.
        public final TradeType fromTypeName(String typeName) {
            // typeName must not be null, because equals is called on it. Matches are exact and
            // case-sensitive, so "Intraday" gives INTRADAY but "intraday" gives GENERAL.
            if (typeName.equals("Intraday/Delivery")) {
                return TradeType.INTRADAY_DELIVERY;
            }
            if (typeName.equals("Intraday")) {
                return TradeType.INTRADAY;
            }
            if (typeName.equals("Delivery")) {
                return TradeType.DELIVERY;
            }
            if (typeName.equals("Corporate Action")) {
                return TradeType.CORPORATE_ACTION;
            }
            return TradeType.GENERAL;
        }

        public final TradeType fromIndex(int index) {
            // Indexes by declaration order, so reordering constants changes results. fromIndex(3)
            // gives INTRADAY_DELIVERY, while -1 or 5 give GENERAL.
            return (index < 0 || index >= TradeType.values().length) ? TradeType.GENERAL : TradeType.values()[index];
        }

        public final List<TradeType> defaultTypes() {
            return kotlin.collections.CollectionsKt.listOf(new TradeType[]{TradeType.GENERAL, TradeType.INTRADAY, TradeType.DELIVERY});
        }
    }

    // A corporate action falls back to delivery, intraday and general types in that order.
    public final List<TradeType> getPriorityTypes() {
        List list;
        if (this == CORPORATE_ACTION) {
            list = kotlin.collections.CollectionsKt.listOf(new TradeType[]{DELIVERY, INTRADAY, GENERAL});
        } else {
            // Any other type maps to a one-element list holding itself; for example, INTRADAY
            // gives [INTRADAY].
            list = kotlin.collections.CollectionsKt.listOf(this);
        }
        return list;
    }
}
