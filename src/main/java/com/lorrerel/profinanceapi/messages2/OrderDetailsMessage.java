/*
 * Reads a type-437 order-details message, turning raw fields into a QuoteType status, a short code
 * and a SymbolID route. Each value is built by an inner supplier class wrapped in Kotlin lazy. The
 * field lookups therefore run on the first getter call, and later calls reuse that result, so
 * fields changed afterwards are not reflected. The suppliers read the enclosing message through
 * OrderDetailsMessage.this.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteType;

public final class OrderDetailsMessage extends MessageBase {
    /**
     * These initializers run before the constructor body, but lazy defers the suppliers, so no
     * field is read until a getter is first called.
     */
    private final Lazy lazyId = LazyKt.lazy((Function0) new IdSupplier());
    private final Lazy lazyRoute = LazyKt.lazy((Function0) new RouteSupplier());
    private final Lazy lazyShortCode = LazyKt.lazy((Function0) new ShortCodeSupplier());
    private final Lazy lazyStatus = LazyKt.lazy((Function0) new StatusSupplier());

    public OrderDetailsMessage() {
        setMsgType(437);
    }

    public final QuoteType getStatus() {
        return (QuoteType) this.lazyStatus.getValue();
    }

    public final Short getShortCode() {
        return (Short) this.lazyShortCode.getValue();
    }

    public final SymbolID getRoute() {
        return (SymbolID) this.lazyRoute.getValue();
    }

    public final class IdSupplier extends Lambda implements Function0 {
        IdSupplier() {
            super(0);
        }

        public final Long compute() {
            // null is passed as the default, so the id may come back null.
            return (Long) OrderDetailsMessage.this.getUnnecessaryFieldValue(PFixField.FIELD_ID, null);
        }

        /**
         * lazy calls invoke, which forwards to compute so that the typed method can also be called
         * directly.
         */
        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            return compute();
        }
    }

    public final class StatusSupplier extends Lambda implements Function0 {
        StatusSupplier() {
            super(0);
        }

        public final QuoteType compute() {
            QuoteType quoteType = null;
            // A null raw byte leaves the result null. Otherwise QuoteType.Companion.fromKey maps
            // the byte, and whatever it returns is cached.
            Byte rawType = (Byte) OrderDetailsMessage.this.getUnnecessaryFieldValue(PFixField.FIELD_QUOTE_TYPE, null);
            if (rawType != null) {
                byte byteValue = rawType.byteValue();
                quoteType = QuoteType.Companion.fromKey(byteValue);
            }
            return quoteType;
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            return compute();
        }
    }

    public final class ShortCodeSupplier extends Lambda implements Function0 {
        ShortCodeSupplier() {
            super(0);
        }

        public final Short compute() {
            // The raw value is cast straight to Short, so a null field yields a null Short.
            return (Short) OrderDetailsMessage.this.getFieldValue(PFixField.FIELD_SHORT_CODE);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            return compute();
        }
    }

    public final class RouteSupplier extends Lambda implements Function0 {
        RouteSupplier() {
            super(0);
        }

        public final SymbolID compute() {
            // Both ids go through a null check, so a missing route id or instrument id throws on
            // access. For example, route 5 and instrument 1200 give a SymbolID built from 5 and
            // 1200L.
            Object routeValue = OrderDetailsMessage.this.getFieldValue(PFixField.FIELD_ROUTE_ID);
            Intrinsics.checkNotNullExpressionValue(routeValue, "getFieldValue(PFixField.FIELD_ROUTE_ID)");
            int intValue = ((Number) routeValue).intValue();
            Object instrumentValue = OrderDetailsMessage.this.getFieldValue(PFixField.FIELD_TRADABLE_INSTRUMENT_ID);
            Intrinsics.checkNotNullExpressionValue(instrumentValue, "getFieldValue(PFixField.…D_TRADABLE_INSTRUMENT_ID)");
            return new SymbolID(intValue, ((Number) instrumentValue).longValue(), false, 0, 12, null);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            return compute();
        }
    }
}
