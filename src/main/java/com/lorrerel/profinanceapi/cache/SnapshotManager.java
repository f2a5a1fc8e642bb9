/*
 * Tracks snapshot quote requests and the server-reported allowance for them. requestSnapshot sends
 * a request through the heartbeat manager and, through a callback, files the symbol under the
 * request id it gets; completeSnapshot later matches a price message by that id, builds a Quote2,
 * publishes it and drops the pending entry. updateAvailableSnapshotRequests replaces the allowance
 * state from a named field message and publishes it.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.CountHolder2;
import com.lorrerel.profinanceapi.model.QuoteHolder;
import com.lorrerel.profinanceapi.model2.CounterState;
import com.lorrerel.profinanceapi.model2.Quote2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages2.FieldInfo;
import com.lorrerel.profinanceapi.messages2.PriceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class SnapshotManager {
    public static final Companion Companion = new Companion(null);
    /**
     * Starts in the Disabled state and changes only when a matching field message arrives.
     */
    private CounterState availableSnapshotRequests = new CounterState.Disabled(0L, 1, null);
    /**
     * Request id to symbol, written by the requestSnapshot callback and drained by
     * completeSnapshot; a ConcurrentHashMap, so puts and removes from different threads do not
     * corrupt it.
     */
    private ConcurrentHashMap<Integer, SymbolInfo> pendingSnapshots = new ConcurrentHashMap<>();

    public final CounterState getAvailableSnapshotRequests() {
        return this.availableSnapshotRequests;
    }

    public final ConcurrentHashMap<Integer, SymbolInfo> getPendingSnapshots() {
        return this.pendingSnapshots;
    }

    public final Quote2 completeSnapshot(PriceInfo message) {
        Intrinsics.checkNotNullParameter(message, "message");
        SymbolInfo symbolInfo = this.pendingSnapshots.get(Integer.valueOf(message.getRequestId()));
        // A response with no pending request, including a repeat for an id already completed,
        // yields null and publishes nothing.
        if (symbolInfo == null) {
            return null;
        }
        SymbolInfo symbolInfo2 = symbolInfo;
        // Each price field below is copied only when the message has it, otherwise the new quote's
        // default stays; the target setters follow the pairings written here exactly.
        Quote2 quote2 = new Quote2(symbolInfo2);
        Double bidPrice = message.getBidPrice();
        quote2.setBid(bidPrice == null ? quote2.getBid() : bidPrice.doubleValue());
        Double askPrice = message.getAskPrice();
        quote2.setAsk(askPrice == null ? quote2.getAsk() : askPrice.doubleValue());
        Double openInterest = message.getOpenInterest();
        quote2.setLast(openInterest == null ? quote2.getLast() : openInterest.doubleValue());
        Double highPrice = message.getHighPrice();
        quote2.setHigh(highPrice == null ? quote2.getHigh() : highPrice.doubleValue());
        Double lowPrice = message.getLowPrice();
        quote2.setLow(lowPrice == null ? quote2.getLow() : lowPrice.doubleValue());
        Double openPrice = message.getOpenPrice();
        quote2.setOpen(openPrice == null ? quote2.getOpen() : openPrice.doubleValue());
        Double closePrice = message.getClosePrice();
        quote2.setVwap(closePrice == null ? quote2.getVwap() : closePrice.doubleValue());
        Double settlementPrice = message.getSettlementPrice();
        quote2.setSpread(settlementPrice == null ? quote2.getSpread() : settlementPrice.doubleValue());
        Double lastPrice = message.getLastPrice();
        quote2.setMark(lastPrice == null ? quote2.getMark() : lastPrice.doubleValue());
        Double volume = message.getVolume();
        quote2.setPreviousClose(volume == null ? quote2.getPreviousClose() : volume.doubleValue());
        // Runs after every field is set, so the change is computed from the final values.
        quote2.updateChange();
        ApiManager.INSTANCE.getNotificationManager().onEvent(new QuoteHolder(quote2));
        // Removed only after onEvent is called, so the entry is still present while the event is
        // handed over.
        this.pendingSnapshots.remove(Integer.valueOf(message.getRequestId()));
        return quote2;
    }

    public final void requestSnapshot(SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");

        // Remembers the symbol under the request id that the snapshot request receives
        Function1<Integer, Unit> function = new Function1<Integer, Unit>() {
            // Called with the id the request receives; until then no response can be matched to
            // this symbol.
            public final void invoke(int requestId) {
                SnapshotManager.this.getPendingSnapshots().put(requestId, symbol);
            }

            // Boxed form that Function1 requires; it unboxes the id and delegates to the int
            // overload.
            @Override
            public Unit invoke(Integer id) {
                invoke(id.intValue());
                return Unit.INSTANCE;
            }
        };

        ApiManager.INSTANCE.getHeartbeatManager().sendWithRequestId(symbol.getSymbolKey().getId(), symbol.getSymbolKey().getLongValue(), function);
    }

    public final void updateAvailableSnapshotRequests(FieldInfo message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Any other field name is ignored, leaving the current state and publishing nothing.
        if (Intrinsics.areEqual((Object) message.getName(), (Object) "AVAILABLE_NUMBER_OF_SNAPSHOT_REQUESTS")) {
            this.availableSnapshotRequests = CounterState.parser.parse(message.getValue());
            // Listeners receive the newly parsed state object, which also replaces the stored one.
            ApiManager.INSTANCE.getNotificationManager().onEvent(new CountHolder2(this.availableSnapshotRequests));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
