/*
 * Drives the snapshot screen for one instrument. setInstrument stores the SymbolID, shows the
 * remaining snapshot-request count, and subscribes on the event bus to two kinds of event: counter
 * events, which refresh that count, and quote events for the cached symbol, which fill the price,
 * size, change, range and volume cells and hide progress. requestSnapshot shows progress and asks
 * the snapshot manager for data, or raises an alert when the counter is Disabled. Subscribed view
 * updates run on the Android main thread and are skipped whenever getView() returns null, and
 * clearDisposable ends both subscriptions.
 */
package com.lorrerel.view.main.snapshot;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.symbolinfo.QuoteCellBuilder;
import com.lorrerel.core.symbolinfo.QuoteField;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.CountHolder2;
import com.lorrerel.profinanceapi.model.QuoteHolder;
import com.lorrerel.profinanceapi.model2.CounterState;
import com.lorrerel.profinanceapi.model2.Quote2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.Date;
import java.util.Map;

/**
 * Presenter for the quote snapshot view
 */

public final class QuoteSnapshotPresenter extends BasePresenter<SnapshotView> {

    /**
     * Turns a QuoteField and a Quote2 into the SnapshotItem shown in one cell; it is given once by
     * the constructor and never replaced.
     */
    private final QuoteCellBuilder snapshotInfo;
    /**
     * Set by setInstrument; findQuote, requestSnapshot and the quote filter all resolve the symbol
     * through it.
     */
    private SymbolID instrument;
    /**
     * Holds both event-bus subscriptions made in setInstrument so clearDisposable can end them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public QuoteSnapshotPresenter(QuoteCellBuilder snapshotInfo) {
        this.snapshotInfo = snapshotInfo;
    }

    /**
     * Returns null when the cache has no entry for the instrument, which makes requestSnapshot
     * return early and the quote filter drop every event.
     */
    private SymbolInfo findQuote() {
        final Map<SymbolID, SymbolInfo> quotes = ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolInfos();
        return quotes.get(instrument);
    }

    /**
     * Sets the instrument, subscribes to counter and quote events and requests a snapshot
     *
     * @param instrument instrument to request the snapshot for
     */
    public final void setInstrument(SymbolID instrument) {
        // Must be stored before requestSnapshot runs below, since that call resolves the symbol
        // through findQuote.
        this.instrument = instrument;
        // Shows the current count at once instead of waiting for the first counter event.
        updateTime();
        // A counter event only triggers a fresh read of the count; the event's own payload is not
        // used.
        disposables.add(EventBus.INSTANCE.eventsOfType(CountHolder2.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(next -> updateTime()));
        disposables.add(EventBus.INSTANCE.eventsOfType(QuoteHolder.class)
            .filter((Predicate<QuoteHolder>) quoteHolder -> {
                final SymbolInfo quoteInfo = findQuote();
                if (quoteInfo == null) {
                    return false;
                }
                // If the cached entry has a null symbol id every quote is dropped; otherwise a
                // quote passes only when its symbol id matches the cached one.
                final SymbolID symbolId = quoteInfo.getSymbolId();
                return symbolId != null && quoteHolder.getQuote().getSymbol().getSymbolId().matches(symbolId);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(next -> updateQuotes(next.getQuote())));
        // Runs after both subscriptions are added, so any counter or quote event that follows the
        // request finds them active.
        requestSnapshot();
    }

    /**
     * Take information about quote snapshot request from API and
     * update UI
     */
    private void updateTime() {
        // Stays null when the counter is neither Enabled nor Disabled, so the status text is then
        // set to null.
        String text = null;
        CounterState countState = ApiManager.INSTANCE.getSessionManager().getSnapshotManager().getAvailableSnapshotRequests();
        // Both states carry a count and either is shown as decimal text, e.g. a count of 3 becomes
        // "3".
        if (countState instanceof CounterState.Enabled) {
            long count = ((CounterState.Enabled)countState).getCount();
            text = String.valueOf(count);
        } else if (countState instanceof CounterState.Disabled) {
            long count = ((CounterState.Disabled)countState).getCount();
            text = String.valueOf(count);
        }
        SnapshotView view = getView();
        if (view != null) {
            view.setStatusText(text);
        }
        view = getView();
        if (view != null) {
            // The time control is enabled for every state except Disabled, including a state that
            // is neither case.
            view.setTimeEnabled(!(countState instanceof CounterState.Disabled));
        }
    }

    /**
     * Set quotes information into different UI components
     *
     * @param quote use quote information to read different data events
     */
    private void updateQuotes(Quote2 quote) {
        SnapshotView view = getView();
        if (view != null) {
            // Stamps the device's current time in MEDIUM style, i.e. when the quote arrived, not a
            // time taken from the quote.
            view.setTimeText(DateExtensionsKt.formatTime$default(new Date(), DateStyle.MEDIUM, null, null, 6, null));
        }
        view = getView();
        if (view != null) {
            // Every cell is built from the same quote; getView() is read again before each setter
            // so a null view skips only that setter.
            view.setBidPrice(snapshotInfo.createCell(QuoteField.PRICE_BID, quote));
        }
        view = getView();
        if (view != null) {
            view.setAskPrice(snapshotInfo.createCell(QuoteField.PRICE_ASK, quote));
        }
        view = getView();
        if (view != null) {
            view.setLastPrice(snapshotInfo.createCell(QuoteField.PRICE_LAST, quote));
        }
        view = getView();
        if (view != null) {
            view.setBidSize(snapshotInfo.createCell(QuoteField.SIZE_BID, quote));
        }
        view = getView();
        if (view != null) {
            view.setAskSize(snapshotInfo.createCell(QuoteField.SIZE_ASK, quote));
        }
        view = getView();
        if (view != null) {
            view.setLastSize(snapshotInfo.createCell(QuoteField.SIZE_LAST, quote));
        }
        view = getView();
        if (view != null) {
            view.setChange(snapshotInfo.createCell(QuoteField.CHANGE, quote));
        }
        view = getView();
        if (view != null) {
            view.setChangePercent(snapshotInfo.createCell(QuoteField.CHANGE_PERCENT, quote));
        }
        view = getView();
        if (view != null) {
            view.setHigh(snapshotInfo.createCell(QuoteField.HIGH, quote));
        }
        view = getView();
        if (view != null) {
            view.setLow(snapshotInfo.createCell(QuoteField.LOW, quote));
        }
        view = getView();
        if (view != null) {
            view.setVolume(snapshotInfo.createCell(QuoteField.VOLUME, quote));
        }
        view = getView();
        if (view != null) {
            // Hides the progress that requestSnapshot showed, once a matching quote has filled the
            // cells.
            view.showProgress(false);
        }
    }

    /**
     * Requests a quote snapshot from API, or shows an alert when no more requests are allowed
     */
    public final void requestSnapshot() {
        // With no cached entry for the instrument nothing happens: no progress, no request and no
        // alert.
        SymbolInfo quoteInfo = findQuote();
        if (quoteInfo == null) {
            return;
        }
        // The counter is read afresh here instead of reusing the value from updateTime, so the
        // decision uses its current state.
        final CounterState countState = ApiManager.INSTANCE.getSessionManager().getSnapshotManager().getAvailableSnapshotRequests();
        // Any state other than Disabled lets the request go out, with progress shown before it is
        // sent.
        if (!(countState instanceof CounterState.Disabled)) {
            SnapshotView view = getView();
            if (view != null) {
                view.showProgress(true);
            }
            ApiManager.INSTANCE.getSessionManager().getSnapshotManager().requestSnapshot(quoteInfo);
        } else {
            // Disabled means no request is sent; the alert configured by SnapshotRequestAlert is
            // shown instead.
            DialogManager.INSTANCE.createAlert(SnapshotRequestAlert.INSTANCE);
        }
    }

    /**
     * Releases the event subscriptions
     */
    public final void clearDisposable() {
        // Ends both subscriptions while leaving the container usable, so a later setInstrument can
        // add new ones.
        disposables.clear();
    }
}
