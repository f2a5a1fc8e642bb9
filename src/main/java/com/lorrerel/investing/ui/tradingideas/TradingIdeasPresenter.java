/*
 * Keeps the list of trading ideas shown by TradingIdeasView, built from the session cache's
 * trading signals and narrowed to the selected instrument type. subscribeToEvents loads the list,
 * refreshes the filter choices, and shows confirmation dialogs for pending subscriptions. It then
 * listens to a one-second timer and to event-bus messages that add, update, remove or reload
 * ideas. The ideas list and instrumentType are the state all handlers share, and each view call
 * first checks for a detached view.
 */
package com.lorrerel.investing.ui.tradingideas;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.InstrumentTypes;
import com.lorrerel.core.model.TradingIdea;
import com.lorrerel.core.model.TradingIdeaMapper;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.ExecutionReport2;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.profinanceapi.model.DurationPayload;
import com.lorrerel.profinanceapi.model.ExpiryPayload;
import com.lorrerel.profinanceapi.model.InstrumentEntry;
import com.lorrerel.profinanceapi.model.SignalHolder;
import com.lorrerel.profinanceapi.model.SignalPayload;
import com.lorrerel.profinanceapi.model.TimestampHolder;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.SubscriptionState;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class TradingIdeasPresenter extends BasePresenter<TradingIdeasView> {
    public static final TradingIdeasPresenter.Companion Companion = new TradingIdeasPresenter.Companion();
    private final Router router;
    private final Context context;
    private final AccountMenuPresenter header;
    /**
     * Backing list passed to the view; reloadIdeas rebuilds it, and the event handlers patch it in
     * place.
     */
    private final List<TradingIdea> ideas;
    private final ValueHolder<TradingIdea> ideasSubject;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * The selected filter; its getInstrumentTypes decides which ideas are kept. ALL is both the
     * starting value and the fallback when no signal matches.
     */
    private com.lorrerel.utils.panel.InstrumentType instrumentType;

    public TradingIdeasPresenter(Router router, Context context, AccountMenuPresenter presenterHeader) {
        super();
        this.router = router;
        this.context = context;
        this.header = presenterHeader;
        this.ideas = new ArrayList<>();
        this.ideasSubject = new ValueHolder<>(null);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.instrumentType = com.lorrerel.utils.panel.InstrumentType.ALL;
    }

    /**
     * Maps a newly arrived signal and adds it only if its instrument type is in the selected
     * filter; the filter choices and the view are refreshed either way, and loading shows while
     * the list is empty.
     */
    private void onSignalAdded(ExecutionReport2 signal) {
        TradingIdea idea = TradingIdeaMapper.toTradingIdea(signal, this.context);
        SymbolInfo symbol;
        InstrumentType type;
        // type stays null when mapping fails or the idea has no symbol, and that null is then
        // checked against the filter like any other value.
        if (idea != null && (symbol = idea.getSymbol()) != null) {
            type = symbol.getInstrumentType();
        } else {
            type = null;
        }

        if (CollectionsKt.contains(this.instrumentType.getInstrumentTypes(), type)) {
            // Inserting at index 0 puts the new idea ahead of the existing ones.
            CollectionExtensionsKt.insertIfNotNull(this.ideas, 0, idea);
        }

        this.refreshInstrumentFilters();
        TradingIdeasView view = getView();
        if (view != null) {
            view.showIdeas(this.ideas);
        }

        view = getView();
        if (view != null) {
            view.setLoading(this.ideas.isEmpty());
        }
    }

    /**
     * Removes the idea whose signal id equals the signal's report id. It then redraws the current
     * list, or, if the filter no longer matches any cached signal, rebuilds the list under ALL.
     */
    private void removeSignal(ExecutionReport2 signal) {
        TradingIdea removed = null;
        for (TradingIdea idea : this.ideas) {
            long signalId = idea.getSignalId();
            Long reportId = signal.getReportId();
            if (reportId != null && signalId == reportId) {
                removed = idea;
                break;
            }
        }

        // If no idea matched, removed is null and remove(null) only drops a null entry, if there
        // is one.
        this.ideas.remove(removed);
        // shouldResetFilter must run before the branch is chosen, because it may switch
        // instrumentType to ALL, which reloadIdeas then uses.
        if (this.shouldResetFilter()) {
            TradingIdeasView view = getView();
            if (view != null) {
                view.showIdeas(this.ideas);
            }

            view = getView();
            if (view != null) {
                view.setLoading(this.ideas.isEmpty());
            }
        } else {
            this.reloadIdeas();
        }

        this.refreshInstrumentFilters();
    }

    /**
     * Rebuilds ideas from scratch: cached signals are sorted newest first, mapped to ideas
     * (dropping any that map to null), then kept only if their symbol's instrument type is in the
     * selected filter.
     */
    private void reloadIdeas() {
        this.ideas.clear();
        Collection<ExecutionReport2> signals = ApiManager.INSTANCE.getSessionManager().getCache().getTradingSignals().values();
        List<ExecutionReport2> sortedSignals = CollectionsKt.sortedWith(signals, new SignalDateComparator<ExecutionReport2>());

        List<TradingIdea> mappedIdeas = new ArrayList<>();
        for (ExecutionReport2 signal : sortedSignals) {
            TradingIdea idea = TradingIdeaMapper.toTradingIdea(signal, this.context);
            if (idea != null) {
                mappedIdeas.add(idea);
            }
        }

        List<TradingIdea> filteredIdeas = new ArrayList<>();
        for (TradingIdea idea : mappedIdeas) {
            SymbolInfo symbol = idea.getSymbol();
            if (CollectionsKt.contains(this.instrumentType.getInstrumentTypes(), symbol != null ? symbol.getInstrumentType() : null)) {
                filteredIdeas.add(idea);
            }
        }

        this.ideas.addAll(filteredIdeas);
        TradingIdeasView view = getView();
        if (view != null) {
            view.showIdeas(this.ideas);
        }

        view = getView();
        if (view != null) {
            // Loading stays on while the list is empty, for example when the filter leaves zero
            // ideas.
            view.setLoading(this.ideas.isEmpty());
        }
    }

    /**
     * Collects the instrument types of all cached signals, looking up each signal's symbol info by
     * its getAccount value and skipping signals with no symbol or type, then sends the resulting
     * set and the current selection to the view.
     */
    private void refreshInstrumentFilters() {
        Collection<ExecutionReport2> signals = ApiManager.INSTANCE.getSessionManager().getCache().getTradingSignals().values();
        List<InstrumentType> types = new ArrayList<>();
        for (ExecutionReport2 signal : signals) {
            SymbolInfo symbol = (SymbolInfo) ((Map) ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos()).get(signal.getAccount());
            InstrumentType type = symbol != null ? symbol.getInstrumentType() : null;
            if (type != null) {
                types.add(type);
            }
        }

        InstrumentTypes availableTypes = com.lorrerel.utils.panel.InstrumentType.toInstrumentTypes(CollectionsKt.toMutableList(types));
        TradingIdeasView view = getView();
        if (view != null) {
            view.showSelection(availableTypes.getInstrumentTypesSet(), this.instrumentType);
        }

        view = getView();
        if (view != null) {
            boolean hasSeveralTypes = availableTypes.getInstrumentTypesSet().size() > 1;
            // Refreshing is on only when the group-ideas setting is enabled and at least two types
            // exist; signals of two different types give a set of size 2 and true, while signals
            // of one type give false.
            view.setRefreshing(AppSettings.INSTANCE.isInstrumentGroupIdeasEnabled() & hasSeveralTypes);
        }
    }

    /**
     * Returns true while at least one signal matches the selected filter;
     * otherwise resets the filter to {@link com.lorrerel.utils.panel.InstrumentType#ALL} and returns false.
     */
    private boolean shouldResetFilter() {
        HashSet<InstrumentType> selectedTypes = CollectionsKt.toHashSet(this.instrumentType.getInstrumentTypes());
        Collection<ExecutionReport2> signals = ApiManager.INSTANCE.getSessionManager().getCache().getTradingSignals().values();
        boolean noneMatches = true;
        for (ExecutionReport2 signal : signals) {
            SymbolInfo symbol = (SymbolInfo) ((Map) ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos()).get(signal.getAccount());
            if (CollectionsKt.contains(selectedTypes, symbol != null ? symbol.getInstrumentType() : null)) {
                noneMatches = false;
                break;
            }
        }

        // No cached signal matches, which includes an empty cache, so the filter falls back to
        // ALL.
        if (noneMatches) {
            this.instrumentType = com.lorrerel.utils.panel.InstrumentType.ALL;
            return false;
        }
        return true;
    }

    /**
     * Opens one alert dialog for each cached trading system whose status is NEED_CONFIRMATION;
     * with none pending, no dialog appears.
     */
    private void showConfirmationAlerts() {
        Collection<MarketDataSubscription> systems = ApiManager.INSTANCE.getSessionManager().getCache().getTradingSystems().values();
        List<MarketDataSubscription> pendingSystems = new ArrayList<>();
        for (MarketDataSubscription system : systems) {
            if (system.getStatus() == SubscriptionState.NEED_CONFIRMATION) {
                pendingSystems.add(system);
            }
        }

        List<MarketDataSubscription> systemsToConfirm = CollectionsKt.toMutableList(pendingSystems);
        if (!systemsToConfirm.isEmpty()) {
            for (MarketDataSubscription system : systemsToConfirm) {
                // Each AlertConfigurator captures its own subscription, so its message and confirm
                // action refer to that system.
                DialogManager.INSTANCE.createAlert(new AlertConfigurator(system));
            }
        }
    }

    public final void openIdea(TradingIdea tradingIdea) {
        this.router.openTradingIdea(Long.valueOf(tradingIdea.getSignalId()));
    }

    @Override
    public void attachView(TradingIdeasView view) {
        super.attachView(view);
        // Every attach starts with the ALL filter, whatever was selected before.
        this.instrumentType = com.lorrerel.utils.panel.InstrumentType.ALL;
    }

    /**
     * Reloads at once so the list matches the new filter; the filter choices in the view are not
     * refreshed here.
     */
    public final void setInstrumentType(com.lorrerel.utils.panel.InstrumentType eWLInstrumentType) {
        this.instrumentType = eWLInstrumentType;
        this.reloadIdeas();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.header.setTitle(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.investing_trading_ideas));
    }

    public final ValueHolder<TradingIdea> getIdeasSubject() {
        return this.ideasSubject;
    }

    public final void openNewIdea() {
        // Kotlin default-argument bridge: mask 2 makes the second parameter take its default, so
        // the call pops with first argument 1. The router must be a FragmentNavigator, or the cast
        // throws.
        FragmentNavigator.popBackStack$default((FragmentNavigator) this.router, 1, 0, 2, null);
    }

    /**
     * Pair each call with dispose; calling it twice without dispose doubles every subscription,
     * and each event is then handled twice.
     */
    public final void subscribeToEvents() {
        this.reloadIdeas();
        this.refreshInstrumentFilters();
        this.showConfirmationAlerts();

        // Ticks once a second so the view can update its time-dependent content.
        this.disposables.add(io.reactivex.Observable.interval(1L, 1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            TradingIdeasView view = getView();
            if (view != null) {
                view.refreshTimers();
            }
        }));

        // Runs on the main thread like every bus handler here, so these handlers never interleave
        // their changes to ideas. It replaces the matching idea with a fresh mapping, or drops it
        // when mapping now gives null. Signals not already in the list are ignored, but
        // updateIdeas is still called.
        this.disposables.add(EventBus.INSTANCE.eventsOfType(SignalHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            TradingIdea updatedIdea = null;
            Long reportId = event.getSignal().getReportId();
            for (TradingIdea idea : this.ideas) {
                if (reportId != null && idea.getSignalId() == reportId) {
                    updatedIdea = idea;
                    break;
                }
            }
            if (updatedIdea != null) {
                TradingIdea mappedIdea = TradingIdeaMapper.toTradingIdea(event.getSignal(), this.context);
                if (mappedIdea != null) {
                    this.ideas.set(this.ideas.indexOf(updatedIdea), mappedIdea);
                } else {
                    this.ideas.remove(updatedIdea);
                }
            }
            TradingIdeasView view = getView();
            if (view != null) {
                view.updateIdeas(this.ideas);
            }
        }));

        // A new signal goes through onSignalAdded, which applies the current filter.
        this.disposables.add(EventBus.INSTANCE.eventsOfType(SignalPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            onSignalAdded(event.getSignal());
        }));

        // Expiry events recheck the cache, so a dialog is opened again for each system still
        // needing confirmation.
        this.disposables.add(EventBus.INSTANCE.eventsOfType(ExpiryPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            showConfirmationAlerts();
        }));

        // The event's timestamp is the key into getLimitsById, and the signal found there is
        // removed.
        this.disposables.add(EventBus.INSTANCE.eventsOfType(TimestampHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            removeSignal(ApiManager.INSTANCE.getSessionManager().getCache().getLimitsById().get(event.getTimestamp()));
        }));

        // Duration events rebuild both the list and the filter choices from the cache, as
        // instrument events do below.
        this.disposables.add(EventBus.INSTANCE.eventsOfType(DurationPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            reloadIdeas();
            refreshInstrumentFilters();
        }));

        this.disposables.add(EventBus.INSTANCE.eventsOfType(InstrumentEntry.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            reloadIdeas();
            refreshInstrumentFilters();
        }));
    }

    /**
     * Unlike CompositeDisposable.dispose, clear leaves the container usable, so subscribeToEvents
     * can add subscriptions again afterwards.
     */
    public final void dispose() {
        this.disposables.clear();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
