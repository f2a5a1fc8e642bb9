/*
 * Presents one instrument's details and its titled field sections, and keeps them current while
 * subscribed. The symbol comes from SharedValueHolder. loadSymbolData looks it up in the session's
 * symbol cache and asks InstrumentUpdater for it when it is missing. When it is found,
 * loadSymbolData rebuilds the sections through SymbolInfoSections and pushes the instrument and
 * sections to the view. subscribeToEvents loads once, then re-runs the load on six event-bus event
 * types, two of them only when the event concerns currentInstrument. Subscriptions sit in one
 * CompositeDisposable until disposeSubscriptions clears it, while release only forgets
 * currentInstrument.
 */
package com.lorrerel.view.main.symbolinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.ReservedPlaceholder;
import com.lorrerel.core.model.SharedValueHolder;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.symbolinfo.SymbolInfoSections;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.InstrumentUpdater;
import com.lorrerel.profinanceapi.model.IdPayload;
import com.lorrerel.profinanceapi.model.InstrumentEntry;
import com.lorrerel.profinanceapi.model.InstrumentHolder;
import com.lorrerel.profinanceapi.model.MessageHolder2;
import com.lorrerel.profinanceapi.model.RiskPlanHolder;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.MainRouter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SymbolInfoPresenter extends BasePresenter<SymbolInfoView> {

    private final MainRouter router;
    /**
     * Turns a SymbolInfo into the section map; on every load, refresh is called with the
     * instrument before getSections.
     */
    private final SymbolInfoSections prepareFields;
    /**
     * Maps section title to its rows. LinkedHashMap keeps sections in the order getSections
     * returned them. The same map instance goes to the view on every load and is cleared and
     * refilled in place, so the view holds a live reference that the next load overwrites.
     */
    private final Map<String, ArrayList<SingleKeyItem>> symbolInfoFields = new LinkedHashMap();
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Last instrument found in the cache; null before the first successful load and after release.
     * The message and id-payload handlers read it to decide whether an event concerns the shown
     * instrument.
     */
    private SymbolInfo currentInstrument;

    public SymbolInfoPresenter(MainRouter router, SymbolInfoSections prepareSymbolInfoFields) {
        super();
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(prepareSymbolInfoFields, "prepareSymbolInfoFields");
        this.router = router;
        this.prepareFields = prepareSymbolInfoFields;
    }

    /**
     * Rebuilds everything from the cache on each call, so repeated calls redraw the screen with
     * the latest cached data. When reached from the event handlers it runs on the Android main
     * thread.
     */
    private final void loadSymbolData() {
        SymbolID symbolID;
        Object value = SharedValueHolder.INSTANCE.getValue();
        // Any shared value that is not a SymbolID, including null, makes the whole call a no-op:
        // the view and currentInstrument stay as they were.
        if (value instanceof SymbolID) {
            symbolID = (SymbolID) value;
        } else {
            symbolID = null;
        }
        if (symbolID == null) {
            return;
        }
        // The refreshing indicator follows cache presence: it is turned on for a miss, together
        // with a fetch request, and turned off for a hit. In the request call the trailing mask 12
        // sets bits 2 and 3, so the third and fourth arguments take their declared defaults and
        // the nulls passed for them are ignored.
        if (ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolInfos().get(symbolID) == null) {
            SymbolInfoView view = getView();
            if (view != null) {
                view.setRefreshing(true);
            }
            // Not cached yet: request the instrument from the server
            InstrumentUpdater.requestInstruments$default(ApiManager.INSTANCE.getSessionManager().getInstrumentUpdater(), symbolID.getLongValue(), Integer.valueOf(symbolID.getId()), null, null, 12, null);
        } else {
            SymbolInfoView view = getView();
            if (view != null) {
                view.setRefreshing(false);
            }
        }
        // The cache is read again instead of reusing the first lookup. If the entry is still
        // absent, the method returns here with refreshing left on, and sections are built only by
        // a later call that finds it.
        Object symbolInfo = ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolInfos().get(symbolID);
        if (symbolInfo == null) {
            return;
        }
        // The cast assumes the cache maps SymbolID to SymbolInfo; a value of any other type would
        // throw ClassCastException.
        this.currentInstrument = (SymbolInfo) symbolInfo;
        SymbolInfo symbolInfo2 = this.currentInstrument;
        if (symbolInfo2 != null) {
            this.prepareFields.refresh(symbolInfo2);
            // Clearing before putAll drops titles from an earlier instrument that getSections no
            // longer returns; the current account from AppSettings is passed into the section
            // build.
            this.symbolInfoFields.clear();
            this.symbolInfoFields.putAll(this.prepareFields.getSections(symbolInfo2, AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount()));
            SymbolInfoView view2 = getView();
            if (view2 != null) {
                view2.showInstrument(symbolInfo2);
            }
            SymbolInfoView view3 = getView();
            if (view3 != null) {
                view3.showSymbolInfoFields(this.symbolInfoFields);
            }
        }
    }

    private final void clearInstrument() {
        this.currentInstrument = null;
    }

    /**
     * Shows the cached instrument straight away on attach, using the shared value as the key
     * exactly as stored. Sections and the refreshing state are left to loadSymbolData.
     */
    @Override
    public void attachView(SymbolInfoView symbolInfoView) {
        Intrinsics.checkNotNullParameter(symbolInfoView, "view");
        super.attachView(symbolInfoView);
        SymbolInfo shared = ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolInfos().get(SharedValueHolder.INSTANCE.getValue());
        if (shared != null) symbolInfoView.showInstrument(shared);
    }

    /**
     * Pops the router's back stack; mask 2 leaves the second argument at its declared default.
     */
    public final void showDialog() {
        FragmentNavigator.popBackStack$default(this.router, 1, 0, 2, null);
    }

    /**
     * Only forgets currentInstrument and leaves subscriptions active. Until the next load, the
     * message and id-payload handlers skip every event, while the other four still reload.
     */
    public final void release() {
        clearInstrument();
    }

    /**
     * CompositeDisposable.clear disposes every subscription but keeps the container usable, so
     * subscribeToEvents can add to it again later.
     */
    public final void disposeSubscriptions() {
        this.disposables.clear();
    }

    /**
     * Loads once before subscribing so the view fills in without waiting for an event. Each call
     * adds six more subscriptions, so calling it twice without disposeSubscriptions in between
     * makes every event trigger two loads.
     */
    public final void subscribeToEvents() {
        loadSymbolData();
        io.reactivex.disposables.CompositeDisposable statusIdleDisposables = this.disposables;
        // Because of observeOn(mainThread), every handler, and with it every loadSymbolData and
        // view call, runs on the Android main thread.
        io.reactivex.Observable statusIdleEvents = EventBus.instance.eventsOfType(StatusIdle.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class StatusIdleHandler extends Lambda<Unit> implements Function1<StatusIdle, Unit> {
            StatusIdleHandler() {
                super(1);
            }

            @Override
            public Unit invoke(StatusIdle event) {
                // Idle status triggers a full reload with no filtering.
                SymbolInfoPresenter.this.loadSymbolData();
                return Unit.INSTANCE;
            }
        }
        final Function1 onStatusIdle = new StatusIdleHandler();
        statusIdleDisposables.add(statusIdleEvents.subscribe((statusIdle) -> onStatusIdle.invoke(statusIdle)));
        io.reactivex.disposables.CompositeDisposable instrumentHolderDisposables = this.disposables;
        io.reactivex.Observable instrumentHolderEvents = EventBus.instance.eventsOfType(InstrumentHolder.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class InstrumentHolderHandler extends Lambda<Unit> implements Function1<InstrumentHolder, Unit> {
            InstrumentHolderHandler() {
                super(1);
            }

            @Override
            public Unit invoke(InstrumentHolder event) {
                // Any instrument holder event reloads, whichever instrument it carries.
                SymbolInfoPresenter.this.loadSymbolData();
                return Unit.INSTANCE;
            }
        }
        final Function1 onInstrumentHolder = new InstrumentHolderHandler();
        instrumentHolderDisposables.add(instrumentHolderEvents.subscribe((instrumentHolder) -> onInstrumentHolder.invoke(instrumentHolder)));
        io.reactivex.disposables.CompositeDisposable instrumentEntryDisposables = this.disposables;
        io.reactivex.Observable instrumentEntryEvents = EventBus.instance.eventsOfType(InstrumentEntry.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class InstrumentEntryHandler extends Lambda<Unit> implements Function1<InstrumentEntry, Unit> {
            InstrumentEntryHandler() {
                super(1);
            }

            @Override
            public Unit invoke(InstrumentEntry event) {
                SymbolInfoPresenter.this.loadSymbolData();
                return Unit.INSTANCE;
            }
        }
        final Function1 onInstrumentEntry = new InstrumentEntryHandler();
        instrumentEntryDisposables.add(instrumentEntryEvents.subscribe((instrumentEntry) -> onInstrumentEntry.invoke(instrumentEntry)));
        io.reactivex.disposables.CompositeDisposable messageDisposables = this.disposables;
        io.reactivex.Observable messageEvents = EventBus.instance.eventsOfType(MessageHolder2.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class MessageHandler extends Lambda<Unit> implements Function1<MessageHolder2, Unit> {
            MessageHandler() {
                super(1);
            }

            @Override
            public Unit invoke(MessageHolder2 event) {
                // Reloads only when the message's tradable instrument id equals the shown symbol's
                // long value. For a shown symbol of 42, a message for 42 reloads and one for 43 is
                // dropped. Nothing reloads while currentInstrument or its symbol id is null.
                SymbolInfo symbolInfo = SymbolInfoPresenter.this.currentInstrument;
                boolean matches = false;
                if (symbolInfo != null) {
                    SymbolID symbolId = symbolInfo.getSymbolId();
                    if (symbolId != null && event.getMessage().getTradableInstrumentId() == symbolId.getLongValue()) {
                        matches = true;
                    }
                }
                if (matches) {
                    SymbolInfoPresenter.this.loadSymbolData();
                }
                return Unit.INSTANCE;
            }
        }
        final Function1 onMessage = new MessageHandler();
        messageDisposables.add(messageEvents.subscribe((messageHolder) -> onMessage.invoke(messageHolder)));
        io.reactivex.disposables.CompositeDisposable idPayloadDisposables = this.disposables;
        io.reactivex.Observable idPayloadEvents = EventBus.instance.eventsOfType(IdPayload.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class IdPayloadHandler extends Lambda<Unit> implements Function1<IdPayload, Unit> {
            IdPayloadHandler() {
                super(1);
            }

            @Override
            public Unit invoke(IdPayload event) {
                // Same filter, keyed on the id of the SymbolInfo's Instrument; a null instrument
                // means no event matches.
                SymbolInfo symbolInfo = SymbolInfoPresenter.this.currentInstrument;
                boolean matches = false;
                if (symbolInfo != null) {
                    Instrument i = symbolInfo.getInstrument();
                    if (i != null && event.getId() == i.getInstrumentId()) {
                        matches = true;
                    }
                }
                if (matches) {
                    SymbolInfoPresenter.this.loadSymbolData();
                }
                return Unit.INSTANCE;
            }
        }
        final Function1 onIdPayload = new IdPayloadHandler();
        idPayloadDisposables.add(idPayloadEvents.subscribe((idPayload) -> onIdPayload.invoke(idPayload)));
        io.reactivex.disposables.CompositeDisposable riskPlanDisposables = this.disposables;
        io.reactivex.Observable riskPlanEvents = EventBus.instance.eventsOfType(RiskPlanHolder.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class RiskPlanHandler extends Lambda<Unit> implements Function1<RiskPlanHolder, Unit> {
            RiskPlanHandler() {
                super(1);
            }

            @Override
            public Unit invoke(RiskPlanHolder event) {
                // Risk plan events reload without filtering, as do the reserved events below.
                SymbolInfoPresenter.this.loadSymbolData();
                return Unit.INSTANCE;
            }
        }
        final Function1 onRiskPlan = new RiskPlanHandler();
        riskPlanDisposables.add(riskPlanEvents.subscribe((riskPlanHolder) -> onRiskPlan.invoke(riskPlanHolder)));
        io.reactivex.disposables.CompositeDisposable reservedDisposables = this.disposables;
        io.reactivex.Observable reservedEvents = EventBus.instance.eventsOfType(ReservedPlaceholder.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class ReservedHandler extends Lambda<Unit> implements Function1<ReservedPlaceholder, Unit> {
            ReservedHandler() {
                super(1);
            }

            @Override
            public Unit invoke(ReservedPlaceholder event) {
                SymbolInfoPresenter.this.loadSymbolData();
                return Unit.INSTANCE;
            }
        }
        final Function1 onReserved = new ReservedHandler();
        reservedDisposables.add(reservedEvents.subscribe((reservedPlaceholder) -> onReserved.invoke(reservedPlaceholder)));
    }
}
