/*
 * Drives a quote panel for one symbol. It subscribes the presenter to quote levels through the
 * session's subscription manager, listens on the event bus for instrument, symbol-response and
 * quote events, and pushes formatted bid, ask, last, size and venue strings to a QuoteView.
 * setSymbol picks the symbol and derives linkedSymbolId from the instrument's parent symbol, which
 * then decides whether levels are subscribed directly or as a data source. The State field gates
 * the work: subscribeLevels, unsubscribeLevels and subscribeToUpdates act only while OPEN, so each
 * move to CLOSE releases subscriptions before the state changes.
 */
package com.lorrerel.view.main.datasource;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.model.InstrumentHolder;
import com.lorrerel.profinanceapi.model.QuoteSubscribeHolder;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model.SymbolResponsePayload;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.ProductDefinition;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.dialogs.DialogHost;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One instance serves one panel. The presenter itself is passed as the owner argument to the
 * subscription manager, so subscribe and unsubscribe calls pair up through this instance.
 */
public final class QuotePresenter extends BasePresenter<QuoteView> {

    /**
     * Singleton holder for isDataSourceAvailable, reachable from Java as QuotePresenter.Companion.
     */
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final Context context;
    /**
     * Turns the instrument's primary calculation into display strings per WatchlistField; only
     * showQuotes uses it.
     */
    @NotNull
    private final QuoteFieldFormatter quoteInfo;
    /**
     * Holds the event-bus subscriptions made in subscribeToUpdates. onDestroy clears it rather
     * than disposing it, so a later subscribeToUpdates can add to it again.
     */
    @NotNull
    private final CompositeDisposable disposables;

    /**
     * Symbol currently shown. It is null until the first setSymbol, and briefly while
     * InstrumentSubscriber forces a resubscribe.
     */
    @Nullable
    private SymbolID symbolId;
    /**
     * Parent symbol id of the current instrument, or null. When non-null, subscribeLevels takes
     * the data-source path and unsubscribeLevels uses unsubscribeKey, so it must still hold the
     * subscribed value whenever unsubscribeLevels runs.
     */
    @Nullable
    private SymbolID linkedSymbolId;
    @NotNull
    private State state;

    public QuotePresenter(
            @NotNull Context context,
            @NotNull QuoteFieldFormatter quoteInfo
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(quoteInfo, "quoteInfo");
        this.context = context;
        this.quoteInfo = quoteInfo;
        // New presenters start OPEN, so the first setSymbol can subscribe right away.
        state = State.OPEN;
        disposables = new CompositeDisposable();
    }

    /**
     * Switches to a new symbol. Example: a symbol with no warnings while OPEN shows the delayed
     * view and placeholder, subscribes three levels, draws quotes and ends with setLoading(true).
     * With warnings while OPEN it closes instead, still draws cached quotes and ends with
     * setLoading(false).
     */
    public final void setSymbol(@NotNull SymbolID symbolId) {
        Intrinsics.checkNotNullParameter(symbolId, "symbolId");
        // Repeating the current symbol is ignored only in the trading app; other app types fall
        // through and resubscribe the same symbol.
        if (Intrinsics.areEqual(this.symbolId, symbolId)) {
            if (AppSettings.FeatureFlags.getAppType() == AppType.TRADING_APP) {
                return;
            }
        }
        // Must run before symbolId and linkedSymbolId are overwritten, so the old keys are the
        // ones released.
        unsubscribeLevels();
        this.symbolId = symbolId;
        SymbolInfo instrument = getInstrument();
        // Null when the instrument is not cached or has no parent symbol; levels are then
        // subscribed on symbolId itself.
        linkedSymbolId = instrument != null && instrument.getParentSymbol() != null ? instrument.getParentSymbol().getSymbolId() : null;
        // Unavailable symbols stop here: the old subscription is already released and nothing new
        // is subscribed.
        if (!Companion.isDataSourceAvailable(symbolId)) {
            QuoteView fragmentActivity = getView();
            if (fragmentActivity == null) {
                return;
            }
            fragmentActivity.showDataSourceNotAllowed();
            return;
        }
        QuoteView fragmentActivity2 = getView();
        if (fragmentActivity2 != null) {
            fragmentActivity2.showDelayed();
        }
        boolean enabled = true;
        // Within setSymbol, levels are subscribed only when there are no warnings and the state is
        // OPEN. Warnings while OPEN close the panel through showClosedState.
        boolean noWarnings = getDataSourceWarnings().isEmpty();
        if (state == State.OPEN) {
            if (noWarnings) {
                showDelayedPlaceholder();
                subscribeLevels();
            } else {
                showClosedState();
            }
        }
        // Runs in either state, so cached quote values appear even when closed.
        showQuotes();
        QuoteView fragmentActivity3 = getView();
        if (fragmentActivity3 == null) {
            return;
        }
        if (!noWarnings) {
            enabled = false;
        }
        fragmentActivity3.setLoading(enabled);
    }

    @Nullable
    public final SymbolID getSymbolId() {
        return symbolId;
    }

    /**
     * Recomputes state from the boolean resource and redraws. It never subscribes. Level
     * subscriptions are released when the state becomes CLOSE, and listeners are left as they are.
     */
    public final void onDataSourceChanged() {
        State newState = context.getResources().getBoolean(R.bool.default_data_source_placeholder) ? State.OPEN : State.CLOSE;
        // unsubscribeLevels must run before state is assigned. Once state is CLOSE it returns
        // early and would leave the old subscriptions in place.
        if (newState == State.CLOSE) {
            unsubscribeLevels();
        }
        state = newState;
        if (state == State.OPEN) {
            QuoteView fragmentActivity = getView();
            if (fragmentActivity == null) {
                return;
            }
            fragmentActivity.showOpen();
            return;
        }
        QuoteView fragmentActivity2 = getView();
        if (fragmentActivity2 == null) {
            return;
        }
        fragmentActivity2.showClosed();
    }

    /**
     * True only when the cached instrument has a parent symbol and the quote box reports a max
     * delay period above zero for it, with QUOTE_LEVEL1 and QUOTE_LEVEL3 as arguments. An uncached
     * instrument or a missing parent gives false. It reads the parent from the cache, not from
     * linkedSymbolId.
     */
    public final boolean isDataSourceDelayed() {
        SymbolInfo instrument = getInstrument();
        SymbolID secondaryKey = instrument != null && instrument.getParentSymbol() != null ? instrument.getParentSymbol().getSymbolId() : null;
        return secondaryKey != null && ApiManager.INSTANCE.getSessionManager().getQuoteBox().getMaxDelayPeriod(secondaryKey, QuoteLevel.QUOTE_LEVEL1, QuoteLevel.QUOTE_LEVEL3) > 0;
    }

    /**
     * Always ends in CLOSE, clearing bus subscriptions and levels whatever the previous state was.
     */
    public final void onResume() {
        showClosedState();
    }

    /**
     * From OPEN this closes. From CLOSE it reopens through showOpenState only when there are no
     * data-source warnings; otherwise it reports the first warning and stays CLOSE. Example: a
     * closed, non-tradable instrument whose parent equals linkedSymbolId yields one warning, so
     * that warning is shown and nothing is subscribed.
     */
    public final void onPause4() {
        if (state != State.CLOSE) {
            showClosedState();
            return;
        }
        final List<String> dataSourceWarnings = getDataSourceWarnings();
        if (!((Collection<?>) getDataSourceWarnings()).isEmpty()) {
            // The investing app shows the first warning inline on the view; every other app type
            // opens an alert dialog with it.
            if (AppSettings.FeatureFlags.getAppType() == AppType.INVESTING_APP) {
                QuoteView fragmentActivity = getView();
                if (fragmentActivity == null) {
                    return;
                }
                fragmentActivity.showWarnings(CollectionsKt.first(dataSourceWarnings));
                return;
            }

            // Supplies the alert's message text: the first warning. When both warnings are
            // present, this is the not-allowed-for-instrument message.
            final class AlertMessage extends Lambda implements Function1 {
                final List<String> messages;

                AlertMessage(List<String> list) {
                    super(1);
                    this.messages = list;
                }

                public final String message(DialogHost host) {
                    Intrinsics.checkNotNullParameter(host, "$this$message");
                    return CollectionsKt.first(messages);
                }

                @Override
                public Object invoke(Object host) {
                    return message((DialogHost) host);
                }
            }

            // Builder block passed to createAlert; it only sets the message, through AlertMessage.
            final class CreateAlert extends Lambda implements Function1 {
                CreateAlert() {
                    super(1);
                }

                public final void configure(AlertDialogBuilder builder) {
                    Intrinsics.checkNotNullParameter(builder, "$this$createAlert");
                    AlertDialogBuilder.message$default(builder, false, new AlertMessage(dataSourceWarnings), 1, null);
                }

                @Override
                public Object invoke(Object builder) {
                    configure((AlertDialogBuilder) builder);
                    return Unit.INSTANCE;
                }
            }

            DialogManager.AlertDialogs.createAlert(new CreateAlert());
            return;
        }
        // No warnings: the panel reopens and resubscribes.
        showOpenState();
    }

    /**
     * Releases both kinds of subscription. Level unsubscription is skipped once state is CLOSE, so
     * a caller that closes must call this before changing state, as showClosedState does.
     */
    public final void onDestroy() {
        disposables.clear();
        unsubscribeLevels();
    }

    /**
     * Static adapters between the Function1 objects below and RxJava Predicate and Consumer
     * lambdas. The filter variants unbox the returned Boolean, which each filter class builds from
     * a primitive and so never returns as null.
     */
    private static final boolean filterInstrument(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(event)).booleanValue();
    }

    private static final void acceptInstrument(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(event);
    }

    private static final void acceptSymbolResponse(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(event);
    }

    private static final boolean filterQuote(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(event)).booleanValue();
    }

    private static final void acceptQuote(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(event);
    }

    private static final boolean filterQuoteHolder(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(event)).booleanValue();
    }

    private static final void acceptQuoteHolder(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(event);
    }

    /**
     * Does nothing unless OPEN. Otherwise it redraws quotes, attaches four event-bus streams to
     * disposables, then subscribes levels. Each call adds four more subscriptions without removing
     * earlier ones; showClosedState clears them through onDestroy.
     */
    public final void subscribeToUpdates() {
        if (state == State.OPEN) {
            showQuotes();
            CompositeDisposable compositeDisposable = disposables;
            Observable subscription = EventBus.INSTANCE.eventsOfType(InstrumentHolder.class);

            // Passes only updates of the instrument shown here
            final class InstrumentFilter extends Lambda implements Function1 {
                InstrumentFilter() {
                    super(1);
                }

                /**
                 * Returns false when the current SymbolInfo or its Instrument is not cached, so no
                 * update passes before setSymbol resolves an instrument.
                 */
                public final Boolean test(InstrumentHolder instrumentHolder) {
                    SymbolInfo symbolInfo = getInstrument();
                    boolean matches = false;
                    if (symbolInfo != null) {
                        Instrument instrument = symbolInfo.getInstrument();
                        if (instrument != null && instrument.getInstrumentId() == instrumentHolder.getInstrument().getInstrumentId()) {
                            matches = true;
                        }
                    }
                    return matches;
                }

                @Override
                public Object invoke(Object instrumentHolder) {
                    return test((InstrumentHolder) instrumentHolder);
                }
            }

            final Function1 instrumentFilter = new InstrumentFilter();
            // Filtering runs on the bus's emitting thread; only matching events move to the main
            // thread.
            Observable subscription2 = subscription.filter((Predicate<Object>) (event) -> {
                return filterInstrument(instrumentFilter, event);
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            // Resubscribes when the linked data source symbol has changed
            final class InstrumentSubscriber extends Lambda implements Function1 {
                InstrumentSubscriber() {
                    super(1);
                }

                /**
                 * Compares the stored link with the instrument's current getLinkedSymbolId. On a
                 * difference it first releases levels under the old link, then clears symbolId and
                 * linkedSymbolId so that setSymbol cannot take its same-symbol early return and
                 * recomputes the link from the parent symbol.
                 */
                public final void accept(InstrumentHolder instrumentHolder) {
                    SymbolID linked = linkedSymbolId;
                    SymbolInfo instrument = QuotePresenter.this.getInstrument();
                    if (!Intrinsics.areEqual(linked, instrument != null ? instrument.getLinkedSymbolId() : null)) {
                        unsubscribeLevels();
                        SymbolID symbol = QuotePresenter.this.getSymbolId();
                        if (symbol != null) {
                            QuotePresenter.this.symbolId = null;
                            QuotePresenter.this.linkedSymbolId = null;
                            QuotePresenter.this.setSymbol(symbol);
                        }
                    }
                }

                @Override
                public Object invoke(Object instrumentHolder) {
                    accept((InstrumentHolder) instrumentHolder);
                    return Unit.INSTANCE;
                }
            }

            final Function1 instrumentSubscriber = new InstrumentSubscriber();
            compositeDisposable.add(subscription2.subscribe((event) -> {
                acceptInstrument(instrumentSubscriber, event);
            }));
            CompositeDisposable compositeDisposable2 = disposables;
            // Symbol responses are not filtered here; onLinkedSymbolUpdate ignores ids other than
            // linkedSymbolId.
            Observable subscription3 = EventBus.INSTANCE.eventsOfType(SymbolResponsePayload.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            final class SymbolResponseSubscriber extends Lambda implements Function1 {
                SymbolResponseSubscriber() {
                    super(1);
                }

                public final void accept(SymbolResponsePayload symbolResponsePayload) {
                    onLinkedSymbolUpdate(symbolResponsePayload.getSymbolId());
                }

                @Override
                public Object invoke(Object symbolResponsePayload) {
                    accept((SymbolResponsePayload) symbolResponsePayload);
                    return Unit.INSTANCE;
                }
            }

            final Function1 symbolResponseSubscriber = new SymbolResponseSubscriber();
            compositeDisposable2.add(subscription3.subscribe((event) -> {
                acceptSymbolResponse(symbolResponseSubscriber, event);
            }));
            CompositeDisposable compositeDisposable3 = disposables;
            Observable subscription4 = EventBus.INSTANCE.eventsOfType(QuoteSubscribePayload.class);

            final class QuoteFilter extends Lambda implements Function1 {
                QuoteFilter() {
                    super(1);
                }

                public final Boolean test(QuoteSubscribePayload quoteSubscribePayload) {
                    SymbolID symbol = QuotePresenter.this.getSymbolId();
                    // Rejects every quote while symbolId is null; otherwise matching is left to
                    // SymbolID.matches.
                    return symbol != null && symbol.matches(quoteSubscribePayload.getQuote().getSymbol().getSymbolId());
                }

                @Override
                public Object invoke(Object quoteSubscribePayload) {
                    return test((QuoteSubscribePayload) quoteSubscribePayload);
                }
            }

            final Function1 quoteFilter = new QuoteFilter();
            // debounce emits only after 500 ms without a new matching quote, so a burst redraws
            // once. For example, events at 0, 200 and 400 ms give one showQuotes at about 900 ms.
            // observeOn follows debounce, so showQuotes touches the view on the main thread.
            Observable subscription5 = subscription4.filter((Predicate<Object>) (event) -> {
                return filterQuote(quoteFilter, event);
            }).debounce(500L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            final class QuoteSubscriber extends Lambda implements Function1 {
                QuoteSubscriber() {
                    super(1);
                }

                /**
                 * The payload is ignored; showQuotes rereads the cached primary calculation.
                 */
                public final void accept(QuoteSubscribePayload quoteSubscribePayload) {
                    showQuotes();
                }

                @Override
                public Object invoke(Object quoteSubscribePayload) {
                    accept((QuoteSubscribePayload) quoteSubscribePayload);
                    return Unit.INSTANCE;
                }
            }

            final Function1 quoteSubscriber = new QuoteSubscriber();
            compositeDisposable3.add(subscription5.subscribe((event) -> {
                acceptQuote(quoteSubscriber, event);
            }));
            CompositeDisposable compositeDisposable4 = disposables;
            Observable subscription6 = EventBus.INSTANCE.eventsOfType(QuoteSubscribeHolder.class);

            final class QuoteHolderFilter extends Lambda implements Function1 {
                QuoteHolderFilter() {
                    super(1);
                }

                public final Boolean test(QuoteSubscribeHolder quoteSubscribeHolder) {
                    SymbolID symbol = QuotePresenter.this.getSymbolId();
                    return symbol != null && symbol.matches(quoteSubscribeHolder.getQuote().getSymbol().getSymbolId());
                }

                @Override
                public Object invoke(Object quoteSubscribeHolder) {
                    return test((QuoteSubscribeHolder) quoteSubscribeHolder);
                }
            }

            final Function1 quoteFilter2 = new QuoteHolderFilter();
            // Same filter and 500 ms debounce as the QuoteSubscribePayload stream, applied to
            // QuoteSubscribeHolder events.
            Observable subscription7 = subscription6.filter((Predicate<Object>) (event) -> {
                return filterQuoteHolder(quoteFilter2, event);
            }).debounce(500L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            final class QuoteHolderSubscriber extends Lambda implements Function1 {
                QuoteHolderSubscriber() {
                    super(1);
                }

                public final void accept(QuoteSubscribeHolder quoteSubscribeHolder) {
                    showQuotes();
                }

                @Override
                public Object invoke(Object quoteSubscribeHolder) {
                    accept((QuoteSubscribeHolder) quoteSubscribeHolder);
                    return Unit.INSTANCE;
                }
            }

            final Function1 quoteHolderSubscriber = new QuoteHolderSubscriber();
            compositeDisposable4.add(subscription7.subscribe((event) -> {
                acceptQuoteHolder(quoteHolderSubscriber, event);
            }));
            // Levels are subscribed last, after all listeners are attached.
            subscribeLevels();
        }
    }

    /**
     * Looks up the current symbolId in the symbol cache's info map on every call, so results
     * follow cache updates; callers treat null as an unknown instrument. This map is
     * getSymbolInfos, not the getSymbolMap read by isDataSourceAvailable.
     */
    private final SymbolInfo getInstrument() {
        return (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolInfos().get(symbolId);
    }

    /**
     * Reacts only to the response for linkedSymbolId. It refreshes the placeholder, then reads the
     * level 1 and level 3 subscription flags of symbolId. The view switches to delayed when either
     * flag equals 6 or equals 7; both values lead to the same call.
     */
    private final void onLinkedSymbolUpdate(SymbolID updatedSymbolId) {
        if (Intrinsics.areEqual(updatedSymbolId, linkedSymbolId)) {
            showDelayedPlaceholder();
            SymbolID symbol = symbolId;
            if (symbol != null) {
                short level1Status = ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().getSubscriptionFlag(symbol, QuoteLevel.QUOTE_LEVEL1);
                short level3Status = ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().getSubscriptionFlag(symbol, QuoteLevel.QUOTE_LEVEL3);
                if (level1Status == 6 || level3Status == 6) {
                    QuoteView view = getView();
                    if (view != null) {
                        view.showDelayed();
                    }
                }
                if (level1Status == 7 || level3Status == 7) {
                    QuoteView view = getView();
                    if (view != null) {
                        view.showDelayed();
                    }
                }
            }
        }
    }

    /**
     * Writes nine formatted fields from the instrument's primary calculation, fetching the view
     * again for each one. If the instrument or its primary calculation is missing, nothing is
     * written and the view keeps its earlier values. A field whose formatter returns no item is
     * set to null, and setEnabled(false) follows every write.
     */
    private final void showQuotes() {
        SymbolInfo instrument = getInstrument();
        if (instrument != null) {
            QuoteData quote = instrument.getPrimaryCalc();
            if (quote != null) {
                QuoteView view = getView();
                if (view != null) {
                    SingleKeyItem item = quoteInfo.format(WatchlistField.BID, quote, null);
                    view.setBid(item != null ? item.getValue() : null);
                }
                QuoteView view2 = getView();
                if (view2 != null) {
                    SingleKeyItem item = quoteInfo.format(WatchlistField.ASK, quote, null);
                    view2.setAsk(item != null ? item.getValue() : null);
                }
                QuoteView view3 = getView();
                if (view3 != null) {
                    SingleKeyItem item = quoteInfo.format(WatchlistField.LAST, quote, null);
                    view3.setLast(item != null ? item.getValue() : null);
                }
                QuoteView view4 = getView();
                if (view4 != null) {
                    SingleKeyItem item = quoteInfo.format(WatchlistField.SIZE_BID, quote, null);
                    view4.setBidSize(item != null ? item.getValue() : null);
                }
                QuoteView view5 = getView();
                if (view5 != null) {
                    SingleKeyItem item = quoteInfo.format(WatchlistField.SIZE_ASK, quote, null);
                    view5.setAskSize(item != null ? item.getValue() : null);
                }
                QuoteView view6 = getView();
                if (view6 != null) {
                    SingleKeyItem item = quoteInfo.format(WatchlistField.SIZE_LAST, quote, null);
                    view6.setLastSize(item != null ? item.getValue() : null);
                }
                QuoteView view7 = getView();
                if (view7 != null) {
                    SingleKeyItem item = quoteInfo.format(WatchlistField.VENUE_BID, quote, null);
                    view7.setBidVenue(item != null ? item.getValue() : null);
                }
                QuoteView view8 = getView();
                if (view8 != null) {
                    SingleKeyItem item = quoteInfo.format(WatchlistField.VENUE_ASK, quote, null);
                    view8.setAskVenue(item != null ? item.getValue() : null);
                }
                QuoteView view9 = getView();
                if (view9 != null) {
                    SingleKeyItem item = quoteInfo.format(WatchlistField.VENUE_LAST, quote, null);
                    view9.setLastVenue(item != null ? item.getValue() : null);
                }
                QuoteView view10 = getView();
                if (view10 != null) {
                    view10.setEnabled(false);
                }
            }
        }
    }

    /**
     * No-op in CLOSE. With a link, each of QUOTE_LEVEL1, QUOTE_IDBM and QUOTE_LEVEL3 is subscribed
     * as a data source that pairs symbolId with linkedSymbolId. Without a link, the same three
     * levels are subscribed on symbolId alone.
     */
    private final void subscribeLevels() {
        if (state == State.CLOSE) {
            return;
        }
        SymbolID linked = linkedSymbolId;
        if (linked != null) {
            SymbolID symbol = symbolId;
            if (symbol != null) {
                SubscriptionManager2.subscribeDataSource$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), symbol, linked, this, QuoteLevel.QUOTE_LEVEL1, null, 16, null);
                SubscriptionManager2.subscribeDataSource$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), symbol, linked, this, QuoteLevel.QUOTE_IDBM, null, 16, null);
                SubscriptionManager2.subscribeDataSource$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), symbol, linked, this, QuoteLevel.QUOTE_LEVEL3, null, 16, null);
            }
            return;
        }
        SymbolID symbol = symbolId;
        if (symbol != null) {
            SubscriptionManager2.subscribe$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), this, symbol, QuoteLevel.QUOTE_LEVEL1, null, 8, null);
            SubscriptionManager2.subscribe$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), this, symbol, QuoteLevel.QUOTE_IDBM, null, 8, null);
            SubscriptionManager2.subscribe$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), this, symbol, QuoteLevel.QUOTE_LEVEL3, null, 8, null);
        }
    }

    /**
     * Mirrors subscribeLevels: with a link, the three levels are released by the linked key
     * through unsubscribeKey; otherwise they are released by symbolId through unsubscribe. It is a
     * no-op in CLOSE, so each close path calls it before setting state.
     */
    private final void unsubscribeLevels() {
        if (state == State.CLOSE) {
            return;
        }
        SymbolID linked = linkedSymbolId;
        if (linked != null) {
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeKey(this, linked, QuoteLevel.QUOTE_LEVEL1);
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeKey(this, linked, QuoteLevel.QUOTE_IDBM);
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeKey(this, linked, QuoteLevel.QUOTE_LEVEL3);
            return;
        }
        SymbolID symbol = symbolId;
        if (symbol != null) {
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribe(this, symbol, QuoteLevel.QUOTE_LEVEL1);
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribe(this, symbol, QuoteLevel.QUOTE_IDBM);
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribe(this, symbol, QuoteLevel.QUOTE_LEVEL3);
        }
    }

    /**
     * Builds zero to two messages in fixed order, so first() prefers the instrument warning. The
     * first is added when the cached instrument's source id is -1. The second needs the cached
     * parent symbol id to equal linkedSymbolId and the instrument to be non-tradable. An uncached
     * instrument adds neither.
     */
    private final List<String> getDataSourceWarnings() {
        List<String> warnings = new ArrayList<>();
        SymbolInfo instrument = getInstrument();
        if (instrument != null && instrument.getInstrument().getSourceId() == -1) {
            warnings.add(AppResources.INSTANCE.getString(R.string.fragment_data_source_not_allowed_for_instrument));
        }
        SymbolInfo instrument2 = getInstrument();
        boolean sameTradingSymbol = Intrinsics.areEqual(instrument2 != null && instrument2.getParentSymbol() != null ? instrument2.getParentSymbol().getSymbolId() : null, linkedSymbolId);
        SymbolInfo instrument3 = getInstrument();
        if (sameTradingSymbol & (instrument3 != null && !instrument3.isTradable())) {
            warnings.add(AppResources.INSTANCE.getString(R.string.fragment_data_source_not_allowed_for_trade));
        }
        return warnings;
    }

    /**
     * Visibility follows isDataSourceDelayed. The delay status text is set only when the
     * placeholder resource is true and is otherwise left as it was.
     */
    private final void showDelayedPlaceholder() {
        QuoteView view = getView();
        if (view != null) {
            view.setVisible(isDataSourceDelayed());
        }
        if (context.getResources().getBoolean(R.bool.default_data_source_placeholder)) {
            QuoteView view2 = getView();
            if (view2 != null) {
                view2.setStatus(AppResources.INSTANCE.getString(R.string.fragment_data_source_15_min_delay));
            }
        }
    }

    private final void showOpenState() {
        QuoteView view = getView();
        if (view != null) {
            view.showOpen();
        }
        showDelayedPlaceholder();
        // state must become OPEN before subscribeToUpdates, which returns at once in any other
        // state.
        state = State.OPEN;
        subscribeToUpdates();
    }

    private final void showClosedState() {
        QuoteView view = getView();
        if (view != null) {
            view.showClosed();
        }
        QuoteView view2 = getView();
        if (view2 != null) {
            view2.setVisible(false);
        }
        // Must run before state becomes CLOSE, or unsubscribeLevels would return early and leave
        // levels subscribed.
        onDestroy();
        state = State.CLOSE;
    }

    /**
     * OPEN lets subscribeToUpdates and subscribeLevels act; CLOSE turns subscribeLevels and
     * unsubscribeLevels into no-ops.
     */
    public enum State {
        OPEN,
        CLOSE
    }

    /** Companion.isDataSourceAvailable as a static, for Kotlin callers (they cannot reach the Java Companion field). */
    public static boolean isDataSourceAvailable(@NotNull SymbolID symbolID) {
        return Companion.isDataSourceAvailable(symbolID);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns false for a symbol absent from the symbol map. Otherwise it returns true as soon
         * as any session ProductInfo has, among the definitions its filterBySymbol gives for this
         * symbol, one whose isAllowed is true. No sessions or no matching definitions give false.
         * Example: sessions S1 with all definitions disallowed and S2 with one allowed give true
         * at S2.
         */
        public final boolean isDataSourceAvailable(@NotNull SymbolID symbolID) {
            Intrinsics.checkNotNullParameter(symbolID, "symbolID");
            SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolMap().get(symbolID);
            if (symbolInfo == null) {
                return false;
            }
            Iterable iterable = (Iterable) ApiManager.INSTANCE.getSessionManager().getDataCache().getSessionInfoById().values();
            boolean available = false;
            // Empty collections skip the loop; iterables that are not Collections are always
            // iterated.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Iterable definitions = ((ProductInfo) it.next()).filterBySymbol(symbolInfo);
                    boolean allowed = false;
                    if (!(definitions instanceof Collection) || !((Collection) definitions).isEmpty()) {
                        Iterator it2 = definitions.iterator();
                        while (it2.hasNext()) {
                            if (((ProductDefinition) it2.next()).isAllowed()) {
                                allowed = true;
                                break;
                            }
                        }
                    }
                    if (allowed) {
                        available = true;
                        break;
                    }
                }
            }
            return available;
        }
    }

}
