/*
 * Runs the create and edit alert form: it holds the ticket model's selected alert, picks which
 * form rows are shown, sends titles, validation messages and the priority icon to the view, and
 * saves or deletes the alert through the session's alert manager. updateAlert selects an alert and
 * calls loadAlert, which rebuilds the visible rows and subscribes to the symbol's quotes. Choosing
 * another symbol through getVisibleItems(SymbolID) may first send an instrument request.
 * subscribeToEvents reloads on the main thread when a quote update or the matching instrument
 * response arrives. attachView installs callbacks on the ticket model, and release drops
 * subscriptions, delayed tasks and event listeners.
 */
package com.lorrerel.view.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.model.InstrumentEntry;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.types.TradingEvent;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.profinanceapi.utils.SequenceCounter;
import com.lorrerel.utils.LocalizedLabels;
import com.lorrerel.utils.extension.AlertExtensionsKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.main.MainRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AlertPresenter extends BasePresenter<CreateAlertView> {
    public static final Companion Companion = new Companion(null);
    /**
     * Request id of the outstanding instrument request, or null when none is pending; the
     * InstrumentEntry filter in subscribeToEvents matches only this id.
     */
    private Integer alertId;
    /**
     * Ticket model that owns the selected Alert and the form rows; the presenter reads and
     * replaces its selection and registers its callbacks.
     */
    private final TicketViewModel alertOperationPresenter;
    /**
     * Quote-info columns for the selected instrument. updateAlertItems refills this same list
     * object, so a reference taken through getAlertItems() stays current.
     */
    private final List<DataColumn> alertItems;
    private final Context context;
    /**
     * Holds both event bus subscriptions from subscribeToEvents and is disposed in release.
     */
    private final CompositeDisposable disposables;
    /**
     * Main-looper handler for the two-second loading fallback; its pending callbacks are cleared
     * when the symbol changes and on release.
     */
    private Handler handler;
    /**
     * True when the alert id is not in the session's config map. It chooses the create-mode title
     * and makes loadAlert recompute the value and text.
     */
    private boolean isNewAlert;
    /**
     * Symbol picked last; loadAlert moves the selection onto it when they differ.
     */
    private SymbolID lastSymbolId;
    private final Lazy lazyItems;
    /**
     * loadAlert returns at once while this is true, and quote updates trigger a reload only while
     * it is false.
     */
    private boolean loading;
    private final QuoteInfoProvider prepareQuoteInfoFields;
    private final MainRouter router;
    private final SessionCache settings;
    /**
     * Held weakly, so get() can return null by the time order entry opens; that null is then
     * passed on as the target.
     */
    private WeakReference<Fragment> targetFragment;
    /**
     * The rows of lazyItems whose visible predicate returns true, kept in lazyItems order. The
     * view reads this same list object through getVisibleItems().
     */
    private final List<ListItem<?>> visibleItems;

    public AlertPresenter(MainRouter router, TicketViewModel alertOperationPresenter, QuoteInfoProvider prepareQuoteInfoFields, Context context) {
        super();
        this.router = router;
        this.alertOperationPresenter = alertOperationPresenter;
        this.prepareQuoteInfoFields = prepareQuoteInfoFields;
        this.context = context;
        this.disposables = new CompositeDisposable();
        this.alertItems = (List) new ArrayList();
        this.visibleItems = (List) new ArrayList();
        // The session cache is read once here. updateAlert checks configs against this reference,
        // while other methods fetch the cache from ApiManager on each call.
        this.settings = ApiManager.INSTANCE.getSessionManager().getSessionCache();
        this.isNewAlert = true;
        this.handler = new Handler(Looper.getMainLooper());
        // All form rows in display order; which of them are shown is decided when the list is built.
        this.lazyItems = LazyKt.lazy((Function0) () -> CollectionsKt.listOf(new ListItem[]{
                this.alertOperationPresenter.getEditor(),
                this.alertOperationPresenter.getOrders(),
                this.alertOperationPresenter.getFields(),
                this.alertOperationPresenter.getPrices(),
                this.alertOperationPresenter.getPriceInput(),
                this.alertOperationPresenter.getDateTime(),
                this.alertOperationPresenter.getTypeOptions(),
                this.alertOperationPresenter.getPriceLevels(),
                this.alertOperationPresenter.getValues(),
                this.alertOperationPresenter.getText(),
                this.alertOperationPresenter.getActions(),
                this.alertOperationPresenter.getNotificationTypes()}));
    }

    /**
     * Builds the row list on the first call, after the ticket model is assigned, and returns that
     * same list on later calls.
     */
    private final List<ListItem<?>> getLazyItems() {
        return (List) this.lazyItems.getValue();
    }

    /**
     * Maps the alert's importance to a button drawable, for example MEDIUM to btn_alert_medium.
     * NONE gives -1, which updatePriority passes to the view unchanged.
     */
    private final int getPriorityIcon(PriorityLevel level) {
        switch (level) {
            case HIGH:
                return R.drawable.btn_alert_high;
            case MEDIUM:
                return R.drawable.btn_alert_medium;
            case LOW:
                return R.drawable.btn_alert_low;
            case NONE:
                return -1;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Subscribes this presenter to level 1 quotes when the subscription manager reports no level 1
     * subscription. It then checks again and calls unsubscribeLevel1 when that second check still
     * reports none.
     */
    private final void subscribeToSymbol(SymbolInfo symbolInfo) {
        Boolean notSubscribed;
        Boolean subscribed = ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().isSubscribedLevel1(symbolInfo.getSymbolId());
        // notSubscribed is non-null only when the check returned false, so the following block
        // runs only in that case.
        if (!subscribed) {
            notSubscribed = subscribed;
        } else {
            notSubscribed = null;
        }
        if (notSubscribed != null) {
            notSubscribed.booleanValue();
            // Kotlin's $default form with mask 4 lets the third parameter take its declared
            // default.
            SubscriptionManager2.subscribeLevel1$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), symbolInfo.getSymbolId(), this, null, 4, null);
        }
        Boolean objectSubscribed = ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().isSubscribedLevel1(symbolInfo.getSymbolId());
        if (!objectSubscribed) {
            notSubscribed = objectSubscribed;
        } else {
            notSubscribed = null;
        }
        if (notSubscribed != null) {
            notSubscribed.booleanValue();
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeLevel1(symbolInfo.getSymbolId(), this);
        }
    }

    /**
     * Stores the flag and passes its negation to the view, so setLoading(true) calls
     * view.setLoading(false).
     */
    private final void setLoading(boolean isLoading) {
        this.loading = isLoading;
        CreateAlertView view = getView();
        if (view != null) {
            view.setLoading(!loading);
        }
    }

    /**
     * Drops both the level 1 subscription and the keyed level 1 listener; called before switching
     * symbol and from release.
     */
    private final void removeListeners(SymbolInfo symbolInfo) {
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeLevel1(symbolInfo.getSymbolId(), this);
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeKey(this, symbolInfo.getSymbolId(), QuoteLevel.QUOTE_LEVEL1);
    }

    /**
     * Create mode shows the alerts title and the action buttons; edit mode shows the edit title
     * and the header instead.
     */
    private final void updateTitle(boolean createMode) {
        if (createMode) {
            CreateAlertView view = getView();
            if (view != null) {
                view.showTitle(StringResources.INSTANCE.getString(R.string.menu_title_alerts));
            }
            CreateAlertView modeView = getView();
            if (modeView != null) {
                modeView.showButtons();
            }
            return;
        }
        CreateAlertView view = getView();
        if (view != null) {
            view.showTitle(StringResources.INSTANCE.getString(R.string.alerts_title_edit_alert));
        }
        CreateAlertView modeView = getView();
        if (modeView != null) {
            modeView.showHeader();
        }
    }

    /**
     * Recolours the values row from the selected alert's colour and scrolls to the top; it runs
     * after each price change.
     */
    private final void updateAlertCount() {
        TicketViewModel presenter = this.alertOperationPresenter;
        presenter.getValues().setValueColor(Integer.valueOf(AlertExtensionsKt.getAlertColor(presenter.getSelected())));
        CreateAlertView view = getView();
        if (view != null) {
            view.scrollToTop();
        }
    }

    /**
     * Without an instrument, alertItems keeps its earlier contents and the headers are not
     * refreshed.
     */
    private final void updateAlertItems() {
        SymbolInfo symbolInfo = this.alertOperationPresenter.getSelected().getInstrument();
        if (symbolInfo != null) {
            CollectionExtensionsKt.replaceContents(this.alertItems, this.prepareQuoteInfoFields.buildAlertItems(symbolInfo, this.alertOperationPresenter.getSelected().getAccount()));
            CreateAlertView view = getView();
            if (view != null) {
                view.refreshHeaders();
            }
        }
    }

    /**
     * Switches the form to a symbol found in the cache's positions map. An unknown id, or the
     * instrument already selected, does nothing. A tradable symbol waits for its instrument
     * response before loadAlert runs; any other symbol loads at once.
     */
    public final void getVisibleItems(SymbolID symbolID) {
        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSessionCache().getPositionsByKey().get(symbolID);
        if (symbolInfo != null) {
            if (!Intrinsics.areEqual(this.alertOperationPresenter.getSelected().getInstrument(), symbolInfo)) {
                SymbolInfo current = this.alertOperationPresenter.getSelected().getInstrument();
                if (current != null) {
                    removeListeners(current);
                }
                this.lastSymbolId = symbolInfo.getSymbolId();
                // Cancels any pending fallback from loadAlert so it cannot fire after the symbol
                // has changed.
                this.handler.removeCallbacksAndMessages(null);
                setLoading(false);
                if (symbolInfo.isTradable()) {
                    // The form is reloaded when the response with this request id arrives.
                    ((Map) ApiManager.INSTANCE.getSessionManager().getSessionCache().getPositionsByKey()).put(symbolInfo.getSymbolId(), symbolInfo);
                    // The InstrumentEntry filter compares responses against this fresh id, so
                    // responses to earlier requests are ignored.
                    this.alertId = SequenceCounter.Companion.nextId();
                    setLoading(false);
                    ApiManager.INSTANCE.getSessionManager().getInstrumentUpdater().requestInstruments(symbolInfo.getSymbolId().getLongValue(), this.alertId, null, null);
                    return;
                }
                loadAlert();
            }
        }
    }

    /**
     * Attaches an order coming back from order entry to the selected alert, tags it with the alert
     * client panel, clears its linked order id, then revalidates and clears the view's symbols.
     */
    public final void submitOrder(Order order) {
        Alert alert = this.alertOperationPresenter.getSelected();
        order.setClientPanel(ActionSource.MOB_ALERT_ANDROID);
        order.setLinkedOrderId(null);
        alert.setOrder(order);
        showAlertList();
        CreateAlertView view = getView();
        if (view != null) {
            view.clearSymbols();
        }
    }

    /**
     * Wires the ticket model callbacks to this view. These lambdas reach the view through
     * getView().
     */
    @Override
    public void attachView(CreateAlertView view) {
        super.attachView(view);
        // The visible rows are recomputed with the same filter that loadAlert uses, then headers
        // and validation messages are refreshed.
        this.alertOperationPresenter.setOnItemChanged(() -> {
            getVisibleItems().clear();
            List list = getVisibleItems();
            List lazyItems = getLazyItems();
            Collection shownItems = (Collection) new ArrayList();
            for (Object item : lazyItems) {
                if ((Boolean) ((ListItem) item).getVisible().invoke()) {
                    shownItems.add(item);
                }
            }
            list.addAll(shownItems);
            CreateAlertView attached = getView();
            if (attached != null) {
                attached.clearSymbols();
            }
            updateAlertItems();
            showAlertList();
            return Unit.INSTANCE;
        });
        // These two callbacks hold the view object passed here rather than calling getView(), and
        // detachView clears them.
        this.alertOperationPresenter.setOnTextChanged(new ItemsRefreshAction(view));
        this.alertOperationPresenter.setOnFailure(new CountRefreshAction(view));
        // Opens order entry for the first order's symbol, or for the instrument's symbol when
        // there is no order or the order has no symbol. Nothing happens when the alert has no
        // instrument.
        this.alertOperationPresenter.setOnAmountChanged(() -> {
            SymbolInfo symbolInfo = this.alertOperationPresenter.getSelected().getInstrument();
            if (symbolInfo != null) {
                Order order = CollectionsKt.firstOrNull(this.alertOperationPresenter.getSelected().getOrders());
                SymbolID symbolId;
                if (order == null || (symbolId = order.getSymbolId()) == null) {
                    symbolId = symbolInfo.getSymbolId();
                }
                // Despite its name, this holds the alert's account id, which is passed to order
                // entry.
                int orderType = this.alertOperationPresenter.getSelected().getAccountId();
                MainRouter.openOrderEntry$default(this.router, symbolId, ActionSource.MOB_WL_OE, null, null, null, Integer.valueOf(orderType), null, null,
                        Integer.valueOf(1), "CreateAlertFragment", order, this.targetFragment != null ? this.targetFragment.get() : null, false, 220, null);
            }
            return Unit.INSTANCE;
        });
        // A typed value, account, alert type or condition: the alert's text follows, then its checks.
        this.alertOperationPresenter.setOnQuantityChanged(() -> {
            AlertExtensionsKt.shareAlertText(this.alertOperationPresenter.getSelected());
            showAlertList();
            CreateAlertView attached = getView();
            if (attached != null) {
                attached.scrollToTop();
            }
            return Unit.INSTANCE;
        });
        // A field change only reruns validation.
        this.alertOperationPresenter.setOnFieldChanged(() -> {
            showAlertList();
            return Unit.INSTANCE;
        });
        // The user's own message is kept, and checked.
        this.alertOperationPresenter.setOnDateChanged(() -> {
            showAlertList();
            return Unit.INSTANCE;
        });
        // A price change refreshes the priority icon and the value colour but does not rerun
        // validation.
        this.alertOperationPresenter.setOnPriceChanged(() -> {
            updatePriority();
            updateAlertCount();
            return Unit.INSTANCE;
        });
    }

    /**
     * Works out create or edit mode before anything else. When no default alert settings exist,
     * the dialog closes and nothing is selected. select must run before loadAlert, which reads the
     * selection.
     */
    public final void updateAlert(Integer num, SymbolID symbolID) {
        this.isNewAlert = !this.settings.getConfigsById().containsKey(num);
        if (AppSettings.FeatureFlags.getDefaultAlertSettings() == null) {
            showAlertsUnavailable();
            return;
        }
        updateTitle(isNewAlert);
        this.alertOperationPresenter.select(num, symbolID, isNewAlert);
        loadAlert();
    }

    /**
     * Stores the fragment that is later passed to order entry as its target.
     */
    public final void setTargetFragment(WeakReference<Fragment> weakReference) {
        this.targetFragment = weakReference;
    }

    /**
     * Clears the two callbacks that hold the view directly. The lambdas from attachView stay
     * installed and reach the view through getView().
     */
    @Override
    public void detachView() {
        this.alertOperationPresenter.setOnTextChanged(null);
        this.alertOperationPresenter.setOnFailure((Function0) null);
        super.detachView();
    }

    public final List<DataColumn> getAlertItems() {
        return this.alertItems;
    }

    public final List<ListItem<?>> getVisibleItems() {
        return this.visibleItems;
    }

    /**
     * Does nothing while loading is true. Otherwise it moves the selection to lastSymbolId,
     * applies the index and new-alert defaults, rebuilds the visible rows, refreshes headers,
     * validation and the priority icon, subscribes to quotes and sets the loading state.
     */
    private final void loadAlert() {
        if (!loading) {
            SymbolID symbolID = this.lastSymbolId;
            // For example, after symbol B is picked while the selection is still on A, the
            // selection is replaced by a copy set to B.
            if (symbolID != null && !Intrinsics.areEqual(symbolID, this.alertOperationPresenter.getSelected().getSymbolId())) {
                TicketViewModel presenter = this.alertOperationPresenter;
                presenter.setSelected(presenter.getSelected().copyWithSymbol(this.lastSymbolId));
            }
            SymbolInfo symbolInfo = this.alertOperationPresenter.getSelected().getInstrument();
            boolean isIndices;
            if (symbolInfo != null && symbolInfo.isIndices()) {
                isIndices = true;
            } else {
                isIndices = false;
            }
            // For index instruments the alert's action is forced to NOTIFY.
            if (isIndices) {
                this.alertOperationPresenter.getSelected().setAction(NotificationType2.NOTIFY);
            }
            // Only a new alert gets its value and text recomputed; an edited alert keeps what was
            // stored.
            if (isNewAlert) {
                this.alertOperationPresenter.getSelected().updateValue();
                AlertExtensionsKt.shareAlertText(this.alertOperationPresenter.getSelected());
            }
            List visibleItems = this.visibleItems;
            List lazyItems = getLazyItems();
            List newItems = (List) new ArrayList();
            for (Object item : lazyItems) {
                if ((Boolean) ((ListItem) item).getVisible().invoke()) {
                    newItems.add(item);
                }
            }
            // Contents are replaced in place, so the list object the view holds stays the same.
            CollectionExtensionsKt.replaceContents(visibleItems, CollectionsKt.toList(newItems));
            CreateAlertView view = getView();
            if (view != null) {
                view.clearSymbols();
            }
            updateAlertItems();
            showAlertList();
            updatePriority();
            SymbolInfo subscribedSymbol = this.alertOperationPresenter.getSelected().getInstrument();
            if (subscribedSymbol != null) {
                subscribeToSymbol(subscribedSymbol);
            }
            // With a valid value, loading becomes true and blocks further loadAlert calls until
            // something sets it back to false, for example getVisibleItems(SymbolID).
            if (this.alertOperationPresenter.getSelected().hasValidValue()) {
                setLoading(true);
            } else {
                SymbolInfo pendingSymbol = this.alertOperationPresenter.getSelected().getInstrument();
                if (pendingSymbol != null) {
                    this.lastSymbolId = pendingSymbol.getSymbolId();
                    setLoading(false);
                    // Falls back to the ready state if no update arrives within two seconds.
                    this.handler.postDelayed(() -> setLoading(true), 2000L);
                }
            }
        }
    }

    private final void updatePriority() {
        // The -1 that getPriorityIcon returns for NONE reaches the view as is.
        int priorityIcon = getPriorityIcon(this.alertOperationPresenter.getSelected().getImportance());
        CreateAlertView view = getView();
        if (view != null) {
            view.setButtonBackground(priorityIcon);
        }
    }

    /**
     * Turns the validation errors for the selected alert into localized messages. Any errors are
     * shown to the view; none resets the button states.
     */
    private final void showAlertList() {
        Iterable<TradingEvent> notificationErrors = OrderValidator.INSTANCE.getNotificationErrors(this.alertOperationPresenter.getSelected());
        // Capacity is the iterable's size when it is a Collection, otherwise 10.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(notificationErrors, 10));
        for (TradingEvent event : notificationErrors) {
            destination.add(LocalizedLabels.tradeAlertMessage(event));
        }
        List messages = (List) destination;
        if (!messages.isEmpty()) {
            CreateAlertView view = getView();
            if (view != null) {
                view.showErrors(messages);
            }
        } else {
            CreateAlertView view = getView();
            if (view != null) {
                view.resetButtonStates();
            }
        }
    }

    /**
     * Only closes the dialog; the alert is left untouched.
     */
    public final void showAlertsUnavailable() {
        CreateAlertView view = getView();
        if (view != null) {
            view.closeDialog();
        }
    }

    /**
     * Records the alert's symbol as the instrument override, hands the alert to the alert manager
     * and closes the dialog without waiting for a result.
     */
    public final void saveAlert() {
        AppSettings.FeatureFlags.setInstrumentOverride(this.alertOperationPresenter.getSelected().getSymbolId());
        Alert alert = this.alertOperationPresenter.getSelected();
        ApiManager.INSTANCE.getSessionManager().getAlertManager().saveAlert(alert);
        CreateAlertView view = getView();
        if (view != null) {
            view.closeDialog();
        }
    }

    /**
     * Unlike saveAlert, this tags the alert with the alert client panel before handing it to the
     * manager.
     */
    public final void deleteAlert() {
        Alert alert = this.alertOperationPresenter.getSelected();
        alert.setClientPanel(ActionSource.MOB_ALERT_ANDROID);
        ApiManager.INSTANCE.getSessionManager().getAlertManager().deleteAlert(alert);
        CreateAlertView view = getView();
        if (view != null) {
            view.closeDialog();
        }
    }

    /**
     * Once the composite is disposed, anything added to it later is disposed immediately, so a
     * later call to subscribeToEvents has no effect.
     */
    public final void release() {
        SymbolInfo symbolInfo = this.alertOperationPresenter.getSelected().getInstrument();
        if (symbolInfo != null) {
            removeListeners(symbolInfo);
        }
        this.handler.removeCallbacksAndMessages(null);
        this.disposables.dispose();
    }

    /**
     * Refreshes the quote rows, then adds two subscriptions; each call adds another pair.
     */
    public final void subscribeToEvents() {
        updateAlertItems();
        // Updates for the alert's symbol: reload the form if it is still waiting, then refresh the quote rows.
        this.disposables.add(EventBus.instance.eventsOfType(QuoteSubscribePayload.class)
                .filter((Predicate<Object>) event -> Intrinsics.areEqual(((QuoteSubscribePayload) event).getQuote().getSymbol().getSymbolId(), this.alertOperationPresenter.getSelected().getSymbolId()))
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Reloads only when not loading and the alert has a valid value; quote rows
                    // are refreshed either way.
                    if (!this.loading && this.alertOperationPresenter.getSelected().hasValidValue()) {
                        loadAlert();
                    }
                    updateAlertItems();
                }));
        // Response to the symbol request sent from getVisibleItems(SymbolID).
        this.disposables.add(EventBus.instance.eventsOfType(InstrumentEntry.class)
                .filter((Predicate<Object>) event -> {
                    int requestId = ((InstrumentEntry) event).getId();
                    Integer pendingId = this.alertId;
                    return pendingId != null && requestId == pendingId.intValue();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The id is cleared before reloading, so a second response with the same id is
                    // filtered out.
                    this.alertId = null;
                    loadAlert();
                }));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
