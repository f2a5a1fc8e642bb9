/*
 * Declares callbacks that sort a list of market snapshots into session bars, and
 * DefaultImpls.dispatchBars holds the shared sorting logic. dispatchBars reads getBars() once and
 * walks the list in order. Depending on each snapshot's count and kind, it calls
 * onBeforeMarketBar, onOtherBar, onFirstBar and onMainBar. Dispatch uses only getBars() and those
 * four callbacks, so each implementation decides what it keeps from them.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.messages.MarketSnapshot;
import com.lorrerel.profinanceapi.session.MarketPhase;
import com.lorrerel.profinanceapi.session.TradingSessionState;

import java.util.List;

public interface BarListener {
    List<MarketSnapshot> getBars();

    void onBeforeMarketBar(MarketSnapshot snapshot);

    void onFirstBar(MarketSnapshot snapshot);

    void onMainBar(MarketSnapshot snapshot);

    void onOtherBar(MarketSnapshot snapshot);

    void setSessions(List<MarketSnapshot> sessions);

    /**
     * Re-dispatches the bars to the callbacks below, as DefaultImpls.dispatchBars does.
     */
    void notifyChanged();

    /** The bar last passed to onFirstBar. */
    MarketSnapshot getRegularSession();

    /** The bar last passed to onMainBar. */
    MarketSnapshot getShortenedSession();

    /** The bar last passed to onBeforeMarketBar. */
    MarketSnapshot getPreMarketSession();

    /** The bar last passed to onOtherBar. */
    MarketSnapshot getPostMarketSession();

    public final class DefaultImpls {
        /**
         * The listener is passed in explicitly so implementations can delegate to this static
         * helper. A null list from getBars() produces no callbacks, and so does an empty list.
         */
        public static void dispatchBars(BarListener barListener) {
            Intrinsics.checkNotNullParameter(barListener, "this");
            List<MarketSnapshot> bars = barListener.getBars();
            if (bars != null) {
                // These two flags let each first-time callback fire at most once per dispatch, for
                // the first matching snapshot in list order.
                boolean firstOutsideBeforeMarket = true;
                boolean firstMain = true;
                for (MarketSnapshot snapshot : bars) {
                    // Bars outside the before-market sessions
                    if (snapshot.getCount() != TradingSessionState.BEFORE_MARKET_CONTINUOUS.getKey() &&
                            snapshot.getCount() != TradingSessionState.BEFORE_MARKET_CONTINUOUS1.getKey() &&
                            snapshot.getCount() != TradingSessionState.BEFORE_MARKET_CONTINUOUS2.getKey()) {
                        // Only the first snapshot whose count matches none of the three
                        // before-market keys reaches onBeforeMarketBar, and every such snapshot
                        // also reaches onOtherBar. For example, counts [B, X, Y], with B a
                        // before-market key, give onBeforeMarketBar(X), onOtherBar(X),
                        // onOtherBar(Y).
                        if (firstOutsideBeforeMarket) {
                            barListener.onBeforeMarketBar(snapshot);
                            firstOutsideBeforeMarket = false;
                        }
                        barListener.onOtherBar(snapshot);
                    }
                    // This check runs independently of the one above, so a single snapshot can
                    // trigger callbacks from both branches.
                    if (snapshot.getKind() == MarketPhase.MAIN.ordinal()) {
                        if (firstMain) {
                            firstMain = false;
                            barListener.onFirstBar(snapshot);
                        }
                        // fromKey maps the count to a session state. onMainBar fires for every
                        // main-type state except CLEARING, whereas onFirstBar has already fired
                        // for the first MAIN-kind snapshot whatever its state.
                        TradingSessionState state = TradingSessionState.Companion.fromKey(snapshot.getCount());
                        if (state.isMainType()) {
                            if (state != TradingSessionState.CLEARING) {
                                barListener.onMainBar(snapshot);
                            }
                        }
                    }
                }
            }
        }
    }
}
