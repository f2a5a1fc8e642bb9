/*
 * Drives the account balance screen by reading the current account and asset metrics from the
 * settings, formatting the return percentage and three currency rows, and pushing them to the
 * attached view. subscribe renders once, then re-renders on each StatusEmpty event and turns each
 * HistoryBatch for the current account into chart points padded with zero-value days.
 * loadTransactions marks the view as loading and requests history over a window fixed at
 * construction, from 30 days earlier up to the construction time. The subscriptions live in one
 * shared container that unsubscribe clears.
 */
package com.lorrerel.investing.ui.accountinfo;

import android.content.Context;

import io.reactivex.functions.Predicate;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.settings2.ChartSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.DateValue;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model.HistoryBatch;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.percentChart.PercentChartItem;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class BalancePresenter extends BasePresenter<BalanceView> {
    public static final Companion companion = new Companion(null);
    private final Context appContext;
    /**
     * Holds both subscriptions made by subscribe so that unsubscribe can drop them together;
     * clearing leaves the container usable for a later subscribe.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Start of the history window, 30 days before construction, and also the lower bound for
     * padding days on the chart; it never moves afterwards.
     */
    private final Calendar fromDate;
    /**
     * End of the history window: the moment the presenter was built, not the moment history is
     * requested.
     */
    private final Calendar toDate;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BalancePresenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.toDate = Calendar.getInstance();
        Calendar instance = Calendar.getInstance();
        // Adding -30 days rolls the month and year as needed.
        // MINUTE and SECOND get zero, which leaves the time of day unchanged.
        instance.add(Calendar.DAY_OF_MONTH, -30);
        instance.add(Calendar.MINUTE, 0);
        instance.add(Calendar.SECOND, 0);
        this.fromDate = instance;
    }

    @Override
    public void attachView(BalanceView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // The stored flag is passed straight through as the hidden state, and toggleAmountsHidden
        // writes the hidden state back into the same flag, so both places read it the same way.
        view.setAmountsHidden(AppSettings.FeatureFlags.getInvestingSettings().isAccountInfoVisible());
        RuleSettings details;
        Position current = ApiManager.INSTANCE.getSessionManager().getCurrent().getState();
        boolean isInvestingLine = false;
        // Privacy mode stays off when there is no current session state or that state has no
        // details.
        if (!(current == null || (details = current.getDetails()) == null)) {
            isInvestingLine = details.isInvestingLine();
        }
        view.setPrivacyMode(isInvestingLine);
    }

    /**
     * Reads the current account and asset again on each call, so each status event shows whatever
     * the settings hold at that moment. Each show call fetches the view again and is skipped while
     * no view is attached.
     */
    private final void updateView() {
        Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        AccountMetrics metrics = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
        int precision = metrics.getPrecision();
        double returnPercent = position.computeReturnPercentValue();
        Ref.DoubleRef amount = new Ref.DoubleRef();
        // formatNumber formats the return percent to two decimals, and AmountCapture stores
        // whatever number it reports in the DoubleRef; if it reports nothing, the amount passed to
        // the view stays at 0.0.
        String formatNumber = NumberFormatter.formatNumber(returnPercent, 2, (Function1) new AmountCapture(amount));
        BalanceView view = getView();
        if (view != null) {
            view.showAccountBalance(amount.element, formatNumber);
        }
        // All three rows share the asset's precision and its currency formatting.
        double projectedBalance = metrics.getTotalValue();
        double netPl = metrics.getEquityTotal();
        double availableFunds = metrics.getFreeMargin();
        BalanceView view2 = getView();
        if (view2 != null) {
            view2.showProjectedBalance(buildProjectedBalanceRow(projectedBalance, precision, metrics));
        }
        BalanceView view3 = getView();
        if (view3 != null) {
            view3.showNetPl(buildNetPlRow(netPl, precision, metrics));
        }
        BalanceView view4 = getView();
        if (view4 != null) {
            view4.showAvailableFunds(buildAvailableFundsRow(availableFunds, precision, metrics));
        }
    }

    /**
     * Renders once immediately, then adds two subscriptions. Calling it again without unsubscribe
     * adds a second pair, and every event is then handled twice.
     */
    public final void subscribe() {
        updateView();
        // Status events are delivered on the Android main thread, where the handler updates the
        // view.
        io.reactivex.Observable statusEvents = EventBus.instance.eventsOfType(StatusEmpty.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1<StatusEmpty, Unit> onStatus = event -> {
            updateView();
            return Unit.INSTANCE;
        };
        this.disposables.add(statusEvents.subscribe(event -> {
            invokeHandler(onStatus, event);
        }));

        io.reactivex.Observable historyEvents = EventBus.instance.eventsOfType(HistoryBatch.class);
        Function1 accountFilter = AccountMatchPredicate.INSTANCE;
        // The account filter runs before observeOn, so batches for other accounts are dropped on
        // the publishing thread and are never scheduled onto the main thread.
        io.reactivex.Observable accountHistory = historyEvents.filter((io.reactivex.functions.Predicate<Object>) event -> {
            return testFilter(accountFilter, event);
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1<HistoryBatch, Unit> onHistory = batch -> {
            // Keeps at most the last 30 entries of the batch, or all of them when there are fewer.
            // Each entry becomes a point made of its value and its date in epoch milliseconds.
            Iterable<DateValue> recentValues = (Iterable<DateValue>) CollectionsKt.takeLast(batch.getHistory(), 30);
            List<PercentChartItem> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recentValues, 10));
            for (DateValue value : recentValues) {
                points.add(new PercentChartItem(value.getValue(), value.getDate().getTime()));
            }
            List<PercentChartItem> items = CollectionsKt.toMutableList(points);
            // pad the chart with empty days until it covers the whole period
            int missing = 30 - items.size();
            // Example: a batch with 25 entries gives missing = 5. The loop steps back one day at a
            // time from the first point's date and produces up to 5 zero-value points for earlier
            // days.
            if (missing > 0) {
                Calendar day = Calendar.getInstance();
                PercentChartItem anchor = (PercentChartItem) CollectionsKt.firstOrNull(items);
                // With an empty batch there is no first point, so padding counts back from now and
                // all 30 days are candidates.
                day.setTime(new Date(anchor != null ? (long) anchor.getDate() : new Date().getTime()));
                Iterator iterator = ((Iterable) RangesKt.until(0, missing)).iterator();
                while (iterator.hasNext()) {
                    ((IntIterator) iterator).nextInt();
                    day.add(Calendar.DAY_OF_YEAR, -1);
                    // Days at or before fromDate are skipped rather than replaced, so the loop
                    // still runs exactly missing times and the chart can end up with fewer than 30
                    // items.
                    if (fromDate.getTimeInMillis() < day.getTimeInMillis()) {
                        CollectionExtensionsKt.addItem(items, new PercentChartItem(0.0, day.getTimeInMillis()));
                    }
                }
            }
            BalanceView view = getView();
            if (view != null) {
                view.showHistory(items);
            }
            return Unit.INSTANCE;
        };
        this.disposables.add(accountHistory.subscribe(event -> {
            invokeHistoryHandler(onHistory, event);
        }));
    }

    /**
     * Adapts the Kotlin handler to the RxJava subscriber; the null check covers only the handler,
     * not the event.
     */
    private static final void invokeHandler(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }

    /**
     * Turns the Kotlin filter's boxed Boolean into the primitive that RxJava's Predicate must
     * return.
     */
    private static final boolean testFilter(Function1 filter, Object event) {
        Intrinsics.checkNotNullParameter(filter, "$tmp0");
        return ((Boolean) filter.invoke(event)).booleanValue();
    }

    private static final void invokeHistoryHandler(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }

    /**
     * Disposes both event subscriptions and leaves the presenter ready for another subscribe.
     */
    public final void unsubscribe() {
        this.disposables.clear();
    }

    /**
     * Example: a stored flag of true gives isHidden = false, so the view receives
     * setAmountsHidden(false), the flag becomes false and the rows are rendered again.
     */
    public final void toggleAmountsHidden() {
        ChartSettings chartSettings = AppSettings.FeatureFlags.getInvestingSettings();
        boolean isHidden = !AppSettings.FeatureFlags.getInvestingSettings().isAccountInfoVisible();
        BalanceView view = getView();
        if (view != null) {
            view.setAmountsHidden(isHidden);
        }
        chartSettings.setAccountInfoVisible(isHidden);
        updateView();
    }

    /**
     * Requests history for the current account's symbol id, passed both boxed and as an int,
     * between fromDate and toDate in epoch milliseconds.
     */
    public final void loadTransactions() {
        Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        BalanceView view = getView();
        if (view != null) {
            view.setLoading(true);
        }
        ApiManager.INSTANCE.getHeartbeatManager().requestHistory(Integer.valueOf(position.getSymbolId()), position.getSymbolId(), this.fromDate.getTimeInMillis(), this.toDate.getTimeInMillis());
    }

    /**
     * Builds one labelled row: the label comes from string resources, the amount is formatted to
     * the asset's precision and then for the asset's currency, and the colour comes from
     * NumberFormatter.signColor for that amount.
     */
    private final SingleKeyItem buildProjectedBalanceRow(double projectedBalance, int precision, AccountMetrics metrics) {
        SingleKeyItem value = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        value.setKey(StringResources.INSTANCE.getString(R.string.projected_balance));
        value.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(projectedBalance, precision, null, 2, null), metrics, CoverageLevel.SIMPLE));
        value.setColorValue(NumberFormatter.signColor(projectedBalance, this.appContext));
        return value;
    }

    /**
     * Built the same way as the projected balance row, under the open net P/L label.
     */
    private final SingleKeyItem buildNetPlRow(double netPl, int precision, AccountMetrics metrics) {
        SingleKeyItem value = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        value.setKey(StringResources.INSTANCE.getString(R.string.acc_open_net_pl));
        value.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(netPl, precision, null, 2, null), metrics, CoverageLevel.SIMPLE));
        value.setColorValue(NumberFormatter.signColor(netPl, this.appContext));
        return value;
    }

    /**
     * Built the same way as the projected balance row, under the available funds label.
     */
    private final SingleKeyItem buildAvailableFundsRow(double availableFunds, int precision, AccountMetrics metrics) {
        SingleKeyItem value = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        value.setKey(StringResources.INSTANCE.getString(R.string.acc_available_funds));
        value.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(availableFunds, precision, null, 2, null), metrics, CoverageLevel.SIMPLE));
        value.setColorValue(NumberFormatter.signColor(availableFunds, this.appContext));
        return value;
    }
}
