package com.lorrerel.view.main.metrics;

import androidx.fragment.app.Fragment;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.MetricItem;
import com.lorrerel.core.portfolio.performance.PortfolioMetricsProvider;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.PerformanceManager;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.MetricEntry;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.PerformanceMetric;
import com.lorrerel.view.main.MainRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of the portfolio metrics list: the metrics enabled in the settings, each requested
 * from the performance manager and redrawn when its MetricEntry arrives.
 */
public final class PortfolioMetricsPresenter extends BasePresenter<PortfolioMetricsView> {
    private final MainRouter router;
    private final PortfolioMetricsProvider metricsProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<MetricItem> items = new ArrayList<>();
    /**
     * Request id to metric. MetricEntry carries only the id, so the row to redraw is found here;
     * ids of an earlier load are dropped, and their late answers are ignored.
     */
    private final Map<Integer, PerformanceMetric> requests = new LinkedHashMap<>();
    private int lastRequestId;
    private MetricItem selectedItem;
    private WeakReference<? extends Fragment> targetFragment;

    public PortfolioMetricsPresenter(MainRouter router, PortfolioMetricsProvider metricsProvider) {
        this.router = router;
        this.metricsProvider = metricsProvider;
    }

    /** The list the adapter shows; loadInitial and deleteItem change it in place. */
    public final List<MetricItem> getItems() {
        return this.items;
    }

    /** The row selected last (its entries are the assets list below it), or null. */
    public final MetricItem getSelectedItem() {
        return this.selectedItem;
    }

    /** The fragment that opened the metric picker, kept weakly for the picker's answer. */
    public final void setTargetFragment(WeakReference<? extends Fragment> fragment) {
        this.targetFragment = fragment;
    }

    public final void loadInitial() {
        this.items.clear();
        this.items.addAll(this.metricsProvider.getMetrics());
        this.selectedItem = null;
        PortfolioMetricsView view = getView();
        if (view != null) {
            view.showEmpty(this.items.isEmpty());
            view.refreshList();
            view.scrollToTop();
        }
        requestMetrics();
    }

    private void requestMetrics() {
        this.requests.clear();
        Position account = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        if (account == null) {
            return;
        }
        PerformanceManager performanceManager = ApiManager.INSTANCE.getSessionManager().getPerformanceManager();
        for (MetricItem item : this.items) {
            int id = ++this.lastRequestId;
            this.requests.put(id, item.getMetric());
            performanceManager.requestMetric(id, account, item.getMetric());
        }
    }

    public final void subscribeEvents() {
        this.disposables.add(EventBus.instance.eventsOfType(MetricEntry.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    PerformanceMetric metric = this.requests.get(event.getId());
                    if (metric != null) {
                        refreshMetric(metric);
                    }
                }));
        // Another account has other metrics: the list is rebuilt and requested again.
        this.disposables.add(EventBus.instance.eventsOfType(AccountHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> loadInitial()));
    }

    /**
     * Rebuilds the metrics and puts the metric's item in the list: the builder caches an item only
     * once it has bounds, so one built before the answer is a new object. The rows' values are
     * redrawn (showItem only moves the highlight).
     */
    private void refreshMetric(PerformanceMetric metric) {
        for (MetricItem item : this.metricsProvider.getMetrics()) {
            if (item.getMetric() == metric) {
                int index = this.items.indexOf(item);
                if (index >= 0) {
                    this.items.set(index, item);
                }
                PortfolioMetricsView view = getView();
                if (view != null) {
                    view.scrollToTop();
                }
                return;
            }
        }
    }

    public final void clearDisposables() {
        this.disposables.clear();
    }

    /** Moves the highlight to item; both the old and the new row are redrawn. */
    public final void selectItem(MetricItem item) {
        MetricItem previous = this.selectedItem;
        this.selectedItem = item;
        PortfolioMetricsView view = getView();
        if (view != null) {
            if (previous != null && previous != item) {
                view.showItem(previous);
            }
            view.showItem(item);
        }
    }

    /** Removes the metric from the list and from the metrics the settings keep enabled. */
    public final void deleteItem(MetricItem item) {
        Set<PerformanceMetric> enabled = new LinkedHashSet<>(AppSettings.FeatureFlags.getMetricsDefaultData());
        enabled.remove(item.getMetric());
        AppSettings.FeatureFlags.setMetricsDefaultData(enabled);
        this.items.remove(item);
        if (this.selectedItem == item) {
            this.selectedItem = null;
        }
        PortfolioMetricsView view = getView();
        if (view != null) {
            view.showEmpty(this.items.isEmpty());
            view.refreshList();
        }
    }

    @Override
    public void detachView() {
        this.disposables.clear();
        super.detachView();
    }
}
